/*
 * Reads b("square_ads") to choose which one of four ad containers is visible and fills it, whether
 * or not the task succeeded. Then it reads b("interstitial") to record and preload the
 * interstitial network. Each square-ad branch hides the other three views, so exactly one of
 * cardFbNative, cardAdmobNative, bannerAdmob and bannerFb stays visible.
 */
package app.handlers;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.FaceDownLockActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.admob.AdmobBannerHelper;
import app.util.DebugLog;

/**
 * Listener for FaceDownLockActivity responsible for updating ad UI elements
 * based on remote configuration and initializing interstitial ad logic.
 */
public class FaceDownConfigListener implements OnCompleteListener<Boolean> {
    public final FaceDownLockActivity activity;

    public FaceDownConfigListener(FaceDownLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Success only adds a log line. The ad setup below also runs when the task failed, using
        // whatever b returns at that point.
        if (task.isSuccessful()) {
            DebugLog.log("Config params updated: ", task.getResult().booleanValue(), "TAG");
        }

        // Handle banner/native ad visibility
        String adType = activity.adManager.b("square_ads");

        // equals is called on the returned string, so adType must not be null. Values that match
        // none of the four cases fall through to the AdMob banner default.
        if (adType.equals("admob_banner")) {
            activity.cardFbNative.setVisibility(View.GONE);
            activity.cardAdmobNative.setVisibility(View.GONE);
            activity.bannerAdmob.setVisibility(View.VISIBLE);
            activity.bannerFb.setVisibility(View.GONE);
            // The load is posted on bannerFb's queue rather than run inline, so it runs after this
            // callback has returned and the visibility changes are in place. The runnable fills
            // bannerAdmob, not bannerFb.
            activity.bannerFb.post(new FaceDownBannerRunnable(activity));
        } else if (adType.equals("admob_native")) {
            activity.cardFbNative.setVisibility(View.GONE);
            activity.cardAdmobNative.setVisibility(View.VISIBLE);
            activity.bannerAdmob.setVisibility(View.GONE);
            activity.bannerFb.setVisibility(View.GONE);

            String adUnitId = activity.getResources().getString(R.string.native_ad);
            // The native_ad unit goes into the AdMob card directly, without posting.
            AdmobBannerHelper.loadNativeAd(activity, adUnitId, activity.cardAdmobNative);
        } else if (adType.equals("fb_banner")) {
            activity.cardFbNative.setVisibility(View.GONE);
            activity.cardAdmobNative.setVisibility(View.GONE);
            activity.bannerAdmob.setVisibility(View.GONE);
            activity.bannerFb.setVisibility(View.VISIBLE);

            FacebookAdHelper.loadBanner(activity, activity.bannerFb);
        } else if (adType.equals("fb_native")) {
            activity.cardFbNative.setVisibility(View.VISIBLE);
            activity.cardAdmobNative.setVisibility(View.GONE);
            activity.bannerAdmob.setVisibility(View.GONE);
            activity.bannerFb.setVisibility(View.GONE);

            // Loads into nativeAdContainer rather than into the card view itself.
            FacebookAdHelper.loadNativeAd(activity, activity.nativeAdContainer);
        } else {
            activity.cardFbNative.setVisibility(View.GONE);
            activity.cardAdmobNative.setVisibility(View.GONE);
            activity.bannerAdmob.setVisibility(View.VISIBLE);
            activity.bannerFb.setVisibility(View.GONE);
            // Mirrors the admob_banner branch but posts the Alt runnable.
            activity.bannerFb.post(new FaceDownBannerRunnableAlt(activity));
        }

        // Handle interstitial ad initialization
        adType = activity.adManager.b("interstitial");
        // The network is recorded before loading. For example, "fb" is stored and then a Facebook
        // interstitial is created and loaded.
        AdConfigHelper.setInterstitialType(activity, adType);

        if (adType.equals("admob")) {
            String adUnitId = activity.getResources().getString(R.string.interstitial);
            AdMobInterstitialHelper.loadInterstitial(activity, adUnitId);
        } else if (adType.equals("fb")) {
            // The current field is passed in and replaced by the result, so interstitialAd
            // references the ad that is loaded next.
            activity.interstitialAd = FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        } else {
            String adUnitId = activity.getResources().getString(R.string.interstitial);
            // Unmatched interstitial values use the same AdMob unit as the admob branch.
            AdMobInterstitialHelper.loadInterstitial(activity, adUnitId);
        }
    }
}
