/*
 * Handles the continue button of the splash dialog: closes the dialog held in helper, then opens
 * the index screen despite the version prompt.
 */
package app.ads;

import android.view.View;

import com.midaza.safefolder.securefolder.SplashActivity;

public class SplashDialogClickListener implements View.OnClickListener {
    public final SplashActivity splashActivity;

    public SplashDialogClickListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onClick(View v) {
        splashActivity.helper.dismiss();
        SplashActivity.launchIndexActivity(splashActivity);
    }
}
