/*
 * Loads an AdMob banner into the wallet category screen's admobContainer, passing the banner
 * string resource; WalletCategoryConfigAdListener posts it when the banner key is "admob".
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.WalletCategoryActivity;
import app.admob.AdmobBannerHelper;

public class WalletCategoryBannerLoader implements Runnable {
    public final WalletCategoryActivity activity;

    public WalletCategoryBannerLoader(WalletCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobContainer);
    }
}
