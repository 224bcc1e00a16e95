package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditHealthAndHygieneDetailActivity;

/**
 * Only dismisses dialog. The field is read at click time, so the dialog set then is the one
 * closed.
 */
public class HealthHygieneDialogDismissListener implements View.OnClickListener {
    public final AddEditHealthAndHygieneDetailActivity activity;

    public HealthHygieneDialogDismissListener(AddEditHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
