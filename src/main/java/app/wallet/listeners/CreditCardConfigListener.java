/*
 * Sets up the credit-card add/edit screen's ads once a Boolean task completes. A successful task
 * only adds a log entry. The "banner" value from adHelper then picks which container is shown and
 * how it is filled, and the "interstitial" value picks the interstitial loader. All state read and
 * written lives on the activity given to the constructor, so its views, adHelper and
 * interstitialAd field are shared with that screen.
 */
package app.wallet.listeners;

import android.view.View;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditCreditCardDetailActivity;

import app.util.DebugLog;

public class CreditCardConfigListener implements OnCompleteListener<Boolean> {
    public final AddEditCreditCardDetailActivity creditCardActivity;

    public CreditCardConfigListener(AddEditCreditCardDetailActivity creditCardActivity) {
        this.creditCardActivity = creditCardActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }

        // Set AdsView Status
        String bannerAds = creditCardActivity.adHelper.getString("banner");
        // This runs whether or not the task succeeded. The two containers are toggled as a pair,
        // so exactly one is visible after any branch: bannerAdmobContainer for "admob" and unknown
        // values, bannerContainer for "fb".
        if (bannerAds.equals("admob")) {
            creditCardActivity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            creditCardActivity.bannerContainer.setVisibility(View.GONE);
            creditCardActivity.bannerAdmobContainer.post(
                    new CreditCardBannerRunnable(creditCardActivity));
        } else if (bannerAds.equals("fb")) {
            creditCardActivity.bannerAdmobContainer.setVisibility(View.GONE);
            creditCardActivity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(creditCardActivity, creditCardActivity.bannerContainer);
        } else {
            creditCardActivity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            creditCardActivity.bannerContainer.setVisibility(View.GONE);
            // Unknown values fall back to AdMob, posting CreditCardBannerLoader here instead of
            // CreditCardBannerRunnable.
            creditCardActivity.bannerAdmobContainer.post(
                    new CreditCardBannerLoader(creditCardActivity));
        }

        // Set Status for Interstitial Ad
        String interstitialAds = creditCardActivity.adHelper.getString("interstitial");
        // The value is passed to AdConfigHelper.setInterstitialType before branching, so even
        // unknown values reach it; those values then load the AdMob interstitial.
        AdConfigHelper.setInterstitialType(creditCardActivity, interstitialAds);
        if (interstitialAds.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(creditCardActivity, creditCardActivity.getResources().getString(R.string.interstitial));
        } else if (interstitialAds.equals("fb")) {
            // The field is replaced first, because the load call below reads it.
            creditCardActivity.interstitialAd = FacebookAdHelper.createInterstitial(creditCardActivity, creditCardActivity.interstitialAd);
            FacebookAdHelper.loadInterstitial(creditCardActivity, creditCardActivity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(creditCardActivity, creditCardActivity.getResources().getString(R.string.interstitial));
        }
    }
}
