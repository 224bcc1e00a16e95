/*
 * Click handler that dismisses the given dialog; the SecureNotesActivity argument is accepted but
 * not stored, so only the dialog is referenced.
 */
package app.notes.listener;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.secureNotes.SecureNotesActivity;

public class SecureNotesDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public SecureNotesDismissListener(SecureNotesActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
