/*
 * Completion callback that configures this activity's ads from its adConfig: "banner" picks which
 * of two containers is shown and which network loads into it, and "interstitial" picks the
 * interstitial network. The setup runs after every completion, successful or not; success only
 * adds a log line.
 */
package app.wallet.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewWebAccountDetailActivity;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

public class WebAccountAdConfigListener implements OnCompleteListener<Boolean> {
    public final ViewWebAccountDetailActivity activity;

    public WebAccountAdConfigListener(ViewWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // getResult is called only on success, so a failed task skips the log but still reaches
        // the ad setup.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }
        // The "banner" config value chooses which network fills the banner slot
        String adString = activity.adConfig.getString("banner");
        // Exactly one container stays visible. Any value other than "admob" or "fb" falls back to
        // an AdMob banner in admobContainer.
        if (adString.equals("admob")) {
            activity.admobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // The loader is posted, so the AdMob load runs after this callback returns instead of
            // during it.
            activity.admobContainer.post(new WebAccountAdmobBannerLoader(activity));
        } else if (adString.equals("fb")) {
            activity.admobContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            activity.admobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobContainer.post(new WebAccountDefaultBannerLoader(activity));
        }
        // AdConfigHelper gets the type before any load in every branch; unknown values fall back
        // to AdMob with R.string.interstitial.
        String adType = activity.adConfig.getString("interstitial");
        AdConfigHelper.setInterstitialType(activity, adType);
        if (adType.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (adType.equals("fb")) {
            // The object returned by createInterstitial is stored in interstitialAd before the
            // load, so the loaded ad is the one the activity keeps.
            activity.interstitialAd = FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
