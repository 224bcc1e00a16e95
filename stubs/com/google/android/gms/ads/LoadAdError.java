// Stands in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads, not served).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Why an ad did not load. With no ads SDK behind the stand-ins, every load fails with no fill.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * Reports "no fill" to the callback on the main thread, as the SDK reports load results.
     */
    public static void reportNoFill(final AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.",
                        "com.google.android.gms.ads"));
            }
        });
    }
}
