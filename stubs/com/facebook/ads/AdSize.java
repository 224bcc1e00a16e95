// Stands in for com.facebook.ads.AdSize (Facebook Audience Network, not served).
package com.facebook.ads;

/**
 * Banner sizes: the 50 dp strip and the 300x250 rectangle.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
