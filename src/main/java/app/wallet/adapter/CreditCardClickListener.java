/*
 * Opens the credit card editor for the clicked card with the card and its id as extras, and awaits
 * a result under request code 302.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditCreditCardDetailActivity;
import com.midaza.safefolder.securefolder.walletModels.CreditCard;

public class CreditCardClickListener implements View.OnClickListener {
    public final CreditCardAdapter adapter; 
    public final CreditCard creditCard; 
    
    public CreditCardClickListener(CreditCardAdapter adapter, CreditCard creditCard) {
        this.adapter = adapter; 
        this.creditCard = creditCard; 
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditCreditCardDetailActivity.class);
        // NO_USER_ACTION keeps the launching activity's onUserLeaveHint from firing for this
        // transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // These key strings must match exactly what the editor reads.
        intent.putExtra("action_get_credit_card_detail", creditCard);
        intent.putExtra("action_getid_credit_card", creditCard.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 302);
    }
}
