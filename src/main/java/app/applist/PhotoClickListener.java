/*
 * Handles a tap on a grid thumbnail, holding the holder and position captured when
 * PhotoGridAdapter bound that cell; in selection mode the tap toggles that photo through
 * toggleSelection.
 */
package app.applist;

import android.view.View;

import java.util.ArrayList;

public class PhotoClickListener implements View.OnClickListener {
    public final PhotoGridAdapter.PhotoViewHolder holder;
    public final PhotoGridAdapter adapter;
    public final int position;

    public PhotoClickListener(PhotoGridAdapter adapter, PhotoGridAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;

        this.holder = holder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // selectionMode turns true after a long press.
        if (adapter.selectionMode) {
            PhotoGridAdapter.toggleSelection(adapter,holder, position);
            return;
        } else {
            ArrayList<String> arrayList = adapter.imagePaths;
        }
    }
}
