/*
 * Each click only dismisses the activity's deleteDialog, leaving fields and the stored entry as
 * they are; EcommerceDeleteClickListener closes the same dialog.
 */
package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditEcommerceDetailActivity;

public class EcommerceDismissListener implements View.OnClickListener {
    public final AddEditEcommerceDetailActivity activity;

    public EcommerceDismissListener(AddEditEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
