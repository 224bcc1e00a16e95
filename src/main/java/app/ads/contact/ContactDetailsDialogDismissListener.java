/*
 * Dismisses the Dialog supplied at construction whenever the view it is set on is clicked. The
 * reference is final, so it targets that one dialog for the listener's lifetime.
 */
package app.ads.contact;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.contact.AddEditContactDetailsActivity;

public class ContactDetailsDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ContactDetailsDialogDismissListener(AddEditContactDetailsActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
