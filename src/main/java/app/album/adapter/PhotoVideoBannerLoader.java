/*
 * Runnable that loads an AdMob banner into PhotoVideoActivity's admobBannerContainer with the unit
 * id from the banner string resource. VideoBannerConfigListener posts it when "banner" is neither
 * "admob" nor "fb".
 */
package app.album.adapter;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.photoVallet.PhotoVideoActivity;

import app.admob.AdmobBannerHelper;

public class PhotoVideoBannerLoader implements Runnable {
    public final PhotoVideoActivity activity;

    public PhotoVideoBannerLoader(PhotoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(this.activity, this.activity.getResources().getString(R.string.banner),
                this.activity.admobBannerContainer);
    }
}
