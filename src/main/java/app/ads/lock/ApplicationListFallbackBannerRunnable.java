package app.ads.lock;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.ApplicationListActivity;

import c.k.f.w.f0.h_2;

/**
 * Makes the same call as ApplicationListBannerRunnable. It is posted when banner holds an
 * unrecognized value.
 */
public class ApplicationListFallbackBannerRunnable implements Runnable {

    public final ApplicationListActivity activity;

    public ApplicationListFallbackBannerRunnable(ApplicationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        h_2.o(this.activity, this.activity.getResources().getString(R.string.banner),
                this.activity.bannerAdmob);
    }
}
