// Stands in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (Google Mobile Ads, not served).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * The outcome of loading an interstitial ad.
 */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
