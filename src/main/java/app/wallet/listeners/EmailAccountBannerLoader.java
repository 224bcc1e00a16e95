/*
 * Loads an AdMob banner into the email-account screen's admobBanner view, passing the text of the
 * banner string resource; EmailAccountConfigAdListener posts it when the banner key is "admob".
 */
package app.wallet.listeners;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditEmailAccountDetailActivity;
import app.admob.AdmobBannerHelper;

public class EmailAccountBannerLoader implements Runnable {
    public final AddEditEmailAccountDetailActivity activity;

    public EmailAccountBannerLoader(AddEditEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBanner);
    }
}
