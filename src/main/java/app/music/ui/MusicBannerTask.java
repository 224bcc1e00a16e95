/*
 * Runnable posted to MusicActivity's admobBannerContainer when the banner value is "admob". It
 * loads the R.string.banner unit into that container through AdmobBannerHelper.
 */
package app.music.ui;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.music.MusicActivity;

import app.admob.AdmobBannerHelper;

public class MusicBannerTask implements Runnable {

    public final MusicActivity activity;

    public MusicBannerTask(MusicActivity musicActivity) {
        this.activity = musicActivity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), this.activity.admobBannerContainer);
    }
}
