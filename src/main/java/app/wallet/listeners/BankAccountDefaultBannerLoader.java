/*
 * Fallback Runnable posted when the banner value is neither "admob" nor "fb"; its run is the same
 * as BankAccountAdmobBannerLoader: an AdMob banner from R.string.banner into admobBannerContainer.
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewBankAccountDetailActivity;

import app.admob.AdmobBannerHelper;

public class BankAccountDefaultBannerLoader implements Runnable {
    public final ViewBankAccountDetailActivity activity;

    public BankAccountDefaultBannerLoader(ViewBankAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
