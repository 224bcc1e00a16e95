/*
 * Opens the ID card editor for the clicked card with the card and its id as extras, and awaits a
 * result under request code 402.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditIdCardDetailActivity;
import com.midaza.safefolder.securefolder.walletModels.IdCard;

public class IdCardClickListener implements View.OnClickListener {
    public final IdCardAdapter adapter; 
    public final IdCard idCard; 
    
    public IdCardClickListener(IdCardAdapter adapter, IdCard idCard) {
        this.adapter = adapter; 
        this.idCard = idCard; 
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditIdCardDetailActivity.class);
        // NO_USER_ACTION stops the current activity's onUserLeaveHint from firing here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // These keys must match the editor's strings.
        intent.putExtra("action_get_id_card_detail", idCard);
        intent.putExtra("action_getid_id_card", idCard.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 402);
    }
}
