package app.vault.core.main.util;

/**
 * Told when the Home key is pressed or held; both do nothing unless overridden.
 */
public interface ReceiverListener {

    default void onHomePressed() {
    }

    default void onHomeLongPressed() {
    }
}
