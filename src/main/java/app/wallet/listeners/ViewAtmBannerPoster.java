package app.wallet.listeners;

import app.admob.AdmobBannerHelper;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewAtmDetailActivity;

/**
 * Loads an AdMob banner into admobBannerContainer. It keeps the activity referenced until the posted
 * task runs.
 */
public class ViewAtmBannerPoster implements Runnable {
    public final ViewAtmDetailActivity atmActivity;

    public ViewAtmBannerPoster(ViewAtmDetailActivity atmActivity) {
        this.atmActivity = atmActivity;
    }

    public void run() {
        AdmobBannerHelper.loadBanner(atmActivity,
                atmActivity.getResources().getString(R.string.banner),
                atmActivity.admobBannerContainer);
    }
}
