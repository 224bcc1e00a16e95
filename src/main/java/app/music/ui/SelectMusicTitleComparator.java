/*
 * Case-insensitive title ordering of HideMusic items for SelectMusicActivity. The activity
 * argument is unused.
 */
package app.music.ui;

import com.midaza.safefolder.securefolder.model.HideMusic;
import com.midaza.safefolder.securefolder.music.SelectMusicActivity;

import java.util.Comparator;

public class SelectMusicTitleComparator implements Comparator {

    public SelectMusicTitleComparator(SelectMusicActivity selectMusicActivity) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        HideMusic hideMusic = (HideMusic) obj;
        // Titles that differ only in case, such as "Song" and "SONG", compare as zero.
        return hideMusic.getTitle().compareToIgnoreCase(((HideMusic) obj2).getTitle());
    }
}
