/*
 * Completion handler for a Boolean task in MusicActivity that then sets up ads from two config
 * values. The banner value chooses which of two containers is visible and how the banner loads.
 * The interstitial value is recorded through AdConfigHelper and picks the interstitial loader. The
 * setup runs whether or not the task succeeded.
 */
package app.music.ui;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.music.MusicActivity;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;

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
        // Only "admob" and "fb" are matched. Any other value takes the final branch, which loads
        // the same banner as "admob" through MusicBannerRunnable.
        String bannerType = activity.adConfigViewModel
                .b("banner");
        if (bannerType.equals("admob")) {
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // post queues the banner load on the UI thread, to run after this callback returns.
            activity.admobBannerContainer.post(new MusicBannerTask(activity));
        } else if (bannerType.equals("fb")) {
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.post(new MusicBannerRunnable(activity));
        }
        String interstitialType = activity.adConfigViewModel
                .b("interstitial");
        // The type is recorded on every path, including values that match neither branch.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            // The returned interstitial is kept in the activity's adMobInterstitialAd field.
            activity.adMobInterstitialAd = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            FacebookAdHelper.loadInterstitial(activity, activity.fbInterstitialAd = FacebookAdHelper.createInterstitial(activity, activity.fbInterstitialAd));
        } else {
            activity.adMobInterstitialAd = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
