/*
 * Loads the AdMob banner named by the banner string resource into bannerAdmobContainer.
 * SocialNetworkConfigListener posts it for unmatched banner types; its run body matches
 * SocialNetworkBannerShowRunnable's exactly.
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditSocialNetworkDetailActivity;

import app.admob.AdmobBannerHelper;

public class SocialNetworkBannerPostRunnable implements Runnable {

    public final AddEditSocialNetworkDetailActivity activity;

    public SocialNetworkBannerPostRunnable(AddEditSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerAdmobContainer);
    }
}
