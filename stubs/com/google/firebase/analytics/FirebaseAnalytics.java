// Stands in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics is not served).
package com.google.firebase.analytics;

import android.content.Context;

/**
 * The analytics client. With no analytics service there is nothing to send, so getting it is all
 * there is.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
