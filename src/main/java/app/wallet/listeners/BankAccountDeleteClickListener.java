/*
 * Handles the delete button of the bank-account dialog. It closes the dialog, copies the form into
 * bankAccount, deletes that row through bankAccountDao, then clears the form and finishes the
 * activity with RESULT_OK and the "action_delete_bank_account" extra set to true for the caller to
 * check.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditBankAccountDetailActivity;

import java.sql.SQLException;

public class BankAccountDeleteClickListener implements View.OnClickListener {
    public final AddEditBankAccountDetailActivity activity;

    public BankAccountDeleteClickListener(AddEditBankAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        // readFieldsIntoAccount sets the id the delete goes by; clearFields follows it.
        activity.readFieldsIntoAccount();
        try {
            activity.bankAccountDao.delete(activity.bankAccount);
        } catch (SQLException e) {
            e.printStackTrace();
            // On SQLException the trace is printed and the method returns with the dialog already
            // closed, so the form keeps its values and no result is set.
            return;
        }
        activity.clearFields();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_delete_bank_account", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
