/*
 * Handles the delete button of the email-account dialog. It closes deleteDialog, copies the inputs
 * into emailAccount, deletes that row through emailAccountDao, then clears the form and finishes
 * with RESULT_OK and the "action_delete_email_account" extra set to true.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditEmailAccountDetailActivity;

import java.sql.SQLException;

public class EmailAccountDeleteClickListener implements View.OnClickListener {
    public final AddEditEmailAccountDetailActivity activity;

    public EmailAccountDeleteClickListener(AddEditEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        // readInputs comes before the database delete, and clearFields after it.
        activity.readInputs();
        try {
            activity.emailAccountDao.delete(activity.emailAccount);
        } catch (SQLException e) {
            e.printStackTrace();
            // On SQLException the trace is printed and the method returns: the dialog is closed
            // but the form keeps its values and the activity stays open with no result.
            return;
        }
        activity.clearFields();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_delete_email_account", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
