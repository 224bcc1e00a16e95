/*
 * Posted by the settings listener's branch for unmatched square_ads values; its run does the same
 * rectangle banner load into banner_square_admob, with the same string resource, as
 * AppLockBannerRunnable.
 */
package app.ads.lock;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.AppLockSettingActivity;

import app.admob.AdmobBannerHelper;

public class AppLockFallbackBannerRunnable implements Runnable {

    public final AppLockSettingActivity activity;

    public AppLockFallbackBannerRunnable(AppLockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadRectangleBanner(this.activity, this.activity.getResources().getString(R.string.banner_300X250),
                this.activity.banner_square_admob);
    }
}
