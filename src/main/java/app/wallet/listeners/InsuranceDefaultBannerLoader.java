package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditInsuranceDetailActivity;

import app.admob.AdmobBannerHelper;

/**
 * Identical to InsuranceAdmobBannerLoader, so the fallback branch also loads an AdMob banner into
 * bannerAdmobContainer.
 */
public class InsuranceDefaultBannerLoader implements Runnable {
    public final AddEditInsuranceDetailActivity activity;

    public InsuranceDefaultBannerLoader(AddEditInsuranceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerAdmobContainer);
    }
}
