/*
 * Runnable that loads an AdMob banner with the R.string.banner unit into the passport screen's
 * admobBanner view. PassportConfigListener posts it to admobBanner for "banner" values other than
 * "admob" and "fb".
 */
package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewPassportDetailActivity;

public class PassportBannerPoster implements Runnable {
    public final ViewPassportDetailActivity passportActivity;

    public PassportBannerPoster(ViewPassportDetailActivity passportActivity) {
        this.passportActivity = passportActivity;
    }

    public void run() {
        AdmobBannerHelper.loadBanner(passportActivity,
                passportActivity.getResources().getString(R.string.banner),
                passportActivity.admobBanner);
    }
}
