/*
 * Sets up ads on the settings screen whether or not the task succeeded. It picks one of four ad
 * slots from b("square_ads"), shows only that slot and loads it. Then it records the
 * b("interstitial") network and preloads that interstitial, keeping the AdMob result in
 * admobInterstitial or the Facebook ad in fbInterstitial.
 */
package app.handlers;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.SettingActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.admob.AdmobBannerHelper;
import app.util.DebugLog;

public class SettingConfigListener implements OnCompleteListener<Boolean> {
    public final SettingActivity activity;

    public SettingConfigListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Only the log depends on success. The ad setup below runs after failed tasks too.
        if (task.isSuccessful()) {
            DebugLog.log("Config params updated: ", task.getResult().booleanValue(), "TAG");
        }

        // Ad banner logic
        String ad = activity.adHelper.b("square_ads");
        // Each branch sets one of the four views VISIBLE and the other three GONE. equals is
        // called on ad, so it must not be null, and unmatched values use the AdMob banner default.
        if (ad.equals("admob_banner")) {
            activity.fbNativeCard.setVisibility(View.GONE);
            activity.admobNativeCard.setVisibility(View.GONE);
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);
            // Posted to admobBanner's queue, so the load runs after this callback once the
            // container is visible.
            activity.admobBanner.post(new SettingBannerRunnable(activity));

        } else if (ad.equals("admob_native")) {
            activity.fbNativeCard.setVisibility(View.GONE);
            activity.admobNativeCard.setVisibility(View.VISIBLE);
            activity.admobBanner.setVisibility(View.GONE);
            activity.fbBanner.setVisibility(View.GONE);
            // Loads the native_ad unit straight into admobNativeCard, without posting.
            AdmobBannerHelper.loadNativeAd(activity, activity.getResources().getString(R.string.native_ad), activity.admobNativeCard);

        } else if (ad.equals("fb_banner")) {
            activity.fbNativeCard.setVisibility(View.GONE);
            activity.admobNativeCard.setVisibility(View.GONE);
            activity.admobBanner.setVisibility(View.GONE);
            activity.fbBanner.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.fbBanner);

        } else if (ad.equals("fb_native")) {
            activity.fbNativeCard.setVisibility(View.VISIBLE);
            activity.admobNativeCard.setVisibility(View.GONE);
            activity.admobBanner.setVisibility(View.GONE);
            activity.fbBanner.setVisibility(View.GONE);
            // Facebook native content goes into fbNativeAdContainer rather than into the card
            // view.
            FacebookAdHelper.loadNativeAd(activity, activity.fbNativeAdContainer);

        } else {
            activity.fbNativeCard.setVisibility(View.GONE);
            activity.admobNativeCard.setVisibility(View.GONE);
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);
            activity.admobBanner.post(new SettingBannerRunnableAlt(activity));
        }

        // Interstitial logic
        ad = activity.adHelper.b("interstitial");
        AdConfigHelper.setInterstitialType(activity, ad);
        AdConfigHelper.setInterstitialType(activity, ad);
        Log.e("PM:contact:", "displayWelcomeMessage123:" + ad);
        if (ad.equals("admob")) {
            String id = activity.getResources().getString(R.string.interstitial);
            // The loader's return value replaces admobInterstitial, so the field holds whatever
            // this run's load returned.
            activity.admobInterstitial = AdMobInterstitialHelper.loadInterstitial(activity, id);
        } else if (ad.equals("fb")) {
            // The current fbInterstitial is passed in and replaced by the result before loading,
            // so the field references the ad being loaded.
            activity.fbInterstitial = FacebookAdHelper.createInterstitial(activity, activity.fbInterstitial);
            FacebookAdHelper.loadInterstitial(activity, activity.fbInterstitial);
        } else {
            String id = activity.getResources().getString(R.string.interstitial);
            // The fallback for unmatched values repeats the admob branch, including storing the
            // result.
            activity.admobInterstitial = AdMobInterstitialHelper.loadInterstitial(activity, id);
        }
    }
}
