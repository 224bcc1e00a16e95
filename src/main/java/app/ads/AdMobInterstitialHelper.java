package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The AdMob interstitial, kept here once loaded, so a screen can show it on Back without holding
 * it. It is dropped once shown.
 */
public class AdMobInterstitialHelper {
    private static final String TAG = "AdMobInterstitial";

    private static InterstitialAd interstitialAd;

    /**
     * Starts loading an interstitial of the unit and returns the one already loaded, if any.
     */
    public static InterstitialAd loadInterstitial(Activity activity, String adUnitId) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new LoadCallback());
        return interstitialAd;
    }

    public static void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    private static class LoadCallback extends InterstitialAdLoadCallback {

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            interstitialAd = ad;
            ad.setFullScreenContentCallback(new DropCallback());
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.e(TAG, "Interstitial failed to load: " + loadAdError.getMessage());
        }
    }

    /**
     * A shown ad cannot be shown again, so it is dropped when closed or when showing fails.
     */
    private static class DropCallback extends FullScreenContentCallback {

        @Override
        public void onAdDismissedFullScreenContent() {
            interstitialAd = null;
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.e(TAG, "Interstitial failed to show: " + adError.getMessage());
            interstitialAd = null;
        }
    }
}
