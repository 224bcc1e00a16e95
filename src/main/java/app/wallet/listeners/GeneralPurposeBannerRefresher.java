/*
 * Runs exactly the same load as GeneralPurposeBannerLoader: an AdMob banner with R.string.banner
 * into bannerAdmobContainer, read fresh from resources on every run.
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewGeneralPurposeDetailActivity;

import app.admob.AdmobBannerHelper;

public class GeneralPurposeBannerRefresher implements Runnable {
    public final ViewGeneralPurposeDetailActivity activity;

    public GeneralPurposeBannerRefresher(ViewGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerAdmobContainer);
    }
}
