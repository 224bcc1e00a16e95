/*
 * Opens the web account editor for the clicked account, sending the account and its id, and
 * expects a result under request code 1202.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditWebAccountDetailActivity;
import com.midaza.safefolder.securefolder.walletModels.WebAccount;

public class WebAccountClickListener implements View.OnClickListener {
    public final WebAccountAdapter adapter; 
    public final WebAccount webAccount; 
    
    public WebAccountClickListener(WebAccountAdapter adapter, WebAccount webAccount) {
        this.adapter = adapter; 
        this.webAccount = webAccount; 
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddEditWebAccountDetailActivity.class);
        // NO_USER_ACTION keeps the current activity's onUserLeaveHint from firing for this launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The editor must read these exact key strings to get the account and its id.
        intent.putExtra("action_get_web_account_detail", webAccount);
        intent.putExtra("action_getid_web_account", webAccount.getId());
        ((Activity) adapter.context).startActivityForResult(intent, 1202);
    }
}
