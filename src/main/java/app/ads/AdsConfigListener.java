/*
 * Once a task with a Boolean result completes, chooses the home interstitial by the value returned
 * for the key interstitial_home. For admob it shows the ad already held on the activity, or calls
 * proceed at once if none is loaded. For fb it builds and loads a new ad whose listener shows it.
 * Any other value takes the admob path.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.AdsInMiddleActivity;
import com.midaza.safefolder.securefolder.R;

public class AdsConfigListener implements OnCompleteListener<Boolean> {
    public final AdsInMiddleActivity adsActivity;

    public AdsConfigListener(AdsInMiddleActivity adsActivity) {
        this.adsActivity = adsActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Success only gates the log; the ad choice below runs even when the task failed.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            app.util.DebugLog.log("Config params updated: ", updated, "TAG");
        }
        String interstitial_home = adsActivity.remoteConfig.b("interstitial_home");

        if (interstitial_home.equals("admob")) {
            if (adsActivity.admobInterstitialAd != null) {
                adsActivity.admobInterstitialAd.show(adsActivity);
            } else {
                adsActivity.proceed();
            }
        } else if (interstitial_home.equals("fb")) {
            // The fb ad is stored on the activity before loading, because the listener calls show
            // through that field.
            adsActivity.fbInterstitialAd = new com.facebook.ads.InterstitialAd(adsActivity, adsActivity.getResources().getString(R.string.fb_interstial_home));
            AdsInterstitialListener adsInterstitialListener = new AdsInterstitialListener(adsActivity);
            adsActivity.fbInterstitialAd.loadAd(adsActivity.fbInterstitialAd.buildLoadAdConfig().withAdListener(adsInterstitialListener).build());
        } else {
            if (adsActivity.admobInterstitialAd != null) {
                adsActivity.admobInterstitialAd.show(adsActivity);
            } else {
                adsActivity.proceed();
            }
        }
    }
}
