/*
 * Dismisses the license screen's dialog and does nothing else, leaving the license and its inputs
 * unchanged.
 */
package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditLicenseDetailActivity;

public class LicenseDismissClickListener implements View.OnClickListener {
    public final AddEditLicenseDetailActivity activity;

    public LicenseDismissClickListener(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
