/*
 * Closes the dialog passed at construction whenever the view it is attached to is clicked, with no
 * other effect.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.IndexActivity;

public class IndexDialogCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public IndexDialogCancelClickListener(IndexActivity indexActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
