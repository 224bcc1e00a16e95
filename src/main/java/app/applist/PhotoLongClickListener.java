/*
 * Starts selection mode on a long press and toggles the pressed photo; returning true consumes the
 * press so no tap click follows.
 */
package app.applist;

import android.view.View;

import java.util.Objects;

public class PhotoLongClickListener implements View.OnLongClickListener {
    public final PhotoGridAdapter.PhotoViewHolder holder;
    public final int position;
    public final PhotoGridAdapter adapter;

    public PhotoLongClickListener(PhotoGridAdapter adapter, PhotoGridAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.selectionMode = true;
        Objects.requireNonNull(adapter);
        // selectAll is cleared before toggling so only this photo is added, not every path.
        adapter.selectAll = false;
        PhotoGridAdapter.toggleSelection(adapter,holder, position);
        return true;

    }
}
