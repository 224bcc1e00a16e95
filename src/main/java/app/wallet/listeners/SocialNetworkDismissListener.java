/*
 * Closes a single Dialog, fixed at construction, each time the view it listens to is clicked. The
 * dialog must be non-null when the listener is built.
 */
package app.wallet.listeners;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.ViewSocialNetworkDetailActivity;

public class SocialNetworkDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public SocialNetworkDismissListener(ViewSocialNetworkDetailActivity socialNetworkActivity, Dialog dialog) {
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
