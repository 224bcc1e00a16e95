/*
 * Runnable posted by SelectMusicAdsConfigListener when the banner value is "admob". It loads the
 * R.string.banner unit into SelectMusicActivity's bannerAdmob container through AdmobBannerHelper.
 */
package app.music.ui;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.music.SelectMusicActivity;

import app.admob.AdmobBannerHelper;

public class SelectMusicBannerRunnable implements Runnable {

    public final SelectMusicActivity activity;

    public SelectMusicBannerRunnable(SelectMusicActivity selectMusicActivity) {
        this.activity = selectMusicActivity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), this.activity.bannerAdmob);
    }
}
