/*
 * Opens the business card editor for one card when its row is clicked, and waits for a result
 * under request code 1002, which differs from the codes of the other listeners here.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditBusinessCardDetailsActivity;
import com.midaza.safefolder.securefolder.walletModels.BusinessCard;

public class BusinessCardClickListener implements View.OnClickListener {
    public final BusinessCardAdapter adapter; 
    public final BusinessCard businessCard; 
    
    public BusinessCardClickListener(BusinessCardAdapter adapter, BusinessCard businessCard) {
        this.adapter = adapter; 
        this.businessCard = businessCard; 
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditBusinessCardDetailsActivity.class);
        // NO_USER_ACTION keeps the launching activity's onUserLeaveHint from firing for this
        // launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Both extra keys must match exactly the strings the editor reads.
        intent.putExtra("action_get_business_card_detail", businessCard);
        intent.putExtra("action_getid_business_card", businessCard.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1002);
    }
}
