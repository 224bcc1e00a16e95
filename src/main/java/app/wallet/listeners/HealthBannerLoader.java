/*
 * Loads an AdMob banner into the health and hygiene view screen's bannerAdmobContainer, passing
 * the text of the banner string resource from the activity's resources.
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewHealthAndHygieneDetailActivity;
import app.admob.AdmobBannerHelper;

public class HealthBannerLoader implements Runnable {
    public final ViewHealthAndHygieneDetailActivity activity;

    public HealthBannerLoader(ViewHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerAdmobContainer);
    }
}
