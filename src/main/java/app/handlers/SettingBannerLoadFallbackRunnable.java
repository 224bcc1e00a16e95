/*
 * Deferred task that SettingAdConfigListener posts to the settings screen's AdMob banner container
 * for unrecognized square-ad values; when run, it loads the banner_300X250 unit into that
 * container.
 */
package app.handlers;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.SettingNextActivity;

import app.admob.AdmobBannerHelper;

public class SettingBannerLoadFallbackRunnable implements Runnable {

        public final SettingNextActivity activity;

        public SettingBannerLoadFallbackRunnable(SettingNextActivity settingNextActivity) {
            this.activity = settingNextActivity;
        }

        @Override
        public void run() {
            AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner_300X250), activity.bannerAdmobContainer);
        }
    }
