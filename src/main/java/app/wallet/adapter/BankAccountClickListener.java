/*
 * Opens the edit screen for one bank account, passing the record and its id as extras and starting
 * it for a result with request code 202, which the launching activity's onActivityResult uses to
 * recognise this return.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditBankAccountDetailActivity;
import com.midaza.safefolder.securefolder.walletModels.BankAccount;

public class BankAccountClickListener implements View.OnClickListener {
    public final BankAccount account;
    public final BankAccountAdapter adapter;

    public BankAccountClickListener(BankAccountAdapter adapter, BankAccount account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.adapter.context, AddEditBankAccountDetailActivity.class);
        // Suppresses onUserLeaveHint on the current activity for this launch.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        i.putExtra("action_get_bank_account_detail", this.account);
        i.putExtra("action_getid_bank_account", this.account.getId());
        ((Activity) this.adapter.context).startActivityForResult(i, 202);
    }
}
