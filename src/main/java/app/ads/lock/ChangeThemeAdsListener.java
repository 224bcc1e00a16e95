/*
 * Once a Task<Boolean> completes, picks the square ad for the theme-change screen from the
 * square_ads config value read through activity.adManager. Each branch makes exactly one of the
 * four containers visible and loads the matching ad into it. Unlike the other screens' listeners,
 * AdMob rectangle banners load directly instead of through a posted Runnable, and no interstitial
 * is set up here.
 */
package app.ads.lock;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.ChangeThemeActivity;

import app.admob.AdmobBannerHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

public class ChangeThemeAdsListener implements OnCompleteListener<Boolean> {

    public final ChangeThemeActivity activity;

    public ChangeThemeAdsListener(ChangeThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // getResult is read only on success, as a failed Task throws from it; the ad choice below
        // runs regardless.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }

        String squareAdsCfg = activity.adManager.getString("square_ads");
        if (squareAdsCfg.equals("admob_banner")) {
            activity.cardFbNative.setVisibility(View.GONE);
            activity.cardAdmobNative.setVisibility(View.GONE);
            activity.bannerSquareAdmob.setVisibility(View.VISIBLE);
            activity.bannerSquareFb.setVisibility(View.GONE);

            // The load starts immediately on the calling thread, right after bannerSquareAdmob has
            // been made visible.
            AdmobBannerHelper.loadRectangleBanner(activity, activity.getResources().getString(R.string.banner_300X250),
                    activity.bannerSquareAdmob);
        } else if (squareAdsCfg.equals("admob_native")) {
            activity.cardFbNative.setVisibility(View.GONE);
            activity.cardAdmobNative.setVisibility(View.VISIBLE);
            activity.bannerSquareAdmob.setVisibility(View.GONE);
            activity.bannerSquareFb.setVisibility(View.GONE);

            // The AdMob native ad goes into cardAdmobNative itself, the container just made
            // visible.
            AdmobBannerHelper.loadNativeAd(activity, activity.getResources().getString(R.string.native_ad),
                    activity.cardAdmobNative);
        } else if (squareAdsCfg.equals("fb_banner")) {
            activity.cardFbNative.setVisibility(View.GONE);
            activity.cardAdmobNative.setVisibility(View.GONE);
            activity.bannerSquareAdmob.setVisibility(View.GONE);
            activity.bannerSquareFb.setVisibility(View.VISIBLE);

            FacebookAdHelper.loadRectangleBanner(activity, activity.bannerSquareFb);
        } else if (squareAdsCfg.equals("fb_native")) {
            // fb_native is the only value that shows cardFbNative; the native ad itself is loaded
            // into activity.nativeAdLayout.
            activity.cardFbNative.setVisibility(View.VISIBLE);
            activity.cardAdmobNative.setVisibility(View.GONE);
            activity.bannerSquareAdmob.setVisibility(View.GONE);
            activity.bannerSquareFb.setVisibility(View.GONE);

            FacebookAdHelper.loadNativeAd(activity, activity.nativeAdLayout);
        } else {
            // Any other value, including an empty one, gets the same layout and load as
            // admob_banner.
            activity.cardFbNative.setVisibility(View.GONE);
            activity.cardAdmobNative.setVisibility(View.GONE);
            activity.bannerSquareAdmob.setVisibility(View.VISIBLE);
            activity.bannerSquareFb.setVisibility(View.GONE);

            AdmobBannerHelper.loadRectangleBanner(activity, activity.getResources().getString(R.string.banner_300X250),
                    activity.bannerSquareAdmob);
        }
    }
}
