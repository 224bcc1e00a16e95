/*
 * Runs when the social media screen's config fetch completes, and does its work whether or not the
 * fetch succeeded. The "square_ads" value picks one of four containers to show and load, and
 * unrecognized values are treated as the AdMob banner. The "interstitial" value is then stored
 * through AdConfigHelper. The interstitial branch tests AdConfigHelper.getAdNetwork rather than
 * the value just read.
 */
package app.social.listeners;

import android.view.View;

import app.admob.AdmobBannerHelper;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.socialMedia.SocialMediaActivity;

public class SocialMediaAdConfigListener implements OnCompleteListener<Boolean> {
    public final SocialMediaActivity activity;

    public SocialMediaAdConfigListener(SocialMediaActivity settingNextActivity) {
        this.activity = settingNextActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            DebugLog.log("Config params updated: ", task.getResult().booleanValue(), "TAG");
        }

        // equals is called on this value, so it must not be null; the four names are matched
        // exactly, case included.
        String squarePlacement = activity.adManager.b("square_ads");
        if (squarePlacement.equals("admob_banner")) {
            activity.fbNativeCard.setVisibility(View.GONE);
            activity.admobNativeContainer.setVisibility(View.GONE);
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);
            activity.admobNativeContainer.setVisibility(View.GONE);
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);
            // The load is posted to the banner's queue, so it runs on the UI thread after this
            // method has finished setting visibilities.
            activity.admobBanner.post(new SocialBannerLoadRunnable(activity));
        } else if (squarePlacement.equals("admob_native")) {
            activity.fbNativeCard.setVisibility(View.GONE);
            activity.admobNativeContainer.setVisibility(View.VISIBLE);
            activity.admobBanner.setVisibility(View.GONE);
            activity.fbBanner.setVisibility(View.GONE);
            // The native unit id comes from the native_ad string resource and loads directly into
            // admobNativeContainer.
            AdmobBannerHelper.loadNativeAd(activity, activity.getResources().getString(R.string.native_ad), activity.admobNativeContainer);
        } else if (squarePlacement.equals("fb_banner")) {
            activity.fbNativeCard.setVisibility(View.GONE);
            activity.admobNativeContainer.setVisibility(View.GONE);
            activity.admobBanner.setVisibility(View.GONE);
            activity.fbBanner.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.fbBanner);
        } else if (squarePlacement.equals("fb_native")) {
            activity.fbNativeCard.setVisibility(View.VISIBLE);
            activity.admobNativeContainer.setVisibility(View.GONE);
            activity.admobBanner.setVisibility(View.GONE);
            activity.fbBanner.setVisibility(View.GONE);
            FacebookAdHelper.loadNativeAd(activity, activity.fbNativeAdContainer);
        } else {
            activity.fbNativeCard.setVisibility(View.GONE);
            activity.admobNativeContainer.setVisibility(View.GONE);
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);
            activity.admobBanner.post(new SocialBannerLoadFallbackRunnable(activity));
        }


        String interstitialPlacement = activity.adManager.b("interstitial");
        AdConfigHelper.setInterstitialType(activity, interstitialPlacement);

        // getAdNetwork is called again for each comparison; any result other than "admob" or "fb"
        // loads the AdMob interstitial.
        if (AdConfigHelper.getAdNetwork(activity).equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (AdConfigHelper.getAdNetwork(activity).equals("fb")) {
            // For "fb", nothing is created or loaded here; only the helper's interstitial is set
            // to null.
            FacebookAdHelper.setInterstitialAd(null);
        } else {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
