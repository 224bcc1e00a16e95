/*
 * Drives the fb interstitial on the splash screen. The ad is shown as soon as it loads, and both
 * its dismissal and any error open the index screen, so the splash leads on whether or not an ad
 * appears.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.midaza.safefolder.securefolder.SplashActivity;

public class SplashInterstitialListener implements InterstitialAdListener {
    public final SplashActivity splashActivity;

    public SplashInterstitialListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * Show goes through splashActivity.facebookInterstitial, which must be the ad this listener
     * was loaded with.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
        // Show the ad
        splashActivity.facebookInterstitial.show();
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
        SplashActivity.launchIndexActivity(splashActivity);
        Log.e("TAG", "Interstitial ad dismissed.");
    }

    /**
     * An error before anything is shown still leads on, so a failed load does not leave the user
     * on the splash.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        SplashActivity.launchIndexActivity(splashActivity);

        // Ad error callback
        Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }
}
