package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditBusinessCardDetailsActivity;

import app.admob.AdmobBannerHelper;

/**
 * Loads the AdMob banner from the banner string resource into bannerAdmob, and must run on the
 * UI thread.
 */
public class BusinessCardBannerPostRunnable implements Runnable {

    public BusinessCardBannerPostRunnable(AddEditBusinessCardDetailsActivity activity) {
        this.activity = activity;
    }

    public final AddEditBusinessCardDetailsActivity activity;

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerAdmob);
    }
}
