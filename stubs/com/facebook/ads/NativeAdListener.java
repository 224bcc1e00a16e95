// Stands in for com.facebook.ads.NativeAdListener (Facebook Audience Network, not served).
package com.facebook.ads;

/**
 * Callbacks of a native Audience Network ad.
 */
public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
