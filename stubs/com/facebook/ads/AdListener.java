// Stands in for com.facebook.ads.AdListener (Facebook Audience Network, not served).
package com.facebook.ads;

/**
 * Load and interaction callbacks shared by every Audience Network ad.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
