/*
 * Closes SelectMusicActivity's writeAccessDialog if it is open, then asks the system, through the
 * Storage Access Framework, to let the user pick a document tree (a folder).
 */
package app.music.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.music.SelectMusicActivity;

public class OpenDocumentTreeClickListener implements View.OnClickListener {

    public final SelectMusicActivity activity;

    public OpenDocumentTreeClickListener(SelectMusicActivity selectMusicActivity) {
        this.activity = selectMusicActivity;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = this.activity.writeAccessDialog;
        if (dialog != null && dialog.isShowing()) {
            this.activity.writeAccessDialog.dismiss();
        }
        try {
            // The chosen tree comes back to the activity's onActivityResult under request code 8,
            // so that handler must check for the same code.
            activity.startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 8);
        } catch (ActivityNotFoundException ignored) {
            // no app available to pick a document tree
        }
    }
}
