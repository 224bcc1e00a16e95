/*
 * Deferred task that SocialMediaAdConfigListener posts for unrecognized square-ad values; it loads
 * the banner_300X250 unit into the social screen's admobBanner container.
 */
package app.social.listeners;

import app.admob.AdmobBannerHelper;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.socialMedia.SocialMediaActivity;

public class SocialBannerLoadFallbackRunnable implements Runnable {
    public final SocialMediaActivity activity;

    public SocialBannerLoadFallbackRunnable(SocialMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner_300X250), activity.admobBanner);
    }
}
