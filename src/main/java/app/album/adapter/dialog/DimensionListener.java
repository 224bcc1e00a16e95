/*
 * Callback that receives a width and height pair through onSizeChanged.
 */
package app.album.adapter.dialog;

public interface DimensionListener {
    void onSizeChanged(int mWidth, int mHeight);
}
