package app.album.adapter.dialog;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface ActionCallback {
}
