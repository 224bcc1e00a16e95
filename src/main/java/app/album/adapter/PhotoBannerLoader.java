/*
 * Runnable that BannerConfigListener posts for the "admob" banner value. Its run body makes the
 * same AdmobBannerHelper call as PhotoBannerFallbackLoader.
 */
package app.album.adapter;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.photoVallet.PhotoActivity;

import app.admob.AdmobBannerHelper;

public class PhotoBannerLoader implements Runnable {
    public final PhotoActivity activity;

    public PhotoBannerLoader(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(this.activity, this.activity.getResources().getString(R.string.banner),
                this.activity.admobContainer);
    }
}
