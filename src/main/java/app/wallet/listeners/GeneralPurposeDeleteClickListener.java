/*
 * Deletes the activity's general purpose entry when clicked. onClick closes the dialog, calls
 * readInputs, and deletes activity.generalPurpose through dao. It then clears the fields and
 * finishes with RESULT_OK and an "action_delete_general_purpose" extra set to true.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditGeneralPurposeDetailActivity;

import java.sql.SQLException;

public class GeneralPurposeDeleteClickListener implements View.OnClickListener {

  public final AddEditGeneralPurposeDetailActivity activity;

  public GeneralPurposeDeleteClickListener(AddEditGeneralPurposeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.dialog.dismiss();
    activity.readInputs();
    try {
      activity.dao.delete(activity.generalPurpose);
    } catch (SQLException e) {
      // On SQLException the handler returns before clearFields, setResult and finish, so the
      // activity stays open without a result.
      e.printStackTrace();
      return;
    }
    // This step runs only after the delete succeeded. setResult must come before finish for the result to
    // be delivered.
    activity.clearFields();
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    intent.putExtra("action_delete_general_purpose", true);
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}
