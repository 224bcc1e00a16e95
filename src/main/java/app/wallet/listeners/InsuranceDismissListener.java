/*
 * Each click only dismisses the activity's alertDialog, the same dialog
 * InsuranceDeleteClickListener closes, without touching fields, the stored entry or the result.
 */
package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditInsuranceDetailActivity;

public class InsuranceDismissListener implements View.OnClickListener {
    public final AddEditInsuranceDetailActivity activity;

    public InsuranceDismissListener(AddEditInsuranceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
