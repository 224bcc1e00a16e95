// Stands in for com.google.android.gms.ads.AdListener (Google Mobile Ads, not served).
package com.google.android.gms.ads;

/**
 * Load events of a banner or of an ad loader.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
