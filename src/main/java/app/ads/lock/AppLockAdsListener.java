/*
 * Once a Task<Boolean> completes, picks which square ad to show on the app-lock settings screen
 * and which interstitial network to load, from two string config values read through
 * activity.adConfigViewModel. The square-ad branch makes exactly one of four containers visible
 * and starts the matching load, with AdMob banners deferred through a Runnable posted to their
 * view. The interstitial choice is first handed to AdConfigHelper.setInterstitialType, then
 * loaded. The config is read whether or not the task succeeded.
 */
package app.ads.lock;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.AppLockSettingActivity;

import app.admob.AdmobBannerHelper;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

public class AppLockAdsListener implements OnCompleteListener<Boolean> {

    public final AppLockSettingActivity activity;

    public AppLockAdsListener(AppLockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // getResult is read only on success, because a failed Task throws from getResult; a failed
        // task still falls through to the config reads below.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }

        String squareAdsCfg = activity.adConfigViewModel.getString("square_ads");
        if (squareAdsCfg.equals("admob_banner")) {
            activity.NativeCard.setVisibility(View.GONE);
            activity.banner_square_admob_native.setVisibility(View.GONE);
            activity.banner_square_admob.setVisibility(View.VISIBLE);
            activity.banner_square_fb.setVisibility(View.GONE);
            // Posting defers the load to the view's message queue, so it runs on the UI thread
            // after the current work, unlike the native and Facebook loads, which start at once.
            activity.banner_square_admob.post(new AppLockBannerRunnable(activity));
        } else if (squareAdsCfg.equals("admob_native")) {
            activity.NativeCard.setVisibility(View.GONE);
            activity.banner_square_admob_native.setVisibility(View.VISIBLE);
            activity.banner_square_admob.setVisibility(View.GONE);
            activity.banner_square_fb.setVisibility(View.GONE);

            AdmobBannerHelper.loadNativeAd(activity, activity.getResources().getString(R.string.native_ad),
                    activity.banner_square_admob_native);
        } else if (squareAdsCfg.equals("fb_banner")) {
            activity.NativeCard.setVisibility(View.GONE);
            activity.banner_square_admob_native.setVisibility(View.GONE);
            activity.banner_square_admob.setVisibility(View.GONE);
            activity.banner_square_fb.setVisibility(View.VISIBLE);

            FacebookAdHelper.loadRectangleBanner(activity, activity.banner_square_fb);
        } else if (squareAdsCfg.equals("fb_native")) {
            activity.NativeCard.setVisibility(View.VISIBLE);
            activity.banner_square_admob_native.setVisibility(View.GONE);
            activity.banner_square_admob.setVisibility(View.GONE);
            activity.banner_square_fb.setVisibility(View.GONE);

            FacebookAdHelper.loadNativeAd(activity, activity.fbNativeAdLayout);
        } else {
            // Any value not matched above, such as an empty string, lands here and shows the AdMob
            // rectangle banner just as admob_banner does.
            activity.NativeCard.setVisibility(View.GONE);
            activity.banner_square_admob_native.setVisibility(View.GONE);
            activity.banner_square_admob.setVisibility(View.VISIBLE);
            activity.banner_square_fb.setVisibility(View.GONE);
            activity.banner_square_admob.post(new AppLockFallbackBannerRunnable(activity));
        }

        String interstitialCfg = activity.adConfigViewModel.getString("interstitial");
        // The raw value is recorded before loading, so an unrecognised value is stored as is while
        // the else branch below still loads an AdMob interstitial.
        AdConfigHelper.setInterstitialType(activity, interstitialCfg);
        if (interstitialCfg.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialCfg.equals("fb")) {
            // The previous instance is passed in and replaced by the result, which is then loaded.
            activity.mInterstitialAdFB = FacebookAdHelper.createInterstitial(activity, activity.mInterstitialAdFB);
            FacebookAdHelper.loadInterstitial(activity, activity.mInterstitialAdFB);
        } else {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
