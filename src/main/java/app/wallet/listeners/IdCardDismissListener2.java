package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditIdCardDetailActivity;

/**
 * Closes alertDialog without deleting. The field is read at click time and must be non-null then.
 */
public class IdCardDismissListener2 implements View.OnClickListener {
    public final AddEditIdCardDetailActivity idCardActivity;

    public IdCardDismissListener2(AddEditIdCardDetailActivity idCardActivity) {
        this.idCardActivity = idCardActivity;

    }

    @Override
    public void onClick(View v) {
        idCardActivity.alertDialog.dismiss();
    }
}
