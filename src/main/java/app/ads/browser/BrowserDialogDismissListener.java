package app.ads.browser;

import android.view.View;

import com.midaza.safefolder.securefolder.browser.BrowserActivity;

/**
 * Dismisses activity.infoDialog on click, so that field must hold a dialog before any click arrives.
 */
public class BrowserDialogDismissListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public BrowserDialogDismissListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.infoDialog.dismiss();
    }
}
