/*
 * Runs when IntruderDetailConfigListener meets a banner value other than "admob" or "fb". It loads
 * an AdMob banner with R.string.banner into the detail activity's bannerContainer.
 */
package app.ads.intruder;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.intruder.IntruderDetailActivity;

import app.admob.AdmobBannerHelper;

public class IntruderDetailDefaultBannerRunnable implements Runnable {


    public final IntruderDetailActivity activity;

    public IntruderDetailDefaultBannerRunnable(IntruderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerContainer);
    }
}
