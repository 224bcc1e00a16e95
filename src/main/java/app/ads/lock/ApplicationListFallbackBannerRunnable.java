/*
 * Posted by the list listener's fallback branch for unmatched banner values; its run does the same
 * load into bannerAdmob, with the same string resource, as ApplicationListBannerRunnable.
 */
package app.ads.lock;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.ApplicationListActivity;

import app.admob.AdmobBannerHelper;

public class ApplicationListFallbackBannerRunnable implements Runnable {

    public final ApplicationListActivity activity;

    public ApplicationListFallbackBannerRunnable(ApplicationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(this.activity, this.activity.getResources().getString(R.string.banner),
                this.activity.bannerAdmob);
    }
}
