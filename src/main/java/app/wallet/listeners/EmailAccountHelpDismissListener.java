/*
 * Click listener that closes the Dialog given to its constructor. Every click calls dismiss on
 * that same instance, so one listener serves one dialog.
 */
package app.wallet.listeners;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.ViewEmailAccountDetailActivity;

public class EmailAccountHelpDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public EmailAccountHelpDismissListener(ViewEmailAccountDetailActivity emailAccountActivity, Dialog dialog) {
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
