/*
 * Reacts to full-screen events of the admob interstitial. When the ad is dismissed or fails to
 * show, it clears the activity's admobInterstitialAd and calls proceed, so either outcome leads
 * on. A shown ad is only logged. The activity is reached through the load callback that created
 * this object.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.safefolder.securefolder.AdsInMiddleActivity;

public class AdsFullScreenCallback extends FullScreenContentCallback {
    public final AdsLoadCallback adsLoadCallback;

    public AdsFullScreenCallback(AdsLoadCallback adsLoadCallback) {
        this.adsLoadCallback = adsLoadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        final AdsInMiddleActivity adsActivity = adsLoadCallback.adsActivity;
        // Cleared first so a later null check sees no ad rather than the one just used.
        adsActivity.admobInterstitialAd = null;
        adsActivity.proceed();
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        final AdsInMiddleActivity adsActivity = adsLoadCallback.adsActivity;
        adsActivity.admobInterstitialAd = null;

        adsActivity.proceed();
        // Called when fullscreen content failed to show.
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("TAG", "The ad was shown.");
    }
}
