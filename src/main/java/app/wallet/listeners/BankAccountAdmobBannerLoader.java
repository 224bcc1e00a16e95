/*
 * Runnable posted to admobBannerContainer when the banner value is "admob"; it loads an AdMob
 * banner there with the unit id from R.string.banner, resolved at run time.
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewBankAccountDetailActivity;

import app.admob.AdmobBannerHelper;

public class BankAccountAdmobBannerLoader implements Runnable {
    public final ViewBankAccountDetailActivity activity;

    public BankAccountAdmobBannerLoader(ViewBankAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
