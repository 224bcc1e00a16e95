package app.vault.core.main.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.midaza.safefolder.securefolder.settings.PatternPasswordActivity;

/**
 * OK on the "pattern changed" dialog: the change is reported back and the screen closes.
 */
public class OkClickListener implements DialogInterface.OnClickListener {
    public final PatternPasswordActivity activity;

    public OkClickListener(PatternPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
