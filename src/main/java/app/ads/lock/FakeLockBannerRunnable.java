/*
 * Runnable posted to the fake-lock screen's admobBanner view; when the view's queue runs it, it
 * loads an AdMob banner there using the banner string resource.
 */
package app.ads.lock;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.FakeLockCoverPagerActivity;

import app.admob.AdmobBannerHelper;

public class FakeLockBannerRunnable implements Runnable {

    public final FakeLockCoverPagerActivity activity;

    public FakeLockBannerRunnable(FakeLockCoverPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(this.activity, this.activity.getResources().getString(R.string.banner),
                this.activity.admobBanner);
    }
}
