/*
 * Click handler that dismisses the given dialog; the AddNote argument is accepted but not stored,
 * so only the dialog is referenced.
 */
package app.notes.listener;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.secureNotes.AddNote;

public class NoteCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public NoteCancelListener(AddNote addNote, Dialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
