/*
 * Opens the edit screen for one social network entry, passing the record and its id as extras and
 * starting it for a result with request code 902, which the launching activity's onActivityResult
 * uses to recognise this return.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditSocialNetworkDetailActivity;
import com.midaza.safefolder.securefolder.walletModels.SocialNetwork;

public class SocialNetworkClickListener implements View.OnClickListener {
    public final SocialNetworkAdapter adapter;
    public final SocialNetwork network;

    public SocialNetworkClickListener(SocialNetworkAdapter adapter, SocialNetwork network) {
        this.adapter = adapter;
        this.network = network;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.adapter.context, AddEditSocialNetworkDetailActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The receiving activity has to read the extra under this exact key string.
        i.putExtra("action_get_social_nework_detail", this.network);
        i.putExtra("action_getid_social_network", this.network.getId());
        ((Activity) this.adapter.context).startActivityForResult(i, 902);
    }
}
