package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditEcommerceDetailActivity;

import app.admob.AdmobBannerHelper;

/**
 * Loads an AdMob banner into admobBanner using R.string.banner; it is posted when the
 * banner config value is "admob".
 */
public class EcommerceAdmobBannerLoader implements Runnable {
    public final AddEditEcommerceDetailActivity activity;

    public EcommerceAdmobBannerLoader(AddEditEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBanner);
    }
}
