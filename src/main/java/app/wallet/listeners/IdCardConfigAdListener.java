/*
 * Chooses the banner and interstitial ad networks for the ID-card view screen from the "banner"
 * and "interstitial" strings in the activity's adManager once the task completes. "fb" hides
 * bannerAdmobContainer, shows bannerContainer and loads a Facebook banner; "admob" posts
 * IdCardBannerLoader and any other value posts IdCardBannerRunnable, both after showing
 * bannerAdmobContainer. The interstitial value is handed to AdConfigHelper before the matching
 * interstitial is loaded, with AdMob for anything but "fb".
 */
package app.wallet.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewIdCardDetailActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

public class IdCardConfigAdListener implements OnCompleteListener<Boolean> {
    public final ViewIdCardDetailActivity activity;

    public IdCardConfigAdListener(ViewIdCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Only the log depends on success; the reads below run either way.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }
        String defaultBanner = activity.adManager.getString("banner");
        if (defaultBanner.equals("admob")) {
            activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // Posting queues the load on the container's UI thread, so it runs after this
            // callback.
            activity.bannerAdmobContainer.post(new IdCardBannerLoader(activity));
        } else if (defaultBanner.equals("fb")) {
            activity.bannerAdmobContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.bannerAdmobContainer.post(new IdCardBannerRunnable(activity));
        }
        String interstitialType = activity.adManager.getString("interstitial");
        // Stored before loading, for matched and unmatched values alike.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // Prepare assigns the field that the load then reads, so keep this order.
            activity.interstitialAd = FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
