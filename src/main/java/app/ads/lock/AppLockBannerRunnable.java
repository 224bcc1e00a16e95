/*
 * Runnable posted onto the settings screen's banner_square_admob view; when the view's queue runs
 * it, it loads a rectangle banner into that view with the string resource banner_300X250.
 */
package app.ads.lock;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.AppLockSettingActivity;

import app.admob.AdmobBannerHelper;

public class AppLockBannerRunnable implements Runnable {

    public final AppLockSettingActivity activity;

    public AppLockBannerRunnable(AppLockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadRectangleBanner(this.activity, this.activity.getResources().getString(R.string.banner_300X250),
                this.activity.banner_square_admob);
    }
}
