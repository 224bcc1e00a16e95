/*
 * Runnable that, when run, loads an AdMob banner using the R.string.banner unit string into the
 * social-network screen's admobContainer. ViewSocialNetworkConfigListener posts it to that
 * container when the "banner" value is "admob".
 */
package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewSocialNetworkDetailActivity;

public class SocialNetworkBannerRunnable implements Runnable {
    public final ViewSocialNetworkDetailActivity socialNetworkActivity;

    public SocialNetworkBannerRunnable(ViewSocialNetworkDetailActivity socialNetworkActivity) {
        this.socialNetworkActivity = socialNetworkActivity;
    }

    public void run() {
        AdmobBannerHelper.loadBanner(socialNetworkActivity,
                socialNetworkActivity.getResources().getString(R.string.banner),
                socialNetworkActivity.admobContainer);
    }
}
