package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.WalletCategoryActivity;
import app.admob.AdmobBannerHelper;

/**
 * Fallback runnable for unknown category banner config; loads the AdMob banner into
 * admobContainer.
 */
public class WalletCategoryBannerPoster implements Runnable {
    public final WalletCategoryActivity activity;

    public WalletCategoryBannerPoster(WalletCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobContainer);
    }
}
