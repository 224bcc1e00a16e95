/*
 * Reacts to the end of a config fetch by reading "banner" and "interstitial" from adManager and
 * starting the matching ad loads. Each banner branch shows one of admobBanner and bannerContainer
 * and hides the other. The interstitial type is stored through AdConfigHelper before its load
 * starts.
 */
package app.wallet.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewLicenseDetailActivity;

import app.util.DebugLog;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;

public class LicenseConfigListener implements OnCompleteListener<Boolean> {

    public final ViewLicenseDetailActivity activity;

    public LicenseConfigListener(ViewLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The result is only logged; a failed fetch still runs the choices below with whatever
        // adManager holds.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");

        }
        // Pick the ad network for the banner and the interstitial
        String typeBanner = activity.adManager.getString("banner");
        // Only exact "admob" and "fb" are matched; everything else, even an empty string, takes
        // the last branch.
        if (typeBanner.equals("admob")) {
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobBanner.post(new LicenseBannerShowRunnable(activity));
        } else if (typeBanner.equals("fb")) {
            activity.admobBanner.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // LicenseBannerPostRunnable has the same run body as LicenseBannerShowRunnable, so
            // unmatched types load the AdMob banner just as "admob" does.
            activity.admobBanner.post(new LicenseBannerPostRunnable(activity));
        }
        String interstitialType = activity.adManager.getString("interstitial");
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The created instance is stored back first so the load acts on it.
            activity.interstitialAd = FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        } else {
            // Unmatched interstitial types fall back to AdMob.
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }

}
