package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.safefolder.securefolder.MainActivity;

/**
 * Loads AdMob interstitial and sets full-screen callback.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;
    public InterstitialLoadCallback(MainActivity activity) { this.activity = activity; }

    /**
     * A failed load leaves the static slot null, so callers see no interstitial.
     */
    @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(MainActivity.logTag, loadAdError.getMessage());
        MainActivity.interstitialAd = null;
        String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
    }

    @Override public void onAdLoaded(InterstitialAd interstitialAd) {
        // The ad is kept in a static field shared by every MainActivity. The callback is attached
        // here, so each loaded ad continues the flow when dismissed.
        MainActivity.interstitialAd = interstitialAd;
        Log.i(MainActivity.logTag, "onAdLoaded");
        interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
    }
}
