/*
 * Applies remote config to the contact-details screen when the fetch task completes. The
 * "square_ads" string from activity.adHelper chooses which ad slot to show: AdMob banner, AdMob
 * native, Facebook banner or Facebook native. The other three containers are hidden before an ad
 * is loaded into the chosen one. Unrecognized values behave like "admob_banner" but post
 * ContactDetailsDefaultMrecRunnable instead. The "interstitial" string is saved through
 * AdConfigHelper and then starts an AdMob or Facebook interstitial load, with AdMob as the
 * fallback.
 */
package app.ads.contact;

import android.view.View;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

import app.admob.AdmobBannerHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.contact.AddEditContactDetailsActivity;

public class ContactDetailsConfigListener implements OnCompleteListener<Boolean> {
    public final AddEditContactDetailsActivity activity;

    public ContactDetailsConfigListener(AddEditContactDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The result is read only when task.isSuccessful() holds; the slot choice below runs either way.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }
        String bannerType = activity.adHelper.getString("square_ads");
        // Every branch sets all four containers explicitly, so whatever the earlier state was,
        // exactly one ad slot ends up visible.
        if (bannerType.equals("admob_banner")) {
            activity.fbNativeContainer.setVisibility(View.GONE);
            activity.admobNativeContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            // The rectangle banner load is posted to the container's queue and runs on the UI
            // thread after this callback has returned.
            activity.admobBannerContainer.post(new ContactDetailsMrecRunnable(activity));

        } else if (bannerType.equals("admob_native")) {
            activity.fbNativeContainer.setVisibility(View.GONE);
            activity.admobNativeContainer.setVisibility(View.VISIBLE);
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            AdmobBannerHelper.loadNativeAd(activity, activity.getResources().getString(R.string.native_ad), activity.admobNativeContainer);

        } else if (bannerType.equals("fb_banner")) {
            activity.fbNativeContainer.setVisibility(View.GONE);
            activity.admobNativeContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadRectangleBanner(activity, activity.fbBannerContainer);

        } else if (bannerType.equals("fb_native")) {
            activity.fbNativeContainer.setVisibility(View.VISIBLE);
            activity.admobNativeContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            // The Facebook native ad is loaded into activity.nativeAdLayout, which is a separate
            // field from the fbNativeContainer made visible just above.
            FacebookAdHelper.loadNativeAd(activity, activity.nativeAdLayout);

        } else {
            activity.fbNativeContainer.setVisibility(View.GONE);
            activity.admobNativeContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.post(new ContactDetailsDefaultMrecRunnable(activity));

        }

        String interstitialType = activity.adHelper.getString("interstitial");
        // The type is saved before the branch below runs, so the stored value always matches the
        // network whose interstitial is loaded.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The existing interstitialAd is handed to createInterstitial, and the returned object
            // replaces the field before it is loaded.
            activity.interstitialAd = FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
