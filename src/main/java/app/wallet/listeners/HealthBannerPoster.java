/*
 * Loads an AdMob banner into the health and hygiene view screen's bannerAdmobContainer with the
 * banner string resource; its body is the same as HealthBannerLoader's.
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewHealthAndHygieneDetailActivity;
import app.admob.AdmobBannerHelper;

public class HealthBannerPoster implements Runnable {
    public final ViewHealthAndHygieneDetailActivity activity;

    public HealthBannerPoster(ViewHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerAdmobContainer);
    }
}
