package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditIdCardDetailActivity;

/**
 * Closes alertDialog without deleting. The field is read at click time and must be non-null then.
 */
public class IdCardCancelClickListener implements View.OnClickListener {
    public final AddEditIdCardDetailActivity idCardActivity;

    public IdCardCancelClickListener(AddEditIdCardDetailActivity idCardActivity) {
        this.idCardActivity = idCardActivity;

    }

    @Override
    public void onClick(View v) {
        idCardActivity.alertDialog.dismiss();
    }
}
