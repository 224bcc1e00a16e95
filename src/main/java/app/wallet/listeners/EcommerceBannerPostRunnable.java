/*
 * Loads the AdMob banner named by the banner string resource into the activity's admobContainer.
 * EcommerceConfigListener posts it for unmatched banner types; its run body matches
 * EcommerceBannerShowRunnable's.
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewEcommerceDetailActivity;

import app.admob.AdmobBannerHelper;

public class EcommerceBannerPostRunnable implements Runnable {
    public final ViewEcommerceDetailActivity activity;

    public EcommerceBannerPostRunnable(ViewEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobContainer);
    }
}
