package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditWebAccountDetailActivity;

/**
 * Loads an AdMob banner into bannerAdmobContainer with the banner unit string. It holds the activity
 * until the posted task runs.
 */
public class WebAccountBannerRunnable implements Runnable {
    public final AddEditWebAccountDetailActivity webAccountActivity;

    public WebAccountBannerRunnable(AddEditWebAccountDetailActivity webAccountActivity) {
        this.webAccountActivity = webAccountActivity;
    }

    public void run() {
        AdmobBannerHelper.loadBanner(webAccountActivity,
                webAccountActivity.getResources().getString(R.string.banner),
                webAccountActivity.bannerAdmobContainer);
    }
}
