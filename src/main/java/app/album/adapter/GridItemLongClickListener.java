/*
 * Long-press handler for a grid cell that raises the adapter's actionBarVisible flag and then
 * toggles the pressed item's selection.
 */
package app.album.adapter;

import android.view.View;

public class GridItemLongClickListener implements View.OnLongClickListener {
    public final PhotoGridAdapter adapter;
    public final PhotoGridAdapter.PhotoViewHolder holder;
    public final int position;

    public GridItemLongClickListener(PhotoGridAdapter adapter, PhotoGridAdapter.PhotoViewHolder holder,
                                    int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // Set before toggling because selectItem and deselectItem read this flag to show or hide
        // PhotoActivity's unlock button.
        this.adapter.actionBarVisible = true;
        this.adapter.toggleItem(this.holder, this.position);
        // Consumed, so the release does not also count as a tap.
        return true;
    }
}
