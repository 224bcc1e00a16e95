/*
 * Opens the ecommerce editor for the clicked entry, passing it and its id, and waits for a result
 * under request code 1102.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditEcommerceDetailActivity;
import com.midaza.safefolder.securefolder.walletModels.Ecommerce;

public class EcommerceClickListener implements View.OnClickListener {
    public final EcommerceAdapter adapter; 
    public final Ecommerce ecommerce; 
    
    public EcommerceClickListener(EcommerceAdapter adapter, Ecommerce ecommerce) {
        this.adapter = adapter; 
        this.ecommerce = ecommerce; 
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditEcommerceDetailActivity.class);
        // NO_USER_ACTION keeps the current activity's onUserLeaveHint from being called here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Both keys must match the strings the editor reads.
        intent.putExtra("action_get_ecommerce_detail", ecommerce);
        intent.putExtra("action_getid_ecommerce", ecommerce.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1102);
    }
}
