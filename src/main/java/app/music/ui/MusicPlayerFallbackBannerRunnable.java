/*
 * Runnable posted by MusicPlayerAdsConfigListener for banner values other than "admob" and "fb".
 * It loads the same R.string.banner unit into bannerAdmobContainer as the "admob" path.
 */
package app.music.ui;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.music.MusicPlayerActivity;

import app.admob.AdmobBannerHelper;

public class MusicPlayerFallbackBannerRunnable implements Runnable {

    public final MusicPlayerActivity activity;

    public MusicPlayerFallbackBannerRunnable(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), this.activity.bannerAdmobContainer);
    }
}
