/*
 * BusinessCardConfigAdListener posts this runnable for any banner value other than "admob" or
 * "fb"; its body matches BusinessCardBannerLoader, loading AdMob into admobBannerContainer.
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewBusinessCardDetailActivity;
import app.admob.AdmobBannerHelper;

public class BusinessCardBannerPoster implements Runnable {
    public final ViewBusinessCardDetailActivity activity;

    public BusinessCardBannerPoster(ViewBusinessCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
