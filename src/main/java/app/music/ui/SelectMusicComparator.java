/*
 * Orders HideMusic items by title, ignoring case. Both constructor arguments are ignored and no
 * state is kept.
 */
package app.music.ui;

import com.midaza.safefolder.securefolder.model.HideMusic;
import com.midaza.safefolder.securefolder.music.SelectMusicActivity;

import java.util.Comparator;

public class SelectMusicComparator implements Comparator {

    public SelectMusicComparator(SelectMusicActivity.SongAdapter songAdapter,
                                 SelectMusicActivity selectMusicActivity) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        HideMusic hideMusic = (HideMusic) obj;
        // A negative result puts the first argument first; for example, "apple" sorts ahead of
        // "Banana".
        return hideMusic.getTitle().compareToIgnoreCase(((HideMusic) obj2).getTitle());
    }
}
