/*
 * Tap handler for a photo entry of AlbumAdapter that opens PhotoActivity on the photo's folder.
 * "image_file_path" is a boolean true flag and "parent_dir" holds the folder;
 * MovieItemClickListener mirrors it for movies.
 */
package app.album.adapter;

import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.model.HidePhoto;
import com.midaza.safefolder.securefolder.photoVallet.PhotoActivity;

public class PhotoItemClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final HidePhoto photo;

    public PhotoItemClickListener(AlbumAdapter adapter, HidePhoto hidePhoto) {
        this.adapter = adapter;
        this.photo = hidePhoto;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, PhotoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("image_file_path", true);
        intent.putExtra("parent_dir", this.photo.getParentDir());
        this.adapter.context.startActivity(intent);
    }
}
