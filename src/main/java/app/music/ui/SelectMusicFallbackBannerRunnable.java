/*
 * Runnable posted by SelectMusicAdsConfigListener for banner values other than "admob" and "fb".
 * It loads the R.string.banner unit into SelectMusicActivity's bannerAdmob container.
 */
package app.music.ui;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.music.SelectMusicActivity;

import app.admob.AdmobBannerHelper;

public class SelectMusicFallbackBannerRunnable implements Runnable {

    public final SelectMusicActivity activity;

    public SelectMusicFallbackBannerRunnable(SelectMusicActivity selectMusicActivity) {
        this.activity = selectMusicActivity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), this.activity.bannerAdmob);
    }
}
