/*
 * Click handler that dismisses the general purpose activity's dialog. The field is read at click
 * time, so it closes whichever dialog the activity holds then.
 */
package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditGeneralPurposeDetailActivity;

public class GeneralPurposeCancelClickListener implements View.OnClickListener {

  public final AddEditGeneralPurposeDetailActivity activity;

  public GeneralPurposeCancelClickListener(AddEditGeneralPurposeDetailActivity activity) {this.activity =
      activity;}

  @Override
  public void onClick(View view) {
    activity.dialog.dismiss();
  }
}
