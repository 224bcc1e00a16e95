package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditBusinessInfoDetailActivity;

/**
 * Only dismisses dialog. The field is read at click time, so the dialog set then is the one
 * closed.
 */
public class BusinessInfoDialogDismissListener implements View.OnClickListener {
    public final AddEditBusinessInfoDetailActivity activity;

    public BusinessInfoDialogDismissListener(AddEditBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
