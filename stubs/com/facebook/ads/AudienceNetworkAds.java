// Stands in for com.facebook.ads.AudienceNetworkAds (Facebook Audience Network, not served).
package com.facebook.ads;

import android.content.Context;

/**
 * SDK start-up. There is no network SDK behind it, so initialising only records that it was asked.
 */
public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
