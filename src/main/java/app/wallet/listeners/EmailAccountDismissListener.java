/*
 * Dismisses the email-account screen's deleteDialog and does nothing else, leaving the record and
 * form unchanged.
 */
package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditEmailAccountDetailActivity;

public class EmailAccountDismissListener implements View.OnClickListener {
    public final AddEditEmailAccountDetailActivity activity;

    public EmailAccountDismissListener(AddEditEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
