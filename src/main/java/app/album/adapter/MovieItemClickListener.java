/*
 * Tap handler for a movie entry of AlbumAdapter that opens PhotoActivity on the movie's folder.
 * "video_file_path" is a boolean true flag and "parent_dir" carries the folder;
 * PhotoItemClickListener builds the same intent for photos under "image_file_path".
 */
package app.album.adapter;

import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.model.HideMovie;
import com.midaza.safefolder.securefolder.photoVallet.PhotoActivity;

public class MovieItemClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final HideMovie movie;

    public MovieItemClickListener(AlbumAdapter albumAdapter, HideMovie movie) {
        this.adapter = albumAdapter;
        this.movie = movie;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, PhotoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("video_file_path", true);
        intent.putExtra("parent_dir", this.movie.getParentDir());
        this.adapter.context.startActivity(intent);
    }
}
