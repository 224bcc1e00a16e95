/*
 * Chooses the banner and interstitial ad networks for the license screen from the "banner" and
 * "interstitial" strings in the activity's adHelper once the task completes. "fb" shows
 * bannerContainer and loads a Facebook banner directly; "admob" or any other value shows
 * bannerAdmobContainer and posts a runnable that loads AdMob into it. The interstitial value goes
 * to AdConfigHelper first, then the matching interstitial is loaded, with AdMob for values other
 * than "fb".
 */
package app.wallet.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditLicenseDetailActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

public class LicenseConfigAdListener implements OnCompleteListener<Boolean> {
    public final AddEditLicenseDetailActivity activity;

    public LicenseConfigAdListener(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // A failed task only skips this log; adHelper is read below either way.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }
        String defaultBanner = activity.adHelper.getString("banner");
        if (defaultBanner.equals("admob")) {
            activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // Posting defers the load to the container's UI queue, after this callback returns.
            activity.bannerAdmobContainer.post(new LicenseBannerLoader(activity));
        } else if (defaultBanner.equals("fb")) {
            activity.bannerAdmobContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.bannerAdmobContainer.post(new LicenseBannerPoster(activity));
        }
        String interstitialType = activity.adHelper.getString("interstitial");
        // Stored before loading, whatever the value.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The field must hold the prepared ad before the load reads it.
            activity.interstitialAd = FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
