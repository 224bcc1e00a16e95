/*
 * Click handler that dismisses the passport activity's dialog. The field is read at click time, so
 * the dialog the activity holds then is closed.
 */
package app.wallet.listeners;

import android.view.View;

import com.midaza.safefolder.securefolder.wallet.AddEditPassportDetailActivity;

public class PassportCancelClickListener implements View.OnClickListener {

  public final AddEditPassportDetailActivity activity;

  public PassportCancelClickListener(AddEditPassportDetailActivity activity) {this.activity =
      activity;}

  @Override
  public void onClick(View v) {
    activity.dialog.dismiss();
  }
}
