package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditSocialNetworkDetailActivity;

import app.admob.AdmobBannerHelper;

/**
 * Posted for the "admob" banner type. It loads the banner string resource's ad into
 * bannerAdmobContainer.
 */
public class SocialNetworkBannerShowRunnable implements Runnable {

    public final AddEditSocialNetworkDetailActivity activity;

    public SocialNetworkBannerShowRunnable(AddEditSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerAdmobContainer);
    }
}
