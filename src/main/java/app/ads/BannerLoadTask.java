package app.ads;

import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;

import app.admob.AdmobBannerHelper;

/**
 * Loads the home AdMob banner into the activity's banner container.
 */
public class BannerLoadTask implements Runnable {
    public final MainActivity activity;

    public BannerLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The ad unit id is read when the posted task runs, so the activity's resources must still be
     * reachable then.
     */
    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(
                activity,
                activity.getResources().getString(R.string.banner_home_300X250),
                activity.admobBannerContainer
        );
    }
}
