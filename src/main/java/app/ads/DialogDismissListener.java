package app.ads;

import android.view.View;

import com.midaza.safefolder.securefolder.MainActivity;

/**
 * Simple click listener to dismiss the shared alert dialog.
 */
public class DialogDismissListener implements View.OnClickListener {
    public final MainActivity activity;
    public DialogDismissListener(MainActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        // Does nothing when the activity is finishing or alertDialog is null.
        if (!activity.isFinishing() && activity.alertDialog != null) activity.alertDialog.dismiss();
    }
}
