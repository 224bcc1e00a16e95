/*
 * Runs when IntruderConfigListener meets a banner value other than "admob" or "fb". It loads an
 * AdMob banner with R.string.banner into the activity's bannerContainer, the same call the "admob"
 * branch makes.
 */
package app.ads.intruder;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.intruder.IntruderActivity;

import app.admob.AdmobBannerHelper;

public class IntruderDefaultBannerRunnable implements Runnable {


    public final IntruderActivity activity;

    public IntruderDefaultBannerRunnable(IntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerContainer);
    }
}
