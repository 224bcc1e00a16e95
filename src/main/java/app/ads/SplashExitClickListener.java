/*
 * Handles the exit button of the splash dialog: closes helper first, then finishAffinity ends this
 * activity and those below it in the task sharing its affinity.
 */
package app.ads;

import android.view.View;

import com.midaza.safefolder.securefolder.SplashActivity;

public class SplashExitClickListener implements View.OnClickListener {
    public final SplashActivity splashActivity;
    public SplashExitClickListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onClick(View v) {
        splashActivity.helper.dismiss();
        splashActivity. finishAffinity();
    }
}
