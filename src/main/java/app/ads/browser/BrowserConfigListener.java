/*
 * Chooses the browser screen's banner and interstitial ad networks once the remote-config fetch
 * task completes. The "banner" string from activity.adManager picks a container. "admob" and any
 * unrecognized value show bannerContainer, hide admobBannerContainer and post a runnable that
 * loads an AdMob banner. "fb" does the reverse and loads a Facebook banner into
 * admobBannerContainer. The "interstitial" string is saved through AdConfigHelper. It then either
 * loads an AdMob interstitial into admobInterstitialAd or creates and loads a Facebook one, and
 * unrecognized values fall back to AdMob.
 */
package app.ads.browser;

import android.view.View;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.browser.BrowserActivity;

public class BrowserConfigListener implements OnCompleteListener<Boolean> {
    public final BrowserActivity activity;

    public BrowserConfigListener(BrowserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete(Task<Boolean> task) {
        // The result is read only when task.isSuccessful() holds; the ad choice below runs either way, with
        // whatever values adManager returns.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }

        String bannerType = activity.adManager.getString("banner");
        if (bannerType.equals("admob")) {
            activity.bannerContainer.setVisibility(View.VISIBLE);
            activity.admobBannerContainer.setVisibility(View.GONE);
            // Posting queues the banner load on the container's UI-thread message queue, so it
            // runs after this callback returns and after the visibility change has been applied.
            activity.bannerContainer.post(new BrowserAdmobBannerRunnable(activity));

        } else if (bannerType.equals("fb")) {
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.admobBannerContainer);

        } else {
            activity.bannerContainer.setVisibility(View.VISIBLE);
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.bannerContainer.post(new BrowserDefaultBannerRunnable(activity));

        }

        String interstitialType = activity.adManager.getString("interstitial");
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            activity.admobInterstitialAd = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The current facebookInterstitialAd is passed in and replaced by the returned object,
            // so the load below and later readers of the field use that same instance.
            activity.facebookInterstitialAd = FacebookAdHelper.createInterstitial(activity, activity.facebookInterstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.facebookInterstitialAd);
        } else {
            activity.admobInterstitialAd = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
