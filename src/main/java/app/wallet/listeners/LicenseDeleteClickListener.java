/*
 * Handles the delete button of the license dialog. It closes the dialog, copies the inputs into
 * license, deletes that row through licenseDao, then clears the inputs and finishes with RESULT_OK
 * and the "action_edit_license" extra set to true.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditLicenseDetailActivity;

import java.sql.SQLException;

public class LicenseDeleteClickListener implements View.OnClickListener {
    public final AddEditLicenseDetailActivity activity;

    public LicenseDeleteClickListener(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        // fillLicenseFromInputs runs before the row is removed and clearInputs after it.
        activity.fillLicenseFromInputs();
        try {
            activity.licenseDao.delete(activity.license);
        } catch (SQLException e) {
            e.printStackTrace();
            // On SQLException the trace is printed and the method returns with the dialog closed,
            // the inputs kept and no result set.
            return;
        }
        activity.clearInputs();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("action_edit_license", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
