package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.safefolder.securefolder.MainActivity;

/**
 * Handles full-screen content callbacks and sequences post-ad navigation.
 */
public class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback loader;
    public InterstitialCallback(InterstitialLoadCallback loader) { this.loader = loader; }

    /**
     * Clearing the static slot means later checks see no ad until another load completes.
     * Dismissal continues to openFingerprintAuth.
     */
    @Override public void onAdDismissedFullScreenContent() {
        MainActivity.interstitialAd = null;
        Log.d("TAG1", "The ad was dismissed.");
        loader.activity.openFingerprintAuth();
    }
    /**
     * Like dismissal, a failed show clears the ad and continues to openFingerprintAuth.
     */
    @Override public void onAdFailedToShowFullScreenContent(AdError error) {
        MainActivity.interstitialAd = null;
        Log.d("TAG1", "The ad failed to show.");
        loader.activity.openFingerprintAuth();
    }
    @Override public void onAdShowedFullScreenContent() { Log.d("TAG1", "The ad was shown."); }
}
