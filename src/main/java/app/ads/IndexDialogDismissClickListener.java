/*
 * Each click on the attached view dismisses the stored dialog and does nothing else.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.IndexActivity;

public class IndexDialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public IndexDialogDismissClickListener(IndexActivity indexActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
