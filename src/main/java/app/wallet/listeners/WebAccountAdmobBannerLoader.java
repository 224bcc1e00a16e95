package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewWebAccountDetailActivity;

import app.admob.AdmobBannerHelper;

/**
 * Loads an AdMob banner into admobContainer using R.string.banner; it is posted when the
 * banner config value is "admob".
 */
public class WebAccountAdmobBannerLoader implements Runnable {
    public final ViewWebAccountDetailActivity activity;

    public WebAccountAdmobBannerLoader(ViewWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobContainer);
    }
}
