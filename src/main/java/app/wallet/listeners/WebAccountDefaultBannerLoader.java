package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewWebAccountDetailActivity;

import app.admob.AdmobBannerHelper;

/**
 * Identical to WebAccountAdmobBannerLoader, so the fallback branch also loads an AdMob banner into
 * admobContainer.
 */
public class WebAccountDefaultBannerLoader implements Runnable {
    public final ViewWebAccountDetailActivity activity;

    public WebAccountDefaultBannerLoader(ViewWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobContainer);
    }
}
