package com.locker.app.common.util;

import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fingerprint callbacks of the unlock screen. The screen starts and cancels authentication
 * itself through the public fields; a recognised finger unlocks through the listener.
 */
public class FingerprintHelper extends FingerprintManager.AuthenticationCallback {

    public static final String TAG = "FingerprintHelper";

    public interface FingerprintListener {
        /**
         * The unlock path that a correct PIN or pattern takes too.
         */
        void showInterstitialAd();
    }

    public final FingerprintManager fingerprintManager;
    public final ImageView fingerprintIcon;
    public final TextView statusText;
    public final FingerprintListener listener;
    public CancellationSignal cancellationSignal;
    public boolean selfCancelled;
    private final int statusColor;

    public FingerprintHelper(FingerprintManager fingerprintManager, ImageView fingerprintIcon,
                             TextView statusText, FingerprintListener listener) {
        this.fingerprintManager = fingerprintManager;
        this.fingerprintIcon = fingerprintIcon;
        this.statusText = statusText;
        this.listener = listener;
        this.statusColor = statusText != null ? statusText.getCurrentTextColor() : Color.BLACK;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        showStatus("Fingerprint recognized", false);
        listener.showInterstitialAd();
    }

    /**
     * Errors after the screen cancelled listening itself are expected and not shown.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        if (!selfCancelled) {
            showStatus(errString, true);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        showStatus(helpString, true);
    }

    @Override
    public void onAuthenticationFailed() {
        showStatus("Fingerprint not recognized. Try again", true);
    }

    private void showStatus(CharSequence text, boolean error) {
        if (statusText != null) {
            statusText.setText(text);
            statusText.setTextColor(error ? Color.RED : statusColor);
        }
    }
}
