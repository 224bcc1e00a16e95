// Stands in for com.andrognito.pinlockview.PinLockListener (the PinLockView library, not served).
package com.andrognito.pinlockview;

/**
 * Told about the PIN being typed on a PinLockView.
 */
public interface PinLockListener {

    /**
     * The PIN has reached its full length.
     */
    void onComplete(String pin);

    /**
     * Every digit was deleted.
     */
    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
