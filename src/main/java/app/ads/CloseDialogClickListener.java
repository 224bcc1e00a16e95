package app.ads;

import android.view.View;

import com.midaza.safefolder.securefolder.MainActivity;

/**
 * Click listener to close the dialog safely.
 */
public class CloseDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public CloseDialogClickListener(MainActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        // Same guard as DialogDismissListener: nothing happens while finishing or when alertDialog
        // is null.
        if (!activity.isFinishing() && activity.alertDialog != null) activity.alertDialog.dismiss();
    }
}
