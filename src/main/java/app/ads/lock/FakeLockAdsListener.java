/*
 * Once a Task<Boolean> completes, sets up the banner and interstitial on the fake-lock cover
 * screen from the banner and interstitial values read through activity.adManager. The banner
 * branch shows either admobBanner, loaded by a posted Runnable, or bannerContainer, loaded at once
 * with a Facebook banner. The interstitial type is recorded through AdConfigHelper before the
 * chosen network loads.
 */
package app.ads.lock;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.FakeLockCoverPagerActivity;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

public class FakeLockAdsListener implements OnCompleteListener<Boolean> {

    public final FakeLockCoverPagerActivity activity;

    public FakeLockAdsListener(FakeLockCoverPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // getResult throws on a failed Task, so it is read only on success; the ad setup below
        // continues either way.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }

        String bannerCfg = activity.adManager.getString("banner");
        if (bannerCfg.equals("admob")) {
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobBanner.post(new FakeLockBannerRunnable(activity));
        } else if (bannerCfg.equals("fb")) {
            activity.admobBanner.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            // Unmatched or empty banner values get the AdMob banner, with a separate fallback
            // Runnable doing the same load.
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobBanner.post(new FakeLockFallbackBannerRunnable(activity));
        }

        String interstitialCfg = activity.adManager.getString("interstitial");
        // The unconverted config value is recorded even when the else branch loads AdMob in its
        // place.
        AdConfigHelper.setInterstitialType(activity, interstitialCfg);
        if (interstitialCfg.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialCfg.equals("fb")) {
            // The previous instance is replaced and loaded. The AdMob result above is
            // not stored.
            activity.interstitialAd = FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
