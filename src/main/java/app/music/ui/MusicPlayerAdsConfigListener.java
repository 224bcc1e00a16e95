package app.music.ui;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.music.MusicPlayerActivity;

import app.ads.AdConfigHelper;
import app.ads.FacebookAdHelper;

/**
 * Same banner setup as MusicAdsConfigListener, for the player screen. No interstitial is loaded
 * here.
 */
public class MusicPlayerAdsConfigListener implements OnCompleteListener<Boolean> {

    public final MusicPlayerActivity activity;

    public MusicPlayerAdsConfigListener(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            app.util.DebugLog.log("Config params updated: ", task.getResult(), "TAG");
        }
        MusicPlayerActivity musicPlayerActivity = this.activity;
        String bannerType = musicPlayerActivity.adHelper.b("banner");
        // A null value throws on equals. Unmatched values use the AdMob container through the
        // fallback runnable.
        if (bannerType.equals("admob")) {
            musicPlayerActivity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            musicPlayerActivity.bannerContainer.setVisibility(View.GONE);
            musicPlayerActivity.bannerAdmobContainer.post(new MusicPlayerBannerRunnable(musicPlayerActivity));
        } else if (bannerType.equals("fb")) {
            musicPlayerActivity.bannerAdmobContainer.setVisibility(View.GONE);
            musicPlayerActivity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(musicPlayerActivity, musicPlayerActivity.bannerContainer);
        } else {
            musicPlayerActivity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            musicPlayerActivity.bannerContainer.setVisibility(View.GONE);
            musicPlayerActivity.bannerAdmobContainer.post(new MusicPlayerFallbackBannerRunnable(musicPlayerActivity));
        }
        MusicPlayerActivity musicPlayerActivity2 = this.activity;
        // Only the interstitial type is recorded, whether or not the fetch succeeded. Nothing is
        // loaded on this screen.
        AdConfigHelper.setInterstitialType(musicPlayerActivity2, musicPlayerActivity2.adHelper.b("interstitial"));
    }
}
