/*
 * Each click only dismisses the activity's alertDialog; unlike AtmDeleteClickListener, nothing is
 * read from fields, stored, returned or finished.
 */
package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditAtmDetailsActivity;

public class AtmDismissListener implements View.OnClickListener {
    public final AddEditAtmDetailsActivity activity;

    public AtmDismissListener(AddEditAtmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
