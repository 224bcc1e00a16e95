/*
 * Opens the insurance editor for one Insurance item when its row is clicked, passing the item and
 * its id, and waits for a result under request code 702.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditInsuranceDetailActivity;
import com.midaza.safefolder.securefolder.walletModels.Insurance;

public class InsuranceClickListener implements View.OnClickListener {
    /**
     * Only its context is read, and it must be an Activity for the launch to succeed.
     */
    public final InsuranceAdapter adapter; 
    public final Insurance insurance; 
    
    public InsuranceClickListener(InsuranceAdapter adapter, Insurance insurance) {
        this.adapter = adapter; 
        this.insurance = insurance; 
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditInsuranceDetailActivity.class);
        // NO_USER_ACTION keeps the launching activity's onUserLeaveHint from being called.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Both key strings must match what the editor reads.
        intent.putExtra("action_get_insurance_detail", insurance);
        intent.putExtra("action_getid_insurance", insurance.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 702);
    }
}
