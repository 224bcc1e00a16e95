/*
 * Runnable posted by MusicPlayerAdsConfigListener when the banner value is "admob". It loads the
 * R.string.banner unit into MusicPlayerActivity's bannerAdmobContainer.
 */
package app.music.ui;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.music.MusicPlayerActivity;

import app.admob.AdmobBannerHelper;

public class MusicPlayerBannerRunnable implements Runnable {

    public final MusicPlayerActivity activity;

    public MusicPlayerBannerRunnable(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), this.activity.bannerAdmobContainer);
    }
}
