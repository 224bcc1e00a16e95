/*
 * Runs when IntruderDetailConfigListener meets the "admob" banner value. When it runs on the UI
 * thread, it loads an AdMob banner from R.string.banner into IntruderDetailActivity's
 * bannerContainer.
 */
package app.ads.intruder;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.intruder.IntruderDetailActivity;

import app.admob.AdmobBannerHelper;

public class IntruderDetailBannerRunnable implements Runnable {
    public final IntruderDetailActivity activity;

    public IntruderDetailBannerRunnable(IntruderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerContainer);
    }
}
