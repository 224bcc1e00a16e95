/*
 * Picks the banner and interstitial ad networks for the ATM details screen from two string keys in
 * the activity's adHelper, once the given task completes. For the banner, "admob" or any
 * unrecognised value shows bannerAdmobContainer, hides bannerContainer and posts a runnable that
 * loads AdMob there; "fb" does the reverse and loads a Facebook banner at once. The interstitial
 * value is recorded through AdConfigHelper before the matching network's interstitial is loaded,
 * again with AdMob as the fallback.
 */
package app.wallet.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditAtmDetailsActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

public class AtmConfigAdListener implements OnCompleteListener<Boolean> {
    public final AddEditAtmDetailsActivity activity;

    public AtmConfigAdListener(AddEditAtmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // This runs whether or not the check passes, so the ads below always use whatever values
        // adHelper holds now.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }
        String defaultBanner = activity.adHelper.getString("banner");
        if (defaultBanner.equals("admob")) {
            activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // Posting queues the load on the container's UI thread, so it runs after this callback
            // and the visibility changes above have finished.
            activity.bannerAdmobContainer.post(new AtmBannerLoader(activity));
        } else if (defaultBanner.equals("fb")) {
            activity.bannerAdmobContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            // Unrecognised values, for example an empty string, get the same layout as "admob".
            activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.bannerAdmobContainer.post(new AtmBannerPoster(activity));
        }
        String interstitialType = activity.adHelper.getString("interstitial");
        // The value is stored whatever it is, including values that match neither branch below.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The field is replaced before the load reads it, so this order must not change.
            activity.interstitialAd = FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
