/*
 * Applies ad settings to the email-account detail screen when a Boolean task completes. If the
 * task succeeded, its result is logged. The activity's viewModel then supplies the "banner" value,
 * which decides whether admobContainer or bannerContainer is shown and loaded, and the
 * "interstitial" value, which decides the interstitial loader. Only fields of the activity passed
 * in are read or written, so they must be initialised before completion.
 */
package app.wallet.listeners;

import android.view.View;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewEmailAccountDetailActivity;

import app.util.DebugLog;

public class EmailAccountConfigListener implements OnCompleteListener<Boolean> {
    public final ViewEmailAccountDetailActivity emailAccountActivity;

    public EmailAccountConfigListener(ViewEmailAccountDetailActivity emailAccountActivity) {
        this.emailAccountActivity = emailAccountActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }

        // Set AdsView Status
        String bannerAds = emailAccountActivity.viewModel.getString("banner");
        // This runs even when the task failed, using whatever viewModel returns. "admob" posts
        // ViewEmailAccountBannerRunnable. Any value other than "admob" or "fb" posts
        // EmailAccountBannerPoster, which makes the same load call into admobContainer.
        if (bannerAds.equals("admob")) {
            emailAccountActivity.admobContainer.setVisibility(View.VISIBLE);
            emailAccountActivity.bannerContainer.setVisibility(View.GONE);

            emailAccountActivity.admobContainer.post(
                    new ViewEmailAccountBannerRunnable(emailAccountActivity));
        } else if (bannerAds.equals("fb")) {
            emailAccountActivity.admobContainer.setVisibility(View.GONE);
            emailAccountActivity.bannerContainer.setVisibility(View.VISIBLE);
            // Only the "fb" branch loads its banner at once instead of posting it.
            FacebookAdHelper.loadBanner(emailAccountActivity, emailAccountActivity.bannerContainer);
        } else {
            emailAccountActivity.admobContainer.setVisibility(View.VISIBLE);
            emailAccountActivity.bannerContainer.setVisibility(View.GONE);
            emailAccountActivity.admobContainer.post(
                    new EmailAccountBannerPoster(emailAccountActivity));
        }

        // Set Status for Interstitial Ad
        String interstitialAds = emailAccountActivity.viewModel.getString("interstitial");
        // This is called before the branch, so the type is passed on even for unrecognised values;
        // those values load the AdMob interstitial just like "admob".
        AdConfigHelper.setInterstitialType(emailAccountActivity, interstitialAds);
        if (interstitialAds.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(emailAccountActivity, emailAccountActivity.getResources().getString(R.string.interstitial));
        } else if (interstitialAds.equals("fb")) {
            // The field is reassigned before the load call, which reads the new instance.
            emailAccountActivity.interstitialAd = FacebookAdHelper.createInterstitial(emailAccountActivity, emailAccountActivity.interstitialAd);
            FacebookAdHelper.loadInterstitial(emailAccountActivity, emailAccountActivity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(emailAccountActivity, emailAccountActivity.getResources().getString(R.string.interstitial));
        }
    }
}
