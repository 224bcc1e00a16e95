/*
 * Same banner load into admobBanner as SettingBannerRunnable. SettingConfigListener posts this one
 * when square_ads matches none of its known values.
 */
package app.handlers;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.SettingActivity;
import app.admob.AdmobBannerHelper;

public class SettingBannerRunnableAlt implements Runnable {
    public final SettingActivity activity;

    public SettingBannerRunnableAlt(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner_300X250), activity.admobBanner);
    }
}
