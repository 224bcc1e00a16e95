package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.safefolder.securefolder.SplashActivity;

/**
 * Goes on from the splash's start-up interstitial to the index screen once the ad is closed, or
 * at once when it cannot be shown.
 */
public class FullScreenAdCallback extends FullScreenContentCallback {
    public final SplashActivity activity;

    public FullScreenAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.interstitialAd = null;
        SplashActivity.launchIndexActivity(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.interstitialAd = null;
        SplashActivity.launchIndexActivity(activity);
    }
}
