/*
 * Posted by the fake-lock listener for unmatched banner values; its run loads the same AdMob
 * banner into admobBanner, with the same string resource, as FakeLockBannerRunnable.
 */
package app.ads.lock;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.FakeLockCoverPagerActivity;

import app.admob.AdmobBannerHelper;

public class FakeLockFallbackBannerRunnable implements Runnable {

    public final FakeLockCoverPagerActivity activity;

    public FakeLockFallbackBannerRunnable(FakeLockCoverPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(this.activity, this.activity.getResources().getString(R.string.banner),
                this.activity.admobBanner);
    }
}
