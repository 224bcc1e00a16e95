/*
 * Reacts to the end of a config fetch by choosing, from the strings adHelper returns for "banner"
 * and "interstitial", which ad network fills the screen's banner area and which one loads its
 * interstitial. Each banner branch shows one of the two containers and hides the other. The
 * interstitial choice is recorded through AdConfigHelper before the matching load starts.
 */
package app.wallet.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditBusinessInfoDetailActivity;

import app.util.DebugLog;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;

public class BusinessInfoConfigListener implements OnCompleteListener<Boolean> {
    public final AddEditBusinessInfoDetailActivity activity;

    public BusinessInfoConfigListener(AddEditBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The result is only logged; the ad choice below also runs after a failed fetch, using
        // whatever adHelper holds then.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");

        }
        // Pick the ad network for the banner and the interstitial
        String typeBanner = activity.adHelper.getString("banner");
        // Only "admob" and "fb" are matched exactly, case included; any other value, even an empty
        // one, takes the last branch, which also shows the AdMob container.
        if (typeBanner.equals("admob")) {
            activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // post queues the runnable on the container's UI message queue, so the banner load
            // starts after this callback returns, not inline.
            activity.bannerAdmobContainer.post(new AddEditBusinessInfoBannerRunnable(activity));
        } else if (typeBanner.equals("fb")) {
            activity.bannerAdmobContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.bannerAdmobContainer.post(new BusinessInfoBannerPoster(activity));
        }

        String interstitialType = activity.adHelper.getString("interstitial");
        // Recorded before any load and for every value, including ones that match neither network.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The returned instance is stored back before loading, so the next line loads whatever
            // createInterstitial returned.
            activity.interstitialAd = FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        } else {
            // Unmatched interstitial types fall back to an AdMob load with the same interstitial
            // resource as the "admob" branch.
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
