// Stands in for com.facebook.ads.Ad (Facebook Audience Network, not served).
package com.facebook.ads;

/**
 * An ad object of the Audience Network.
 */
public interface Ad {

    boolean isAdInvalidated();

    void destroy();
}
