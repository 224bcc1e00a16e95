/*
 * Loads the AdMob banner named by the banner string resource into the activity's admobContainer.
 * Its run body matches CreditCardBannerPostRunnable's, so posting either gives the same load.
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewCreditCardDetailActivity;

import app.admob.AdmobBannerHelper;

public class CreditCardBannerShowRunnable implements Runnable {
    public CreditCardBannerShowRunnable(ViewCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    public final ViewCreditCardDetailActivity activity;

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobContainer);
    }
}
