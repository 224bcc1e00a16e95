/*
 * Runs when IntruderConfigListener meets the "admob" banner value. It loads an AdMob banner using
 * R.string.banner into the intruder screen's bannerContainer.
 */
package app.ads.intruder;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.intruder.IntruderActivity;

import app.admob.AdmobBannerHelper;

public class IntruderBannerRunnable implements Runnable {
    public final IntruderActivity activity;

    public IntruderBannerRunnable(IntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerContainer);
    }
}
