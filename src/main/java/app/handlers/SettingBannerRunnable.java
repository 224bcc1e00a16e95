/*
 * Loads the 300x250 AdMob banner into the settings screen's admobBanner when run.
 * SettingConfigListener posts it on that view's queue, so the load follows the visibility change
 * made in the same callback.
 */
package app.handlers;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.SettingActivity;
import app.admob.AdmobBannerHelper;

public class SettingBannerRunnable implements Runnable {
    public final SettingActivity activity;

    public SettingBannerRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner_300X250), activity.admobBanner);
    }
}
