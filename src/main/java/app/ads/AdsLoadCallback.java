/*
 * Receives the result of an admob interstitial load and keeps it on the ads activity. A loaded ad
 * is stored and given a full-screen callback. A failed load leaves the field null, so callers
 * proceed without an ad.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.safefolder.securefolder.AdsInMiddleActivity;

public class AdsLoadCallback extends InterstitialAdLoadCallback {
    public final AdsInMiddleActivity adsActivity;

    public AdsLoadCallback(AdsInMiddleActivity adsActivity) {
        this.adsActivity = adsActivity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        adsActivity.admobInterstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new AdsFullScreenCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        adsActivity.admobInterstitialAd = null;


    }
}
