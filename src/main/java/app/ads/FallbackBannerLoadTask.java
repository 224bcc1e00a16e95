package app.ads;

import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;

import app.admob.AdmobBannerHelper;

/**
 * Loads a fallback banner ad into the main AdMob banner container.
 */
public class FallbackBannerLoadTask implements Runnable {
    public final MainActivity activity;

    public FallbackBannerLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses the same ad unit and container as BannerLoadTask, so the fallback and "admob_banner"
     * paths show the same banner.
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
