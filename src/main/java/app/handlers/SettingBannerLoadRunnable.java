/*
 * Deferred task that SettingAdConfigListener posts for the "admob_banner" value; once the UI
 * thread runs it, it loads the banner_300X250 unit into the settings screen's AdMob banner
 * container.
 */
package app.handlers;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.SettingNextActivity;

import app.admob.AdmobBannerHelper;

public class SettingBannerLoadRunnable implements Runnable {

        public final SettingNextActivity activity;

        public SettingBannerLoadRunnable(SettingNextActivity settingNextActivity) {
            this.activity = settingNextActivity;
        }

        @Override
        public void run() {
            AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner_300X250), activity.bannerAdmobContainer);
        }
    }
