package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditEcommerceDetailActivity;
import app.admob.AdmobBannerHelper;

/**
 * Runnable posted to the e-commerce screen's AdMob container; loads the banner into
 * admobBanner on the UI thread.
 */
public class EcommerceBannerLoader implements Runnable {
    public final AddEditEcommerceDetailActivity activity;

    public EcommerceBannerLoader(AddEditEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBanner);
    }
}
