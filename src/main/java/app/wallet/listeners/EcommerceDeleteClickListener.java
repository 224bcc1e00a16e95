/*
 * Each click closes the activity's deleteDialog, calls readInputs, then deletes activity.ecommerce
 * through ecommerceDao; only after that succeeds does it clear the fields and finish with
 * RESULT_OK.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditEcommerceDetailActivity;

import java.sql.SQLException;

public class EcommerceDeleteClickListener implements View.OnClickListener {
    public final AddEditEcommerceDetailActivity activity;

    public EcommerceDeleteClickListener(AddEditEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        activity.readInputs();
        try {
            // Deletes by the entry's id; on a SQLException it is logged and the screen stays open
            // without an OK result.
            activity.ecommerceDao.delete(activity.ecommerce);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The result intent carries only this true flag and FLAG_ACTIVITY_NO_USER_ACTION; no id of
        // the deleted entry is returned.
        returnIntent.putExtra("action_delete_credit_card", true);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
