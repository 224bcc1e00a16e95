/*
 * Sets up the ATM detail screen's ads when a Boolean task completes. If the task succeeded, its
 * result is logged. The "banner" value from the activity's adHelper then decides which of two
 * banner containers is shown and filled, and the "interstitial" value decides how an interstitial
 * is loaded. Every branch reads and writes fields of the activity passed to the constructor, so
 * those views and adHelper must be set before the task completes.
 */
package app.wallet.listeners;

import android.view.View;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewAtmDetailActivity;

import app.util.DebugLog;

public class AtmConfigListener implements OnCompleteListener<Boolean> {
    public final ViewAtmDetailActivity atmActivity;

    public AtmConfigListener(ViewAtmDetailActivity atmActivity) {
        this.atmActivity = atmActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }

        // Set AdsView Status
        String bannerAds = atmActivity.adHelper.getString("banner");
        // The ad setup below runs even when the task failed; only the log above depends on
        // success. "admob" and any unrecognised value both show admobBannerContainer and hide
        // bannerContainer; only "fb" does the reverse.
        if (bannerAds.equals("admob")) {
            atmActivity.admobBannerContainer.setVisibility(View.VISIBLE);
            atmActivity.bannerContainer.setVisibility(View.GONE);
            // Posted so the banner loads on the UI thread after this callback. Only admobBannerContainer
            // stays visible.
            atmActivity.admobBannerContainer.post(
                    new AtmBannerRunnable(atmActivity));
        } else if (bannerAds.equals("fb")) {
            atmActivity.admobBannerContainer.setVisibility(View.GONE);
            atmActivity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(atmActivity, atmActivity.bannerContainer);
        } else {
            // This handles values other than "admob" and "fb". It uses the same visibility as the
            // AdMob branch, and ViewAtmBannerPoster's run makes the same load call as
            // AtmBannerRunnable.
            atmActivity.admobBannerContainer.setVisibility(View.VISIBLE);
            atmActivity.bannerContainer.setVisibility(View.GONE);
            atmActivity.admobBannerContainer.post(
                    new ViewAtmBannerPoster(atmActivity));
        }

        // Set Status for Interstitial Ad
        String interstitialAds = atmActivity.adHelper.getString("interstitial");
        // The raw "interstitial" value goes to AdConfigHelper before any branch is taken.
        // Unrecognised values then load the AdMob interstitial, just as "admob" does.
        AdConfigHelper.setInterstitialType(atmActivity, interstitialAds);
        if (interstitialAds.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(atmActivity, atmActivity.getResources().getString(R.string.interstitial));
        } else if (interstitialAds.equals("fb")) {
            // The field is reassigned before the load call, which reads it.
            atmActivity.interstitialAd = FacebookAdHelper.createInterstitial(atmActivity, atmActivity.interstitialAd);
            FacebookAdHelper.loadInterstitial(atmActivity, atmActivity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(atmActivity, atmActivity.getResources().getString(R.string.interstitial));
        }
    }
}
