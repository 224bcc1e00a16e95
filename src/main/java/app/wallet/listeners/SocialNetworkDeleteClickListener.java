/*
 * Deletes the activity's social network entry when clicked. onClick closes deleteDialog, calls
 * copyInputsToModel, and deletes activity.socialNetwork through socialNetworkDao. It then clears
 * the fields and finishes with RESULT_OK and an "action_delete_social_network" extra set to true.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditSocialNetworkDetailActivity;

import java.sql.SQLException;

public class SocialNetworkDeleteClickListener implements View.OnClickListener {

  public final AddEditSocialNetworkDetailActivity activity;

  public SocialNetworkDeleteClickListener(AddEditSocialNetworkDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.deleteDialog.dismiss();
    activity.copyInputsToModel();
    try {
      activity.socialNetworkDao.delete(activity.socialNetwork);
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
    intent.putExtra("action_delete_social_network", true);
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}
