/*
 * Loads the AdMob banner named by the banner string resource into the activity's admobContainer.
 * EcommerceConfigListener posts it for the "admob" banner type; EcommerceBannerPostRunnable runs
 * the same call.
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewEcommerceDetailActivity;

import app.admob.AdmobBannerHelper;

public class EcommerceBannerShowRunnable implements Runnable {
    public final ViewEcommerceDetailActivity activity;

    public EcommerceBannerShowRunnable(ViewEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobContainer);
    }


}
