/*
 * Each click closes the activity's alertDialog, calls populateInsurance and then deletes
 * activity.insurance through insuranceDao. The dialog is dismissed before any database work, so it
 * closes even if the delete fails.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditInsuranceDetailActivity;

import java.sql.SQLException;

public class InsuranceDeleteClickListener implements View.OnClickListener {
    public final AddEditInsuranceDetailActivity activity;

    public InsuranceDeleteClickListener(AddEditInsuranceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        activity.populateInsurance();
        // A SQLException is logged and the screen stays open, so clearInputs, the OK result and
        // finish() only run when the delete succeeds.
        try {
            activity.insuranceDao.delete(activity.insurance);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        activity.clearInputs();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The caller receives RESULT_OK with this flag set true; the intent also carries
        // FLAG_ACTIVITY_NO_USER_ACTION and nothing about which entry was removed.
        returnIntent.putExtra("action_delete_insurance", true);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
