package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditHealthAndHygieneDetailActivity;

import java.sql.SQLException;

/**
 * Confirm action of the delete dialog. It removes activity.healthAndHygiene through dao, then closes the
 * screen with a delete result.
 */
public class HealthHygieneDeleteListener implements View.OnClickListener {
    public final AddEditHealthAndHygieneDetailActivity activity;

    public HealthHygieneDeleteListener(AddEditHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.readInputs();
        try {
            activity.dao.delete(activity.healthAndHygiene);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        // This runs only when delete did not throw SQLException.
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_health_hygiene", true);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
