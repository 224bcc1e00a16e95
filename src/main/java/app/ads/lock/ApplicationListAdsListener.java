/*
 * Once a Task<Boolean> completes, chooses the banner and interstitial networks for the application
 * list screen from the banner and interstitial config values read through activity.adLoader. The
 * banner branch shows one of two containers: AdMob loads are posted to bannerAdmob as Runnables,
 * while Facebook loads start at once into bannerContainer. Unlike the settings-screen listener,
 * the AdMob interstitial result is kept in activity.admobInterstitialAd.
 */
package app.ads.lock;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.ApplicationListActivity;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

public class ApplicationListAdsListener implements OnCompleteListener<Boolean> {

    public final ApplicationListActivity activity;

    public ApplicationListAdsListener(ApplicationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // getResult is called only on success, since a failed Task throws from it; the config is
        // applied either way.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }

        String bannerCfg = activity.adLoader.getString("banner");
        if (bannerCfg.equals("admob")) {
            activity.bannerAdmob.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.bannerAdmob.post(new ApplicationListBannerRunnable(activity));
        } else if (bannerCfg.equals("fb")) {
            activity.bannerAdmob.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            // Unmatched or empty banner values fall back to AdMob, the same as "admob".
            activity.bannerAdmob.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.bannerAdmob.post(new ApplicationListFallbackBannerRunnable(activity));
        }

        String interstitialCfg = activity.adLoader.getString("interstitial");
        // The raw config value is recorded before the load, even when the else branch substitutes
        // AdMob for it.
        AdConfigHelper.setInterstitialType(activity, interstitialCfg);
        if (interstitialCfg.equals("admob")) {
            activity.admobInterstitialAd = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialCfg.equals("fb")) {
            // The previous instance is passed in and replaced, then loaded.
            activity.fbInterstitialAd = FacebookAdHelper.createInterstitial(activity, activity.fbInterstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.fbInterstitialAd);
        } else {
            activity.admobInterstitialAd = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
