/*
 * Loads an AdMob banner into the ID-card view screen's bannerAdmobContainer, passing the banner
 * string resource; IdCardConfigAdListener posts it when the banner key is "admob".
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewIdCardDetailActivity;
import app.admob.AdmobBannerHelper;

public class IdCardBannerLoader implements Runnable {
    public final ViewIdCardDetailActivity activity;

    public IdCardBannerLoader(ViewIdCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerAdmobContainer);
    }
}
