/*
 * Click handler that closes the activity's deleteDialog. The field is read at click time, so a
 * dialog reassigned after construction is still the one dismissed.
 */
package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditWebAccountDetailActivity;

public class WebAccountDialogDismissListener implements View.OnClickListener {
    public final AddEditWebAccountDetailActivity activity;

    public WebAccountDialogDismissListener(AddEditWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
