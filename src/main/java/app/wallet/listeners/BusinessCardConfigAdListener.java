/*
 * Chooses the banner and interstitial ad networks for the business-card view screen from the
 * "banner" and "interstitial" strings in the activity's adManager once the task completes. "fb"
 * shows bannerContainer and loads a Facebook banner directly; "admob" or any other value shows
 * admobBannerContainer and posts a runnable that loads AdMob into it. The interstitial value goes
 * to AdConfigHelper first, then the matching interstitial is loaded, with AdMob used for values
 * other than "fb".
 */
package app.wallet.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewBusinessCardDetailActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

public class BusinessCardConfigAdListener implements OnCompleteListener<Boolean> {
    public final ViewBusinessCardDetailActivity activity;

    public BusinessCardConfigAdListener(ViewBusinessCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // A failed task only skips this log line; the reads below use whatever adManager currently
        // holds.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }
        String defaultBanner = activity.adManager.getString("banner");
        if (defaultBanner.equals("admob")) {
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // The post puts the load on the container's UI queue, so it runs after this callback
            // returns.
            activity.admobBannerContainer.post(new BusinessCardBannerLoader(activity));
        } else if (defaultBanner.equals("fb")) {
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.post(new BusinessCardBannerPoster(activity));
        }
        String interstitialType = activity.adManager.getString("interstitial");
        // Recorded before any load, for matched and unmatched values alike.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The prepared ad is stored back on the activity before the load reads that same field.
            activity.interstitialAd = FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
