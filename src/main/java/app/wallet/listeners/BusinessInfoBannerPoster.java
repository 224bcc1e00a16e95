package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditBusinessInfoDetailActivity;

/**
 * Loads an AdMob banner into bannerAdmobContainer with the banner unit string. It keeps the activity
 * referenced until the posted task runs.
 */
public class BusinessInfoBannerPoster implements Runnable {
    public final AddEditBusinessInfoDetailActivity businessInfoActivity;

    public BusinessInfoBannerPoster(AddEditBusinessInfoDetailActivity businessInfoActivity) {
        this.businessInfoActivity = businessInfoActivity;
    }

    public void run() {
        AdmobBannerHelper.loadBanner(businessInfoActivity,
                businessInfoActivity.getResources().getString(R.string.banner),
                businessInfoActivity.bannerAdmobContainer);
    }
}
