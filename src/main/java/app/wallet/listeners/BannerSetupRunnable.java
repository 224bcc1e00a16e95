package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewSocialNetworkDetailActivity;

/**
 * Posted runnable that loads an AdMob banner into the activity's admobContainer. The unit id
 * comes from R.string.banner.
 */
public class BannerSetupRunnable implements Runnable {
    public final ViewSocialNetworkDetailActivity activity;

    public BannerSetupRunnable(ViewSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(this.activity, this.activity.getResources().getString(R.string.banner), this.activity.admobContainer);
    }
}
