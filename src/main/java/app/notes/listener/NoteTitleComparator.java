/*
 * Orders Notepad objects by title, ignoring case, so "apple" sorts before "Banana". Both arguments
 * are cast to Notepad, and the constructor keeps no state.
 */
package app.notes.listener;

import com.midaza.safefolder.securefolder.model.Notepad;
import com.midaza.safefolder.securefolder.secureNotes.SecureNotesActivity;

import java.util.Comparator;

public class NoteTitleComparator implements Comparator {


    public NoteTitleComparator(SecureNotesActivity activity) {

    }

    @Override
    public int compare(Object object1, Object object2) {
        Notepad note1 = (Notepad) object1;
        Notepad note2 = (Notepad) object2;
        return note1.getTitle().compareToIgnoreCase(note2.getTitle());
    }
}
