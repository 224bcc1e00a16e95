package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditAtmDetailsActivity;

import java.sql.SQLException;

public class AtmDeleteClickListener implements View.OnClickListener {
    public final AddEditAtmDetailsActivity activity;

    public AtmDeleteClickListener(AddEditAtmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        // fillAtmFromFields runs after the dialog closes and sets the id the delete goes by.
        activity.fillAtmFromFields();
        try {
            // A SQLException is logged and the screen stays open, without clearFields, the OK result or finish().
            activity.atmDao.delete(activity.atm);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_atm", true);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
