/*
 * Opens the business info editor for the clicked entry, passing the entry and its id, and expects
 * a result under request code 1302.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditBusinessInfoDetailActivity;
import com.midaza.safefolder.securefolder.walletModels.BusinessInfo;

public class BusinessInfoClickListener implements View.OnClickListener {
    public final BusinessInfoAdapter adapter;
    public final BusinessInfo businessInfo;

    public BusinessInfoClickListener(BusinessInfoAdapter adapter, BusinessInfo businessInfo) {
        this.adapter = adapter;
        this.businessInfo = businessInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditBusinessInfoDetailActivity.class);
        // NO_USER_ACTION stops the current activity's onUserLeaveHint from being called for this
        // launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The editor must read these exact key strings to find the entry and id.
        intent.putExtra("action_get_business_info_detail", businessInfo);
        intent.putExtra("action_getid_business_info", businessInfo.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1302);
    }
}
