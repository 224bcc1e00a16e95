/*
 * Loads the AdMob banner named by the banner string resource into the activity's admobBanner view.
 * LicenseConfigListener posts it for "admob"; LicenseBannerPostRunnable runs the same call.
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewLicenseDetailActivity;

import app.admob.AdmobBannerHelper;

public class LicenseBannerShowRunnable implements Runnable {
    public final ViewLicenseDetailActivity activity;

    public LicenseBannerShowRunnable(ViewLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBanner);
    }
}
