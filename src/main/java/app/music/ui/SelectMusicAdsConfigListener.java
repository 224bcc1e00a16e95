package app.music.ui;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.music.SelectMusicActivity;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;

/**
 * Applies the remote banner and interstitial settings to the music picker, whether the fetch
 * succeeded or not.
 */
public class SelectMusicAdsConfigListener implements OnCompleteListener<Boolean> {
    public final SelectMusicActivity activity;

    public SelectMusicAdsConfigListener(SelectMusicActivity selectMusicActivity) {
        this.activity = selectMusicActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            app.util.DebugLog.log("Config params updated: ", task.getResult(), "TAG");
        }
        SelectMusicActivity selectMusicActivity = this.activity;
        String bannerType = selectMusicActivity.adHelper.b("banner");
        // The value must be non-null. Anything other than "admob" or "fb" takes the AdMob branch
        // through the fallback runnable.
        if (bannerType.equals("admob")) {
            selectMusicActivity.bannerAdmob.setVisibility(View.VISIBLE);
            selectMusicActivity.bannerContainer.setVisibility(View.GONE);
            selectMusicActivity.bannerAdmob.post(new SelectMusicBannerRunnable(selectMusicActivity));
        } else if (bannerType.equals("fb")) {
            selectMusicActivity.bannerAdmob.setVisibility(View.GONE);
            selectMusicActivity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(selectMusicActivity, selectMusicActivity.bannerContainer);
        } else {
            selectMusicActivity.bannerAdmob.setVisibility(View.VISIBLE);
            selectMusicActivity.bannerContainer.setVisibility(View.GONE);
            selectMusicActivity.bannerAdmob.post(new SelectMusicFallbackBannerRunnable(selectMusicActivity));
        }
        SelectMusicActivity selectMusicActivity2 = this.activity;
        String interstitialType = selectMusicActivity2.adHelper.b("interstitial");
        // The interstitial type is recorded before any load, including for unmatched values.
        AdConfigHelper.setInterstitialType(selectMusicActivity2, interstitialType);
        if (interstitialType.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(selectMusicActivity2, selectMusicActivity2.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The ad is created first and stored in the field, so the load below uses the new
            // instance.
            selectMusicActivity2.interstitialAd = FacebookAdHelper.createInterstitial(selectMusicActivity2, selectMusicActivity2.interstitialAd);
            FacebookAdHelper.loadInterstitial(selectMusicActivity2, selectMusicActivity2.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(selectMusicActivity2, selectMusicActivity2.getResources().getString(R.string.interstitial));
        }
    }
}
