/*
 * Loads an AdMob banner into the browser activity's bannerContainer, using the string from
 * R.string.banner, whenever it is run after being posted to that container.
 */
package app.ads.browser;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.browser.BrowserActivity;

import app.admob.AdmobBannerHelper;

public class BrowserAdmobBannerRunnable implements Runnable {
    public final BrowserActivity activity;

    public BrowserAdmobBannerRunnable(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerContainer);

    }
}
