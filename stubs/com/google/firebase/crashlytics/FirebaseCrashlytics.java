// Stands in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics is not served).
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Crash reporting. No report is ever sent; log lines go to logcat, where Crashlytics also echoes
 * them.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("FirebaseCrashlytics", message);
    }
}
