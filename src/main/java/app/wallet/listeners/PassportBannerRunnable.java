/*
 * When run, loads an AdMob banner with the R.string.banner unit string into the passport screen's
 * admobBanner. PassportConfigListener posts it to admobBanner when the "banner" value is "admob".
 */
package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewPassportDetailActivity;

public class PassportBannerRunnable implements Runnable {
    public final ViewPassportDetailActivity passportActivity;

    public PassportBannerRunnable(ViewPassportDetailActivity passportActivity) {
        this.passportActivity = passportActivity;
    }

    public void run() {
        AdmobBannerHelper.loadBanner(passportActivity,
                passportActivity.getResources().getString(R.string.banner),
                passportActivity.admobBanner);
    }
}
