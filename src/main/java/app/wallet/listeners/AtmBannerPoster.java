/*
 * AtmConfigAdListener posts this runnable for any banner value other than "admob" or "fb"; its
 * body matches AtmBannerLoader, loading AdMob into bannerAdmobContainer with the banner string
 * resource.
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditAtmDetailsActivity;
import app.admob.AdmobBannerHelper;

public class AtmBannerPoster implements Runnable {
    public final AddEditAtmDetailsActivity activity;

    public AtmBannerPoster(AddEditAtmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerAdmobContainer);
    }
}
