/*
 * Click listener that dismisses the Dialog handed to its constructor each time the view it is set
 * on is clicked.
 */
package app.ads.contact;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.contact.ContactListActivity;

public class ContactListDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ContactListDialogDismissListener(ContactListActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
