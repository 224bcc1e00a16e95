/*
 * Opens the email account editor for the clicked account, sending the account and its id, and
 * expects a result under request code 802.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditEmailAccountDetailActivity;
import com.midaza.safefolder.securefolder.walletModels.EmailAccount;

public class EmailAccountClickListener implements View.OnClickListener {
    public final EmailAccountAdapter adapter; 
    public final EmailAccount emailAccount; 
    
    public EmailAccountClickListener(EmailAccountAdapter adapter, EmailAccount emailAccount) {
        this.adapter = adapter; 
        this.emailAccount = emailAccount; 
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditEmailAccountDetailActivity.class);
        // NO_USER_ACTION stops the launching activity's onUserLeaveHint from firing for this
        // launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The editor must read these exact key strings.
        intent.putExtra("action_get_email_account_detail", emailAccount);
        intent.putExtra("action_getid_email_account", emailAccount.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 802);
    }
}
