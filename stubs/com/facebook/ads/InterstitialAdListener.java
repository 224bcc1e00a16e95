// Stands in for com.facebook.ads.InterstitialAdListener (Facebook Audience Network, not served).
package com.facebook.ads;

/**
 * Callbacks of a full-screen Audience Network ad.
 */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
