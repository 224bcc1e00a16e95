/*
 * Runs once a Boolean task completes and sets up the social-network screen's ads from values in
 * the activity's adConfig. If the task succeeded, its result is logged. The "banner" value picks
 * admobContainer or bannerContainer. For the interstitial, the "interstitial" value is first
 * passed to AdConfigHelper.setInterstitialType, and the choice is then made from
 * AdConfigHelper.getAdNetwork.
 */
package app.wallet.listeners;

import android.view.View;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.wallet.ViewSocialNetworkDetailActivity;

import app.util.DebugLog;

/**
 * Applies the remote config to this screen's ads. The AdMob interstitial branches show an ad
 * directly; the Facebook branch loads the one that Back shows.
 */
public class ViewSocialNetworkConfigListener implements OnCompleteListener<Boolean> {
    public final ViewSocialNetworkDetailActivity socialNetworkActivity;

    public ViewSocialNetworkConfigListener(ViewSocialNetworkDetailActivity socialNetworkActivity) {
        this.socialNetworkActivity = socialNetworkActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }

        // Set AdsView Status
        String bannerAds = socialNetworkActivity.adConfig.getString("banner");
        // This runs whether or not the task succeeded. "admob" posts SocialNetworkBannerRunnable,
        // and values other than "admob" and "fb" post BannerSetupRunnable to the same container.
        // Only "fb" shows bannerContainer and loads it right away.
        if (bannerAds.equals("admob")) {
            socialNetworkActivity.admobContainer.setVisibility(View.VISIBLE);
            socialNetworkActivity.bannerContainer.setVisibility(View.GONE);
            socialNetworkActivity.admobContainer.post(
                    new SocialNetworkBannerRunnable(socialNetworkActivity));
        } else if (bannerAds.equals("fb")) {
            socialNetworkActivity.admobContainer.setVisibility(View.GONE);
            socialNetworkActivity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(socialNetworkActivity, socialNetworkActivity.bannerContainer);
        } else {
            socialNetworkActivity.admobContainer.setVisibility(View.VISIBLE);
            socialNetworkActivity.bannerContainer.setVisibility(View.GONE);
            socialNetworkActivity.admobContainer.post(
                    new BannerSetupRunnable(socialNetworkActivity));
        }

        // Set Status for Interstitial Ad
        AdConfigHelper.setInterstitialType(socialNetworkActivity, socialNetworkActivity.adConfig.getString("interstitial"));
        // setInterstitialType is called first, and the branch then reads getAdNetwork rather than
        // the raw string. When the result is not "admob", getAdNetwork is called a second time.
        if (AdConfigHelper.getAdNetwork(socialNetworkActivity).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(socialNetworkActivity);
        } else if (AdConfigHelper.getAdNetwork(socialNetworkActivity).equals("fb")) {
            // The field is replaced before the load call, which is given the new instance.
            socialNetworkActivity.interstitialAd = FacebookAdHelper.createInterstitial(socialNetworkActivity, socialNetworkActivity.interstitialAd);
            FacebookAdHelper.loadInterstitial(socialNetworkActivity, socialNetworkActivity.interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(socialNetworkActivity);
        }
    }
}
