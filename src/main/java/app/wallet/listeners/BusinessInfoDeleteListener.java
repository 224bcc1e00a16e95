package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditBusinessInfoDetailActivity;

import java.sql.SQLException;

/**
 * Confirm action of the delete dialog. It removes activity.businessInfo through businessInfoDao,
 * then closes the screen with a delete result.
 */
public class BusinessInfoDeleteListener implements View.OnClickListener {
    public final AddEditBusinessInfoDetailActivity activity;

    public BusinessInfoDeleteListener(AddEditBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.saveFieldsToBusinessInfo();
        try {
            activity.businessInfoDao.delete(activity.businessInfo);
        } catch (SQLException e) {
            // A SQLException is printed, and the screen stays open with its fields and no
            // result set.
            e.printStackTrace();
            return;
        }
        // This runs only after a successful delete, paired with
        // saveFieldsToBusinessInfo.
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_business_info", true);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
