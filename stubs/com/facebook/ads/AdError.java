// Stands in for com.facebook.ads.AdError (Facebook Audience Network, not served).
package com.facebook.ads;

/**
 * Why an ad did not load. Without the network SDK every load ends in NO_FILL.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage + " (" + errorCode + ")";
    }
}
