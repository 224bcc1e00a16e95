package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditInsuranceDetailActivity;

import app.admob.AdmobBannerHelper;

/**
 * Loads an AdMob banner into bannerAdmobContainer using R.string.banner; it is posted when the
 * banner config value is "admob".
 */
public class InsuranceAdmobBannerLoader implements Runnable {
    public final AddEditInsuranceDetailActivity activity;

    public InsuranceAdmobBannerLoader(AddEditInsuranceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerAdmobContainer);
    }
}
