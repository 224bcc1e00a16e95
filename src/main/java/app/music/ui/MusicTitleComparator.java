/*
 * Orders HideMusic items by title, ignoring case, for MusicActivity.
 */
package app.music.ui;

import com.midaza.safefolder.securefolder.model.HideMusic;
import com.midaza.safefolder.securefolder.music.MusicActivity;

import java.util.Comparator;

public class MusicTitleComparator implements Comparator {

    public MusicTitleComparator(MusicActivity musicActivity) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        HideMusic hideMusic = (HideMusic) obj;
        // Example: "alpha" comes before "Zed" (negative result), and "abc" equals "ABC" (zero).
        // Arguments that are not HideMusic throw ClassCastException.
        return hideMusic.getTitle().compareToIgnoreCase(((HideMusic) obj2).getTitle());
    }
}
