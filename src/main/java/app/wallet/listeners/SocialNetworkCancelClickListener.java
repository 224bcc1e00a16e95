/*
 * Click handler that dismisses the social network activity's deleteDialog. The field is read at
 * click time, so it closes whichever dialog the activity holds then.
 */
package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditSocialNetworkDetailActivity;

public class SocialNetworkCancelClickListener implements View.OnClickListener {

  public final AddEditSocialNetworkDetailActivity activity;

  public SocialNetworkCancelClickListener(AddEditSocialNetworkDetailActivity activity) {this.activity =
      activity;}

  @Override
  public void onClick(View v) {
    activity.deleteDialog.dismiss();
  }
}
