/*
 * Dismisses activity.dialog and does nothing else, so the bank-account record and the screen are
 * left as they were; BankAccountDeleteClickListener closes the same dialog field.
 */
package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditBankAccountDetailActivity;

public class BankAccountCancelClickListener implements View.OnClickListener {
    public final AddEditBankAccountDetailActivity activity;

    public BankAccountCancelClickListener(AddEditBankAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
