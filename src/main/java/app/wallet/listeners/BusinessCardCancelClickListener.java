/*
 * Click handler that dismisses the business card activity's dialog. The field is read at click
 * time, so it closes whichever dialog the activity holds then.
 */
package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditBusinessCardDetailsActivity;

public class BusinessCardCancelClickListener implements View.OnClickListener {

  public final AddEditBusinessCardDetailsActivity activity;

  public BusinessCardCancelClickListener(AddEditBusinessCardDetailsActivity activity) {this.activity =
      activity;}

  @Override
  public void onClick(View v) {
    activity.dialog.dismiss();
  }
}
