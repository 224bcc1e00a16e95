/*
 * Deletes the activity's business card when clicked. onClick closes the dialog, calls
 * readFieldsIntoCard, and deletes activity.card through businessCardDao. It then clears the fields
 * and finishes with RESULT_OK and an "action_delete_business_card" extra set to true.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditBusinessCardDetailsActivity;

import java.sql.SQLException;

public class BusinessCardDeleteClickListener implements View.OnClickListener {

  public final AddEditBusinessCardDetailsActivity activity;

  public BusinessCardDeleteClickListener(AddEditBusinessCardDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.dialog.dismiss();
    activity.readFieldsIntoCard();
    try {
      activity.businessCardDao.delete(activity.card);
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
    intent.putExtra("action_delete_business_card", true);
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}
