/*
 * Loads an AdMob banner into the license screen's bannerAdmobContainer, passing the banner string
 * resource; LicenseConfigAdListener posts it when the banner key is "admob".
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditLicenseDetailActivity;
import app.admob.AdmobBannerHelper;

public class LicenseBannerLoader implements Runnable {
    public final AddEditLicenseDetailActivity activity;

    public LicenseBannerLoader(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerAdmobContainer);
    }
}
