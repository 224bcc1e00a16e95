/*
 * Listens to the fb interstitial loaded for the ads activity. It shows the ad as soon as it loads,
 * and both dismissal and any error call proceed, so the user moves on whether or not the ad
 * appears. Clicks, impressions and display are only logged.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.midaza.safefolder.securefolder.AdsInMiddleActivity;

public class AdsInterstitialListener implements InterstitialAdListener {

    public final AdsInMiddleActivity adsActivity;

    public AdsInterstitialListener(AdsInMiddleActivity adsActivity) {
        this.adsActivity = adsActivity;
    }

    /**
     * Show goes through the activity's fbInterstitialAd field, so that field must already hold the
     * ad this listener was attached to.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
        // Show the ad
        adsActivity.fbInterstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Interstitial ad clicked
        Log.d("TAG", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Interstitial ad impression logged
        Log.d("TAG", "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e("TAG", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        adsActivity.proceed();
        Log.e("TAG", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // This also runs on a failed load, so proceed is reached even when no ad was shown.
        adsActivity.proceed();
        // Ad error callback
        Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }
}
