package app.ads;

import android.app.Dialog;
import android.view.View;

import com.midaza.safefolder.securefolder.MainActivity;

/**
 * Closes only the dialog passed in, with no finishing or null check.
 */
public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissDialogClickListener(MainActivity activity, Dialog dialog) { this.dialog = dialog; }
    @Override public void onClick(View v) { dialog.dismiss(); }
}
