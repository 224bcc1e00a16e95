package app.ads;

import android.preference.PreferenceManager;
import android.view.View;

import com.midaza.safefolder.securefolder.MainActivity;

/**
 * Stores the "pref_show_info" flag and dismisses the dialog.
 */
public class DontShowAgainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public DontShowAgainClickListener(MainActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        if (!activity.isFinishing() && activity.alertDialog != null) {
            // commit writes synchronously, so the flag is stored before the dialog closes. If the
            // guard fails, nothing is written.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("pref_show_info", true).commit();
            activity.alertDialog.dismiss();
        }
    }
}
