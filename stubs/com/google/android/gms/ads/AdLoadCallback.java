// Stands in for com.google.android.gms.ads.AdLoadCallback (Google Mobile Ads, not served).
package com.google.android.gms.ads;

/**
 * The outcome of loading a full-screen ad of type T.
 */
public abstract class AdLoadCallback<T> {

    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
