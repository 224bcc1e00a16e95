/*
 * Click handler that closes the one Dialog given at construction; the activity argument is not
 * stored, so a dialog created later is never affected.
 */
package app.wallet.listeners;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.ViewEcommerceDetailActivity;

public class EcommerceDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public EcommerceDialogDismissListener(ViewEcommerceDetailActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
