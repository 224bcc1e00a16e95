package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditHealthAndHygieneDetailActivity;

import app.admob.AdmobBannerHelper;

/**
 * Posted for the "admob" banner type. It loads the banner string resource's ad into
 * admobBannerContainer.
 */
public class HealthHygieneBannerShowRunnable implements Runnable {
    public final AddEditHealthAndHygieneDetailActivity activity;

    public HealthHygieneBannerShowRunnable(AddEditHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
