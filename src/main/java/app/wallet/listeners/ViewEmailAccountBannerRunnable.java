/*
 * When run, loads an AdMob banner with the R.string.banner unit into the email-account screen's
 * admobContainer. EmailAccountConfigListener posts it to that container when "banner" is "admob",
 * and EmailAccountBannerPoster does the same load.
 */
package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewEmailAccountDetailActivity;

public class ViewEmailAccountBannerRunnable implements Runnable {
    public final ViewEmailAccountDetailActivity emailAccountActivity;

    public ViewEmailAccountBannerRunnable(ViewEmailAccountDetailActivity emailAccountActivity) {
        this.emailAccountActivity = emailAccountActivity;
    }

    public void run() {
        AdmobBannerHelper.loadBanner(emailAccountActivity,
                emailAccountActivity.getResources().getString(R.string.banner),
                emailAccountActivity.admobContainer);
    }
}
