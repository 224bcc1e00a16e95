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
        activity.dialog.dismiss();
        activity.beforeDelete();
        // A SQLException is only logged, so afterDelete, the OK result and finish() still run when
        // the delete fails.
        try {
            // Deletes by the item object, while the ATM and e-commerce listeners delete by itemId.
            activity.databaseHelper.delete(activity.item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        activity.afterDelete();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_insurance", true);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
