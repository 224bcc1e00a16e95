package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditGeneralPurposeDetailActivity;

import app.admob.AdmobBannerHelper;

/**
 * Loads the AdMob banner from the banner string resource into admobBannerContainer, and must run on the
 * UI thread.
 */
public class GeneralPurposeBannerShowRunnable implements Runnable {


    public GeneralPurposeBannerShowRunnable(AddEditGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    public final AddEditGeneralPurposeDetailActivity activity;

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
