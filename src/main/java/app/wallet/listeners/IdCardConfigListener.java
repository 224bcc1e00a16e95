/*
 * Configures the ID-card add/edit screen's ads when a Boolean task finishes. The task's result is
 * logged, and only on success. The activity's adHelper then supplies a "banner" value that selects
 * the visible container and banner source, and an "interstitial" value that selects the
 * interstitial loader. All reads and writes go through the activity given to the constructor.
 */
package app.wallet.listeners;

import android.view.View;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditIdCardDetailActivity;

import app.util.DebugLog;

public class IdCardConfigListener implements OnCompleteListener<Boolean> {
    public final AddEditIdCardDetailActivity idCardActivity;

    public IdCardConfigListener(AddEditIdCardDetailActivity idCardActivity) {
        this.idCardActivity = idCardActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }

        // Set AdsView Status
        String bannerAds = idCardActivity.adHelper.getString("banner");
        // This setup does not depend on task success. bannerAdmobContainer shows for "admob" and
        // for any value other than "fb". bannerContainer shows only for "fb", so one container is
        // visible afterwards.
        if (bannerAds.equals("admob")) {
            idCardActivity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            idCardActivity.bannerContainer.setVisibility(View.GONE);
            idCardActivity.bannerAdmobContainer.post(
                    new AddEditIdCardBannerRunnable(idCardActivity));
        } else if (bannerAds.equals("fb")) {
            idCardActivity.bannerAdmobContainer.setVisibility(View.GONE);
            idCardActivity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(idCardActivity, idCardActivity.bannerContainer);
        } else {
            idCardActivity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            idCardActivity.bannerContainer.setVisibility(View.GONE);
            // Fallback path for unrecognised values: IdCardBannerPoster is posted rather than
            // AddEditIdCardBannerRunnable, and both run the same AdMob load.
            idCardActivity.bannerAdmobContainer.post(
                    new IdCardBannerPoster(idCardActivity));
        }

        // Set Status for Interstitial Ad
        String interstitialAds = idCardActivity.adHelper.getString("interstitial");
        // The value is passed on before branching, so even an unrecognised value reaches
        // AdConfigHelper; such values then load the AdMob interstitial.
        AdConfigHelper.setInterstitialType(idCardActivity, interstitialAds);
        if (interstitialAds.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(idCardActivity, idCardActivity.getResources().getString(R.string.interstitial));
        } else if (interstitialAds.equals("fb")) {
            // The field is replaced first, because the load call reads it.
            idCardActivity.interstitialAd = FacebookAdHelper.createInterstitial(idCardActivity, idCardActivity.interstitialAd);
            FacebookAdHelper.loadInterstitial(idCardActivity, idCardActivity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(idCardActivity, idCardActivity.getResources().getString(R.string.interstitial));
        }
    }
}
