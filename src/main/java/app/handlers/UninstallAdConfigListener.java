/*
 * Runs when the uninstall-protection screen's config fetch completes, and does its work whether or
 * not the fetch succeeded. The "square_ads" value keeps one of four ad containers visible, hides
 * the other three and starts a load into the shown one, with unrecognized values treated like
 * "admob_banner". The "interstitial" value is then stored through AdConfigHelper and used to load
 * an interstitial. The AdMob result is not kept on the activity, while the other network's
 * instance is stored in interstitialAd.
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
import com.midaza.safefolder.securefolder.settings.UninstallProtectionActivity;

public class UninstallAdConfigListener implements OnCompleteListener<Boolean> {
        public final UninstallProtectionActivity activity;

        public UninstallAdConfigListener(UninstallProtectionActivity uninstallProtectionActivity) {
            this.activity = uninstallProtectionActivity;
        }

        @Override
        public void onComplete(Task<Boolean> task) {
            // Only the log depends on success; a failed fetch still reaches the key reads below.
            if (task.isSuccessful()) {
                DebugLog.log("Config params updated: ", task.getResult().booleanValue(), "TAG");
            }
            // equals is called on this value, so it must not be null; the names are matched
            // exactly.
            String squarePlacement = activity.adViewModel.b("square_ads");
            // Every branch writes all four visibilities, so leftover state from an earlier call
            // cannot leave two containers showing, for example "fb_native" shows only
            // fbNativeContainer.
            if (squarePlacement.equals("admob_banner")) {
                activity.fbNativeContainer.setVisibility(View.GONE);
                activity.admobNativeContainer.setVisibility(View.GONE);
                activity.admobBannerContainer.setVisibility(View.VISIBLE);
                activity.fbBannerContainer.setVisibility(View.GONE);
                // Posting defers the banner load to the UI thread's queue until this callback has
                // returned.
                activity.admobBannerContainer.post(new UninstallBannerRunnable(activity));
            } else if (squarePlacement.equals("admob_native")) {
                activity.fbNativeContainer.setVisibility(View.GONE);
                activity.admobNativeContainer.setVisibility(View.VISIBLE);
                activity.admobBannerContainer.setVisibility(View.GONE);
                activity.fbBannerContainer.setVisibility(View.GONE);
                // The native unit id comes from the native_ad string resource and is loaded
                // straight into admobNativeContainer, without posting.
                AdmobBannerHelper.loadNativeAd(activity, activity.getResources().getString(R.string.native_ad), activity.admobNativeContainer);
            } else if (squarePlacement.equals("fb_banner")) {
                activity.fbNativeContainer.setVisibility(View.GONE);
                activity.admobNativeContainer.setVisibility(View.GONE);
                activity.admobBannerContainer.setVisibility(View.GONE);
                activity.fbBannerContainer.setVisibility(View.VISIBLE);
                FacebookAdHelper.loadBanner(activity, activity.fbBannerContainer);
            } else if (squarePlacement.equals("fb_native")) {
                activity.fbNativeContainer.setVisibility(View.VISIBLE);
                activity.admobNativeContainer.setVisibility(View.GONE);
                activity.admobBannerContainer.setVisibility(View.GONE);
                activity.fbBannerContainer.setVisibility(View.GONE);
                FacebookAdHelper.loadNativeAd(activity, activity.nativeAdLayout);
            } else {
                activity.fbNativeContainer.setVisibility(View.GONE);
                activity.admobNativeContainer.setVisibility(View.GONE);
                activity.admobBannerContainer.setVisibility(View.VISIBLE);
                activity.fbBannerContainer.setVisibility(View.GONE);
                activity.admobBannerContainer.post(new UninstallBannerRunnableAlt(activity));
            }

            String interstitialPlacement = activity.adViewModel.b("interstitial");
            // Stored before the branch below, even for values that match neither name.
            AdConfigHelper.setInterstitialType(activity, interstitialPlacement);
            if (interstitialPlacement.equals("admob")) {
                AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
            } else if (interstitialPlacement.equals("fb")) {
                // The existing interstitialAd is handed to createInterstitial and replaced by its
                // result before loadInterstitial runs on that same instance.
                activity.interstitialAd = FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
                FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
            } else {
                AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
            }
        }
    }
