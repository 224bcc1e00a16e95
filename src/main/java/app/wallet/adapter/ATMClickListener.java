/*
 * Opens the edit screen for one ATM, passing the record and its id as extras and starting it for a
 * result with request code 102, so the launching activity's onActivityResult can match this
 * return.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditAtmDetailsActivity;
import com.midaza.safefolder.securefolder.walletModels.ATM;

public class ATMClickListener implements View.OnClickListener {
    public final ATMAdapter adapter;
    public final ATM atm;

    public ATMClickListener(ATMAdapter adapter, ATM atm) {
        this.adapter = adapter;
        this.atm = atm;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.adapter.context, AddEditAtmDetailsActivity.class);
        // Keeps the current activity from getting onUserLeaveHint for this launch.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        i.putExtra("action_get_atm_detail", this.atm);
        i.putExtra("action_getid_atm", this.atm.getId());
        ((Activity) this.adapter.context).startActivityForResult(i, 102);
    }
}
