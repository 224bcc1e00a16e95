package app.music.ui;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.music.SelectMusicActivity;

/**
 * Posted on bannerAdmob when the banner value is "admob", and runs on the main thread.
 */
public class SelectMusicBannerRunnable implements Runnable {

    public final SelectMusicActivity activity;

    public SelectMusicBannerRunnable(SelectMusicActivity selectMusicActivity) {
        this.activity = selectMusicActivity;
    }

    @Override
    public void run() {
        SelectMusicActivity selectMusicActivity = this.activity;
        c.k.f.w.f0.h_2.o(selectMusicActivity, selectMusicActivity.getResources().getString(R.string.banner), this.activity.bannerAdmob);
    }
}
