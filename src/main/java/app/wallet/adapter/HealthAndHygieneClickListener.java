/*
 * Opens the health and hygiene editor for the clicked entry, sending the entry and its id, and
 * expects a result under request code 1502.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditHealthAndHygieneDetailActivity;
import com.midaza.safefolder.securefolder.walletModels.HealthandHygiene;

public class HealthAndHygieneClickListener implements View.OnClickListener {
    public final HealthAndHygieneAdapter adapter; 
    public final HealthandHygiene healthAndHygiene; 
    
    public HealthAndHygieneClickListener(HealthAndHygieneAdapter adapter, HealthandHygiene healthandHygiene) {
        this.adapter = adapter; 
        this.healthAndHygiene = healthandHygiene; 
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditHealthAndHygieneDetailActivity.class);
        // NO_USER_ACTION keeps the launching activity's onUserLeaveHint from firing for this
        // transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The editor must read these key strings exactly as written, hyphen included.
        intent.putExtra("action_get_health-and_hygiene_detail", healthAndHygiene);
        intent.putExtra("action_getid_health_hygiene", healthAndHygiene.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1502);
    }
}
