/*
 * Dismisses the Dialog handed to its constructor on each click; the dialog is the one field this
 * listener holds.
 */
package app.wallet.listeners;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.WalletCategoryActivity;

public class WalletDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public WalletDialogDismissListener(WalletCategoryActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
