/*
 * Receives Facebook ads SDK interstitial events for the AuthByFingerPrint screen. Every event is
 * only logged, except dismissal, which also moves the user on through openMainActivity.
 */
package app.handlers;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

public class AuthInterstitialAdListener implements InterstitialAdListener {

    public final AuthByFingerPrint activity;

    public AuthInterstitialAdListener(AuthByFingerPrint activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("TAG", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("TAG", "Interstitial ad dismissed.");
        // Navigation waits until the ad is closed. onError only logs, so a failed load never
        // navigates from this listener.
        activity.openMainActivity();
    }

    @Override
    public void onError(Ad ad, AdError e) {
        Log.e("TAG", "Interstitial ad failed to load: " + e.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Interstitial ad impression logged!");
    }
}
