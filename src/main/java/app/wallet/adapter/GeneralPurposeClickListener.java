/*
 * Opens the general purpose editor for the clicked entry, passing the entry and its id, and waits
 * for a result under request code 1402.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditGeneralPurposeDetailActivity;
import com.midaza.safefolder.securefolder.walletModels.GeneralPurpose;

public class GeneralPurposeClickListener implements View.OnClickListener {
    public final GeneralPurposeAdapter adapter; 
    public final GeneralPurpose generalPurpose; 
    
    public GeneralPurposeClickListener(GeneralPurposeAdapter adapter, GeneralPurpose generalPurpose) {
        this.adapter = adapter; 
        this.generalPurpose = generalPurpose; 
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditGeneralPurposeDetailActivity.class);
        // NO_USER_ACTION keeps the current activity's onUserLeaveHint from being called for this
        // launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Both key strings must match exactly the ones the editor reads back.
        intent.putExtra("action_get_general_purpose_detail", generalPurpose);
        intent.putExtra("action_getid_general_purpose", generalPurpose.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1402);
    }
}
