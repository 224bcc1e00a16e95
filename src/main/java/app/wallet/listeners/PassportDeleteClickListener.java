/*
 * Deletes the activity's passport when clicked. onClick closes the dialog, calls
 * fillPassportFromInputs, and deletes activity.passport through passportDao. It then clears the
 * inputs and finishes with RESULT_OK and an "action_delete_passport" extra set to true.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditPassportDetailActivity;

import java.sql.SQLException;

public class PassportDeleteClickListener implements View.OnClickListener {

  public final AddEditPassportDetailActivity activity;

  public PassportDeleteClickListener(AddEditPassportDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.dialog.dismiss();
    activity.fillPassportFromInputs();
    try {
      activity.passportDao.delete(activity.passport);
    } catch (SQLException e) {
      // On SQLException the handler returns before clearInputs, setResult and finish, so the
      // activity stays open without a result.
      e.printStackTrace();
      return;
    }
    // This step runs only after the delete succeeded. setResult must come before finish for the result to
    // be delivered.
    activity.clearInputs();
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    intent.putExtra("action_delete_passport", true);
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}
