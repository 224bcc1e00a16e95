/*
 * Chooses the banner and interstitial ad networks for the email-account screen from the "banner"
 * and "interstitial" strings in the activity's adManager once the task completes. "fb" hides
 * admobBanner, shows bannerContainer and loads a Facebook banner there; "admob" posts
 * EmailAccountBannerLoader and any other value posts EmailAccountBannerRunnable, both after
 * showing admobBanner. The interstitial value is passed to AdConfigHelper, then the matching
 * interstitial is loaded, with AdMob for anything but "fb".
 */
package app.wallet.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditEmailAccountDetailActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

public class EmailAccountConfigAdListener implements OnCompleteListener<Boolean> {
    public final AddEditEmailAccountDetailActivity activity;

    public EmailAccountConfigAdListener(AddEditEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // A failed task only skips the log; the code below still reads adManager.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }
        String defaultBanner = activity.adManager.getString("banner");
        if (defaultBanner.equals("admob")) {
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // Posting queues the banner load on the view's UI thread, to run after this callback.
            activity.admobBanner.post(new EmailAccountBannerLoader(activity));
        } else if (defaultBanner.equals("fb")) {
            activity.admobBanner.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobBanner.post(new EmailAccountBannerRunnable(activity));
        }
        String interstitialType = activity.adManager.getString("interstitial");
        // Stored before loading, whether or not the value matches a branch.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The prepared ad is written to the field before the load reads it.
            activity.interstitialAd = FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
