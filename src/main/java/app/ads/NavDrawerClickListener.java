/*
 * Each click opens MainActivity's static drawerLayout from the start edge, so that field must be
 * set before any click arrives.
 */
package app.ads;

import android.view.Gravity;
import android.view.View;

import com.midaza.safefolder.securefolder.MainActivity;

public class NavDrawerClickListener implements View.OnClickListener {

    public NavDrawerClickListener(MainActivity mainActivity) {
    }

    @Override
    public void onClick(View view) {
        MainActivity.drawerLayout.openDrawer(Gravity.START);


    }
}
