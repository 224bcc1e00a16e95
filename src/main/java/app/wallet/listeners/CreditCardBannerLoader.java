package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditCreditCardDetailActivity;

import app.admob.AdmobBannerHelper;

/**
 * Loads an AdMob banner into the activity's bannerAdmobContainer when run, using the unit id from
 * R.string.banner.
 */
public class CreditCardBannerLoader implements Runnable {
    public final AddEditCreditCardDetailActivity activity;

    public CreditCardBannerLoader(AddEditCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerAdmobContainer);
    }
}
