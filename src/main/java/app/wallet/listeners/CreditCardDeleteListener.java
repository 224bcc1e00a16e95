/*
 * Deletes the screen's credit card after the confirmation dialog is accepted, then returns a
 * delete result to the caller. The dialog is dismissed and saveFieldsToCreditCard runs before the
 * DAO delete, so the delete receives creditCard as that call leaves it.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditCreditCardDetailActivity;

import java.sql.SQLException;

public class CreditCardDeleteListener implements View.OnClickListener {
    public final AddEditCreditCardDetailActivity creditCardActivity;

    public CreditCardDeleteListener(AddEditCreditCardDetailActivity creditCardActivity) {
        this.creditCardActivity = creditCardActivity;
    }

    @Override
    public void onClick(View v) {
        creditCardActivity.dialog.dismiss();
        creditCardActivity.saveFieldsToCreditCard();

        // Delete
        try {
            // A SQLException is printed. The fields are kept, no deletion is reported, and the
            // screen stays open.
            creditCardActivity.creditCardDao.delete(creditCardActivity.creditCard);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }

        // Reached only when delete did not throw. The result is set before finish so the caller
        // receives it.
        creditCardActivity.clearFields();

        // Pass data back and finish Activity
        Intent resultIntent = new Intent();
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        resultIntent.putExtra("action_delete_credit_card", true);
        creditCardActivity.setResult(Activity.RESULT_OK, resultIntent);
        creditCardActivity.finish();
    }
}
