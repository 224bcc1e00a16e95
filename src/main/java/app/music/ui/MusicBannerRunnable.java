/*
 * Runnable posted to MusicActivity's admobBannerContainer for banner values other than "admob" and
 * "fb". It loads a banner with the R.string.banner unit into that container.
 */
package app.music.ui;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.music.MusicActivity;

import app.admob.AdmobBannerHelper;

public class MusicBannerRunnable implements Runnable {

    public final MusicActivity activity;

    public MusicBannerRunnable(MusicActivity musicActivity) {
        this.activity = musicActivity;
    }

    @Override
    public void run() {
        AdmobBannerHelper.loadBanner(activity, activity.getResources().getString(R.string.banner), this.activity.admobBannerContainer);
    }
}
