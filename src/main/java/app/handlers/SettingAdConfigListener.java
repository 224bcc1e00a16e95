/*
 * Runs when the settings screen's config fetch completes, and does its work whether or not the
 * fetch succeeded. The "square_ads" value picks which one of four containers on
 * SettingNextActivity stays visible; the other three are hidden and a load is started into the
 * visible one. The "interstitial" value is then stored through AdConfigHelper, and the matching
 * interstitial is loaded into the activity's admobInterstitialAd or fbInterstitialAd field.
 */
package app.handlers;

import android.view.View;

import app.admob.AdmobBannerHelper;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.SettingNextActivity;

// Shows the square ad slot chosen by the fetched config and prepares the interstitial.
public class SettingAdConfigListener implements OnCompleteListener<Boolean> {
    public final SettingNextActivity activity;

    public SettingAdConfigListener(SettingNextActivity settingNextActivity) {
        this.activity = settingNextActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // A failed task is not an error here: it only skips the log, and the keys below are still
        // read from adProvider.
        if (task.isSuccessful()) {
            DebugLog.log("Config params updated: ", task.getResult().booleanValue(), "TAG");
        }

        // equals is called on this value, so it must not be null; names match exactly, case
        // included, and anything else takes the last branch.
        String squarePlacement = activity.adProvider.b("square_ads");
        // Each branch sets all four containers so that only one is visible, for example
        // "fb_banner" shows fbBannerContainer and hides both native cards and the AdMob banner
        // container.
        if (squarePlacement.equals("admob_banner")) {
            activity.fbNativeCardContainer.setVisibility(View.GONE);
            activity.admobNativeCardContainer.setVisibility(View.GONE);
            activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            // The load is posted to the container's message queue, so it runs later on the UI
            // thread, after this callback has set every visibility.
            activity.bannerAdmobContainer.post(new SettingBannerLoadRunnable(activity));
        } else if (squarePlacement.equals("admob_native")) {
            activity.fbNativeCardContainer.setVisibility(View.GONE);
            activity.admobNativeCardContainer.setVisibility(View.VISIBLE);
            activity.bannerAdmobContainer.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            AdmobBannerHelper.loadNativeAd(activity, activity.getResources().getString(R.string.native_ad), activity.admobNativeCardContainer);
        } else if (squarePlacement.equals("fb_banner")) {
            activity.fbNativeCardContainer.setVisibility(View.GONE);
            activity.admobNativeCardContainer.setVisibility(View.GONE);
            activity.bannerAdmobContainer.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.fbBannerContainer);
        } else if (squarePlacement.equals("fb_native")) {
            activity.fbNativeCardContainer.setVisibility(View.VISIBLE);
            activity.admobNativeCardContainer.setVisibility(View.GONE);
            activity.bannerAdmobContainer.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            FacebookAdHelper.loadNativeAd(activity, activity.nativeAdContainer);
        } else {
            activity.fbNativeCardContainer.setVisibility(View.GONE);
            activity.admobNativeCardContainer.setVisibility(View.GONE);
            activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            activity.bannerAdmobContainer.post(new SettingBannerLoadFallbackRunnable(activity));
        }

        // The value is stored before any load starts, even when it matches neither "admob" nor
        // "fb".
        String interstitialPlacement = activity.adProvider.b("interstitial");
        AdConfigHelper.setInterstitialType(activity, interstitialPlacement);

        if (interstitialPlacement.equals("admob")) {
            activity.admobInterstitialAd = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialPlacement.equals("fb")) {
            // The current fbInterstitialAd is passed in and replaced by the returned object, so
            // the load on the next line uses the instance createInterstitial hands back.
            activity.fbInterstitialAd = FacebookAdHelper.createInterstitial(activity, activity.fbInterstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.fbInterstitialAd);
        } else {
            activity.admobInterstitialAd = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
