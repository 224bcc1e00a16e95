package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.midaza.safefolder.securefolder.MainActivity;

/**
 * Facebook interstitial listener that continues with the activity's flow once the ad is dismissed.
 */
public class FacebookInterstitialListener implements InterstitialAdListener {
    public final MainActivity activity;
    public FacebookInterstitialListener(MainActivity activity) { this.activity = activity; }

    @Override public void onInterstitialDisplayed(Ad ad) { Log.e("TAG", "Interstitial ad displayed."); }
    /**
     * Dismissal is the only event here that continues the flow. Errors and loads only log, so an
     * ad that never loads never calls openFingerprintAuth from here.
     */
    @Override public void onInterstitialDismissed(Ad ad) { Log.e("TAG", "Interstitial ad dismissed."); activity.openFingerprintAuth(); }
    @Override public void onError(Ad ad, AdError adError) { Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage()); }
    @Override public void onAdLoaded(Ad ad) { Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!"); }
    @Override public void onAdClicked(Ad ad) { Log.d("TAG", "Interstitial ad clicked!"); }
    @Override public void onLoggingImpression(Ad ad) { Log.d("TAG", "Interstitial ad impression logged!"); }
}
