/*
 * Loads an AdMob banner into the ATM details screen's bannerAdmobContainer, passing the text of
 * the banner string resource; AtmConfigAdListener posts it when the banner key is "admob".
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditAtmDetailsActivity;
import app.admob.AdmobBannerHelper;

public class AtmBannerLoader implements Runnable {
    public final AddEditAtmDetailsActivity activity;

    public AtmBannerLoader(AddEditAtmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The resource is looked up when the posted runnable runs, not when it is constructed.
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerAdmobContainer);
    }
}
