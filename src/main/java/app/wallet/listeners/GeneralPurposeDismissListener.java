/*
 * Dismisses the Dialog supplied at construction whenever the attached view is clicked. The dialog
 * reference is final, so each instance serves exactly one dialog.
 */
package app.wallet.listeners;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.ViewGeneralPurposeDetailActivity;

public class GeneralPurposeDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public GeneralPurposeDismissListener(ViewGeneralPurposeDetailActivity generalPurposeActivity, Dialog dialog) {
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
