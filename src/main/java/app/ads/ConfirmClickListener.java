package app.ads;

import android.view.View;

import com.midaza.safefolder.securefolder.MainActivity;

/**
 * Dismisses the dialog and starts the backup check.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public ConfirmClickListener(MainActivity activity) { this.activity = activity; }
    /**
     * The dialog is dismissed before checkDatabaseBackup runs, so the backup check starts with it
     * closed.
     */
    @Override public void onClick(View v) {
        activity.alertDialog.dismiss();
        activity.checkDatabaseBackup();
    }
}
