package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditWebAccountDetailActivity;

import java.sql.SQLException;

/**
 * Confirm action of the delete dialog. It removes activity.webAccount through webAccountDao, then closes the
 * screen with a delete result.
 */
public class WebAccountDeleteListener implements View.OnClickListener {
    public final AddEditWebAccountDetailActivity activity;

    public WebAccountDeleteListener(AddEditWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        activity.copyInputsToModel();
        try {
            activity.webAccountDao.delete(activity.webAccount);
        } catch (SQLException e) {
            // A SQLException is printed and the screen stays open without a delete result.
            e.printStackTrace();
            return;
        }
        // This runs only when delete did not throw SQLException.
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_web_account", true);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
