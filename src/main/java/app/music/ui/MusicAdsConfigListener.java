package app.music.ui;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.music.MusicActivity;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;

/**
 * Applies the remote ad settings once the fetch finishes, whether it succeeded or not. Only the
 * log line depends on success.
 */
public class MusicAdsConfigListener implements OnCompleteListener<Boolean> {

    public final MusicActivity activity;

    public MusicAdsConfigListener(MusicActivity musicActivity) {
        this.activity = musicActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            app.util.DebugLog.log("Config params updated: ", task
                    .getResult(), "TAG");
        }
        MusicActivity musicActivity = this.activity;
        String bannerType = musicActivity.adConfigViewModel
                .b("banner");
        // bannerType must be non-null. Any value other than "admob" or "fb", including an empty
        // one, falls through to the AdMob branch.
        if (bannerType.equals("admob")) {
            // After each branch, exactly one of the two banner containers is visible.
            musicActivity.admobBannerContainer.setVisibility(View.VISIBLE);
            musicActivity.bannerContainer.setVisibility(View.GONE);
            musicActivity.admobBannerContainer.post(new MusicBannerTask(musicActivity));
        } else if (bannerType.equals("fb")) {
            musicActivity.admobBannerContainer.setVisibility(View.GONE);
            musicActivity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(musicActivity, musicActivity.bannerContainer);
        } else {
            musicActivity.admobBannerContainer.setVisibility(View.VISIBLE);
            musicActivity.bannerContainer.setVisibility(View.GONE);
            musicActivity.admobBannerContainer.post(new MusicBannerRunnable(musicActivity));
        }
        MusicActivity musicActivity2 = this.activity;
        String interstitialType = musicActivity2.adConfigViewModel
                .b("interstitial");
        // The interstitial type is recorded before loading, including for unmatched values.
        AdConfigHelper.setInterstitialType(musicActivity2, interstitialType);
        if (interstitialType.equals("admob")) {
            musicActivity2.adMobInterstitialAd = AdMobInterstitialHelper.loadInterstitial(musicActivity2, musicActivity2.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The assignment inside the argument runs first, so loadInterstitial receives the
            // newly created ad and the field holds it.
            FacebookAdHelper.loadInterstitial(musicActivity2, musicActivity2.fbInterstitialAd = FacebookAdHelper.createInterstitial(musicActivity2, musicActivity2.fbInterstitialAd));
        } else {
            musicActivity2.adMobInterstitialAd = AdMobInterstitialHelper.loadInterstitial(musicActivity2, musicActivity2.getResources().getString(R.string.interstitial));
        }
    }
}
