/*
 * Behaves like WebsiteListener: each click hands the same fixed address and the stored activity to
 * FacebookAdHelper.openUrl, whichever view was clicked.
 */
package app.handlers;

import android.view.View;

import com.midaza.safefolder.securefolder.settings.SettingNextActivity;
import app.ads.FacebookAdHelper;

public class WebsiteListenerAlt implements View.OnClickListener {
    public final SettingNextActivity activity;

    public WebsiteListenerAlt(SettingNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FacebookAdHelper.openUrl(activity, "https://privacy-page.example");
    }
}
