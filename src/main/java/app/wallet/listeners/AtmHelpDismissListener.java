/*
 * Click listener holding one Dialog from its constructor; each click on the view it is attached to
 * dismisses that dialog.
 */
package app.wallet.listeners;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.ViewAtmDetailActivity;

public class AtmHelpDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public AtmHelpDismissListener(ViewAtmDetailActivity atmActivity, Dialog dialog) {
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
