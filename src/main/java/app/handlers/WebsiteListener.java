/*
 * Each click passes a fixed privacy-page address and the stored activity to
 * FacebookAdHelper.openUrl. The clicked view is ignored, so one instance can serve several views.
 */
package app.handlers;

import android.view.View;

import com.midaza.safefolder.securefolder.settings.SettingNextActivity;
import app.ads.FacebookAdHelper;

/**
 * Listener that opens the website.
 */
public class WebsiteListener implements View.OnClickListener {
    public final SettingNextActivity activity;

    public WebsiteListener(SettingNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FacebookAdHelper.openUrl(activity, "https://privacy-page.example");
    }
}
