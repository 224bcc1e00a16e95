/*
 * Each click dismisses the Dialog passed at construction; only the dialog is kept, so the listener
 * works with whatever dialog the caller built.
 */
package app.wallet.listeners;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.ViewBankAccountDetailActivity;

public class BankAccountDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public BankAccountDismissListener(ViewBankAccountDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
