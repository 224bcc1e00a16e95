/*
 * Loads the 300x250 AdMob banner into the face-down screen's bannerAdmob when run. Posting it to a
 * view's queue runs the load after the current callback has applied its visibility changes.
 */
package app.handlers;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.FaceDownLockActivity;
import app.admob.AdmobBannerHelper;

public class FaceDownBannerRunnable implements Runnable {

    public final FaceDownLockActivity activity;

    public FaceDownBannerRunnable(FaceDownLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner_300X250), activity.bannerAdmob);
    }
}
