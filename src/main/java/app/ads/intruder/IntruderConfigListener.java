/*
 * Completes the intruder screen's ad setup after its remote-config fetch finishes, reading both
 * choices from activity.adConfigViewModel. The "banner" value selects a container. "admob" and
 * unrecognized values show bannerContainer and post a runnable that loads an AdMob banner. "fb"
 * shows admobBannerContainer and fills it with a Facebook banner. The "interstitial" value is
 * saved through AdConfigHelper. It then loads either an AdMob interstitial into
 * admobInterstitialAd or a Facebook one into fbInterstitialAd.
 */
package app.ads.intruder;

import android.view.View;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.intruder.IntruderActivity;

public class IntruderConfigListener implements OnCompleteListener<Boolean> {
    public final IntruderActivity activity;

    public IntruderConfigListener(IntruderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete(Task<Boolean> task) {
        // The result is read only when task.isSuccessful() holds; the ad choice below runs either way.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }
        String bannerType = activity.adConfigViewModel.getString("banner");
        if (bannerType.equals("admob")) {
            activity.bannerContainer.setVisibility(View.VISIBLE);
            activity.admobBannerContainer.setVisibility(View.GONE);
            // Posting queues the load on the container's UI-thread queue instead of running it
            // inside this completion callback.
            activity.bannerContainer.post(new IntruderBannerRunnable(activity));

        } else if (bannerType.equals("fb")) {
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.admobBannerContainer);

        } else {
            activity.bannerContainer.setVisibility(View.VISIBLE);
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.bannerContainer.post(new IntruderDefaultBannerRunnable(activity));
        }

        String interstitialType = activity.adConfigViewModel.getString("interstitial");
        // The type is saved before the load starts, so the stored value matches whichever branch
        // runs below.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            activity.admobInterstitialAd = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The current fbInterstitialAd is passed to createInterstitial, and the returned
            // object replaces the field before loading.
            activity.fbInterstitialAd = FacebookAdHelper.createInterstitial(activity, activity.fbInterstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.fbInterstitialAd);
        } else {
            activity.admobInterstitialAd = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }

    }

}
