/*
 * The banner logic of BannerConfigListener applied to PhotoVideoActivity, reading "banner" and
 * "interstitial" from adHelper once the Task completes, whether or not it succeeded. Unlike
 * BannerConfigListener, it also creates and loads the interstitial itself: a Facebook one for
 * "fb", and an AdMob one for "admob" and for any other value. The ad objects are stored on the
 * activity's fields.
 */
package app.album.adapter;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.photoVallet.PhotoVideoActivity;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

public class VideoBannerConfigListener implements OnCompleteListener<Boolean> {
    public final PhotoVideoActivity activity;

    public VideoBannerConfigListener(PhotoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            DebugLog.log("Config params updated: ", task.getResult().booleanValue(), "TAG");
        }
        String bannerType = activity.adHelper.getString("banner");
        if (bannerType.equals("admob")) {
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // VideoBannerLoader and PhotoVideoBannerLoader make the same AdmobBannerHelper call,
            // so "admob" and unrecognized values end up showing the same banner.
            activity.admobBannerContainer.post(new VideoBannerLoader(activity));
        } else if (bannerType.equals("fb")) {
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.post(new PhotoVideoBannerLoader(activity));
        }
        String interstitialType = activity.adHelper.getString("interstitial");

        // Recorded before any ad is built, and for every value, including unrecognized ones.
        AdConfigHelper.setInterstitialType(activity, interstitialType);

        // Same matching for the interstitial. Each path creates the ad and loads it.
        if (interstitialType.equals("admob")) {
            // The AdMob helper returns the ad object, which is kept in adInterstitial.
            activity.adInterstitial = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // createInterstitial receives the current facebookInterstitial and its return value
            // replaces the field before loadInterstitial runs, so the load acts on the returned
            // object.
            activity.facebookInterstitial = FacebookAdHelper.createInterstitial(activity, activity.facebookInterstitial);
            FacebookAdHelper.loadInterstitial(activity, activity.facebookInterstitial);
        } else {
            activity.adInterstitial = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
