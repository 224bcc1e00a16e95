/*
 * After a task with a Boolean result completes, picks the splash interstitial by the value
 * returned for the key interstitial_app_loading. For admob, or any unknown value, the activity
 * loads its own interstitial. For fb, a new ad is built and loaded with a listener that shows it
 * and then opens the index screen.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.SplashActivity;

public class SplashConfigListener implements OnCompleteListener<Boolean> {
    public final SplashActivity splashActivity;

    public SplashConfigListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Only the log depends on success; the choice below runs either way.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            app.util.DebugLog.log("Config params updated: ", updated, "TAG");
        }
        String interstitial_app_loading = splashActivity.appInstance.b("interstitial_app_loading");
        Log.e("Heeeloo", "YYYYY" + interstitial_app_loading);
        if (interstitial_app_loading.equals("admob")) {
            splashActivity.loadInterstitialAd();
        } else if (interstitial_app_loading.equals("fb")) {
            // Stored on the activity before loading, since SplashInterstitialListener shows the ad
            // through this field.
            splashActivity.facebookInterstitial = new InterstitialAd(splashActivity, splashActivity.getResources().getString(R.string.fb_Interstitial_app_loading));
            SplashInterstitialListener interstitialListener = new SplashInterstitialListener(splashActivity);

            splashActivity.facebookInterstitial.loadAd(splashActivity.facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
        } else {
            splashActivity.loadInterstitialAd();

        }
    }
}
