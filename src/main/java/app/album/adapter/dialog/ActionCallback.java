package app.album.adapter.dialog;

/**
 * Told by the video player when its controls are hidden or shown, so the screen can hide its own bars with them.
 */
public interface ActionCallback {
    void setControlsHidden(boolean hide);
}
