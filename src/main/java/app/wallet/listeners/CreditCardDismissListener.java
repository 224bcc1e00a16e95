/*
 * Click handler that closes the dialog given to its constructor. The dialog is held directly, so
 * every click dismisses that same dialog.
 */
package app.wallet.listeners;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.wallet.ViewCreditCardDetailActivity;

public class CreditCardDismissListener implements View.OnClickListener {

  public final Dialog dialog;

  public CreditCardDismissListener(ViewCreditCardDetailActivity activity, Dialog dialog) {this.dialog =
      dialog;}

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
