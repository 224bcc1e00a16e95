package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditCreditCardDetailActivity;

/**
 * Closes the activity's dialog without deleting. The field is read when clicked and must be
 * set by then.
 */
public class CreditCardCancelClickListener implements View.OnClickListener {
    public final AddEditCreditCardDetailActivity creditCardActivity;

    public CreditCardCancelClickListener(AddEditCreditCardDetailActivity creditCardActivity) {

        this.creditCardActivity = creditCardActivity;

    }

    @Override
    public void onClick(View v) {
        creditCardActivity.dialog.dismiss();
    }
}
