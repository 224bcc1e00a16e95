/*
 * Toggles selection of one song row in SelectMusicActivity's list. The flag is kept on the
 * HideMusic object, and the row's checkView shows either a selected mark or a transparent drawable
 * to match.
 */
package app.music.ui;

import android.view.View;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.HideMusic;
import com.midaza.safefolder.securefolder.music.SelectMusicActivity;

public class SelectMusicItemClickListener implements View.OnClickListener {

    public final SelectMusicActivity.SongAdapter parent;
    public final HideMusic music;
    public final SelectMusicActivity.SongAdapter.SongViewHolder holder;

    public SelectMusicItemClickListener(SelectMusicActivity.SongAdapter songAdapter, HideMusic hideMusic,
                                        SelectMusicActivity.SongAdapter.SongViewHolder songViewHolder) {
        this.parent = songAdapter;
        this.music = hideMusic;
        this.holder = songViewHolder;
    }


    @Override
    public void onClick(View view) {
        // The flag is flipped first, so the check below reads the new state: an unselected song
        // becomes selected and gets the selected drawable.
        this.music.setSelected(!this.music.isSelected());
        if (this.music.isSelected()) {
            this.holder.checkView.setImageDrawable(view.getResources().getDrawable(R.drawable.selected));
        } else {
            // The transparent image comes from the image picker library's resources. It clears the
            // mark without changing the view's visibility.
            this.holder.checkView.setImageDrawable(view.getResources()
                    .getDrawable(net.yazeed44.imagepicker.library.R.drawable.transparent));
        }
    }
}
