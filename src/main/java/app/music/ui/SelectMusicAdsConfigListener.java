/*
 * Completion handler for a Boolean task in SelectMusicActivity that sets up its banner and
 * interstitial ads from the "banner" and "interstitial" values. The banner value selects which of
 * bannerAdmob and bannerContainer is visible, along with the matching loader. The interstitial
 * value is recorded with AdConfigHelper and then picks the loader. Setup runs whether or not the
 * task succeeded.
 */
package app.music.ui;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.music.SelectMusicActivity;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;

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
        // Values other than "admob" and "fb" behave like "admob" but post
        // SelectMusicFallbackBannerRunnable.
        String bannerType = activity.adHelper.b("banner");
        if (bannerType.equals("admob")) {
            activity.bannerAdmob.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // post runs the load later on the UI thread, after this callback has returned.
            activity.bannerAdmob.post(new SelectMusicBannerRunnable(activity));
        } else if (bannerType.equals("fb")) {
            activity.bannerAdmob.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            activity.bannerAdmob.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.bannerAdmob.post(new SelectMusicFallbackBannerRunnable(activity));
        }
        String interstitialType = activity.adHelper.b("interstitial");
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // createInterstitial receives the current field value, and its result replaces that
            // field before loading. The activity's field and the ad being loaded are therefore the
            // same object.
            activity.interstitialAd = FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
