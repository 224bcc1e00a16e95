/*
 * LicenseConfigAdListener posts this runnable for any banner value other than "admob" or "fb"; its
 * body matches LicenseBannerLoader, loading AdMob into bannerAdmobContainer.
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditLicenseDetailActivity;
import app.admob.AdmobBannerHelper;

public class LicenseBannerPoster implements Runnable {
    public final AddEditLicenseDetailActivity activity;

    public LicenseBannerPoster(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerAdmobContainer);
    }
}
