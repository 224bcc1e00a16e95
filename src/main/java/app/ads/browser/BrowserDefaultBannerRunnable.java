/*
 * Runs when BrowserConfigListener meets a banner value other than "admob" or "fb". It loads an
 * AdMob banner with R.string.banner into bannerContainer, the same call the "admob" branch makes.
 */
package app.ads.browser;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.browser.BrowserActivity;

import app.admob.AdmobBannerHelper;

public class BrowserDefaultBannerRunnable implements Runnable {
    public final BrowserActivity activity;

    public BrowserDefaultBannerRunnable(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.bannerContainer);
    }
}
