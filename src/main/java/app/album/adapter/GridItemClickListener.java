/*
 * Tap handler for one PhotoGridAdapter cell, holding the position and holder from the bind that
 * created it. In the adapter's selection mode a tap toggles the cell through toggleItem. Otherwise
 * PhotoActivity starts a viewer for a result: PhotosPagerActivity with request code 1250 for
 * photos, or MoviePlayerActivity with 5550 for movies.
 */
package app.album.adapter;

import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.photoVallet.PhotoActivity;
import com.midaza.safefolder.securefolder.photoVallet.PhotosPagerActivity;
import com.midaza.safefolder.securefolder.photoVallet.moviePlayerHelper.MoviePlayerActivity;

public class GridItemClickListener implements View.OnClickListener {
    public final PhotoGridAdapter adapter;
    public final int position;
    public final PhotoGridAdapter.PhotoViewHolder holder;

    public GridItemClickListener(PhotoGridAdapter adapter, int position, PhotoGridAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.selectionMode) {
            int i = this.position;
            // Bounds are checked against the list in use, which is photos if set and movies
            // otherwise. With 3 photos, position 3 or -1 is dropped and nothing changes.
            if (i >= 0
                    && (this.adapter.photos != null ? i < this.adapter.photos.size()
                    : this.position < this.adapter.movies.size())) {
                this.adapter.toggleItem(this.holder, this.position);
            }
            return;
        }

        // The adapter constructor stores only one of the two lists, so a non-null photos list
        // means the grid shows photos.
        if (this.adapter.photos != null) {
            Intent intent = new Intent(this.adapter.context, PhotosPagerActivity.class);
            // FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from counting as a user leaving, so
            // onUserLeaveHint is not called on the current activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            intent.putExtra("image_file_path", this.adapter.photos.get(this.position).getParentDir());
            intent.putExtra("position", this.position);
            ((PhotoActivity) this.adapter.context).startActivityForResult(intent, 1250);
            return;
        }

        Intent intent2 = new Intent(this.adapter.context, MoviePlayerActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent2.putExtra("position", this.position);
        intent2.putExtra("video_file_path", this.adapter.movies.get(this.position).getParentDir());
        intent2.putExtra("uri", this.adapter.movies.get(this.position));
        ((PhotoActivity) this.adapter.context).startActivityForResult(intent2, 5550);
    }
}
