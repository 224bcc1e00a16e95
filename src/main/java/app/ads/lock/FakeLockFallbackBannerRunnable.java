package app.ads.lock;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.FakeLockCoverPagerActivity;

import c.k.f.w.f0.h_2;

/**
 * Makes the same call as FakeLockBannerRunnable. It is posted when banner holds an unrecognized
 * value.
 */
public class FakeLockFallbackBannerRunnable implements Runnable {

    public final FakeLockCoverPagerActivity activity;

    public FakeLockFallbackBannerRunnable(FakeLockCoverPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        h_2.o(this.activity, this.activity.getResources().getString(R.string.banner),
                this.activity.admobBanner);
    }
}
