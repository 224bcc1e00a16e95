package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditHealthAndHygieneDetailActivity;

/**
 * Loads an AdMob banner into admobBannerContainer with the banner unit string. It keeps the activity
 * referenced until the posted task runs.
 */
public class HealthHygieneBannerRunnable implements Runnable {
    public final AddEditHealthAndHygieneDetailActivity healthHygieneActivity;

    public HealthHygieneBannerRunnable(AddEditHealthAndHygieneDetailActivity healthHygieneActivity) {
        this.healthHygieneActivity = healthHygieneActivity;
    }

    public void run() {
        AdmobBannerHelper.loadBanner(healthHygieneActivity,
                healthHygieneActivity.getResources().getString(R.string.banner),
                healthHygieneActivity.admobBannerContainer);
    }
}
