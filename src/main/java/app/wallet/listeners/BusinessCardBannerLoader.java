/*
 * Loads an AdMob banner into the business-card view screen's admobBannerContainer, passing the
 * text of the banner string resource; BusinessCardConfigAdListener posts it when the banner key is
 * "admob".
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewBusinessCardDetailActivity;
import app.admob.AdmobBannerHelper;

public class BusinessCardBannerLoader implements Runnable {
    public final ViewBusinessCardDetailActivity activity;

    public BusinessCardBannerLoader(ViewBusinessCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
