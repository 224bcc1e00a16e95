/*
 * Sets up ads on the passport detail screen when a Boolean task completes. A successful task's
 * result is logged. The activity's adManager then gives a "banner" value that decides whether
 * admobBanner or bannerContainer is shown and filled, and an "interstitial" value that decides
 * which interstitial is loaded. The listener shares the activity's views, adManager and
 * interstitialAd field, all of which must be set before completion.
 */
package app.wallet.listeners;

import android.view.View;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewPassportDetailActivity;

public class PassportConfigListener implements OnCompleteListener<Boolean> {
    public final ViewPassportDetailActivity passportActivity;

    public PassportConfigListener(ViewPassportDetailActivity passportActivity) {
        this.passportActivity = passportActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }


        // Set AdsView Status
        String bannerAds = passportActivity.adManager.getString("banner");
        // This runs even after a failed task. "admob" posts PassportBannerRunnable and unknown
        // values post PassportBannerPoster; both perform the same load into admobBanner. Only "fb"
        // shows bannerContainer instead.
        if (bannerAds.equals("admob")) {
            passportActivity.admobBanner.setVisibility(View.VISIBLE);
            passportActivity.bannerContainer.setVisibility(View.GONE);
            passportActivity.admobBanner.post(
                    new PassportBannerRunnable(passportActivity));
        } else if (bannerAds.equals("fb")) {
            passportActivity.admobBanner.setVisibility(View.GONE);
            passportActivity.bannerContainer.setVisibility(View.VISIBLE);
            // The Facebook banner is loaded at once, not posted like the AdMob ones.
            FacebookAdHelper.loadBanner(passportActivity, passportActivity.bannerContainer);
        } else {
            passportActivity.admobBanner.setVisibility(View.VISIBLE);
            passportActivity.bannerContainer.setVisibility(View.GONE);
            passportActivity.admobBanner.post(
                    new PassportBannerPoster(passportActivity));
        }

        // Set Status for Interstitial Ad
        String interstitialAds = passportActivity.adManager.getString("interstitial");
        // The value is handed to AdConfigHelper before branching, so any value is passed on;
        // values other than "admob" and "fb" load the AdMob interstitial.
        AdConfigHelper.setInterstitialType(passportActivity, interstitialAds);
        if (interstitialAds.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(passportActivity, passportActivity.getResources().getString(R.string.interstitial));
        } else if (interstitialAds.equals("fb")) {
            // The field is replaced first, because the load call below reads it.
            passportActivity.interstitialAd = FacebookAdHelper.createInterstitial(passportActivity, passportActivity.interstitialAd);
            FacebookAdHelper.loadInterstitial(passportActivity, passportActivity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(passportActivity, passportActivity.getResources().getString(R.string.interstitial));
        }
    }
}
