/*
 * Reacts to the end of a remote config fetch for the general-purpose detail screen by choosing and
 * loading its banner and interstitial ads from the "banner" and "interstitial" values read through
 * the activity's adManager. The values are read whether or not the fetch succeeded, so a failed
 * fetch still goes on with whatever adManager returns.
 */
package app.wallet.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.ViewGeneralPurposeDetailActivity;
import app.util.DebugLog;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;

public class ConfigFetchListener implements OnCompleteListener<Boolean> {
    public final ViewGeneralPurposeDetailActivity activity;

    public ConfigFetchListener(ViewGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            DebugLog.log("Config params updated: ", task.getResult(), "TAG");
        }
        // admob shows the AdMob container and posts a loader to it, fb shows the Facebook
        // container and loads at once, and any other value uses the AdMob layout but posts the
        // refresher runnable instead.
        String bannerType = this.activity.adManager.getString("banner");
        if (bannerType.equals("admob")) {
            this.activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            this.activity.bannerContainer.setVisibility(View.GONE);
            // post queues the loader on the UI thread instead of running it inline.
            this.activity.bannerAdmobContainer.post(new GeneralPurposeBannerLoader(this.activity));
        } else if (bannerType.equals("fb")) {
            this.activity.bannerAdmobContainer.setVisibility(View.GONE);
            this.activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(this.activity, this.activity.bannerContainer);
        } else {
            this.activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            this.activity.bannerContainer.setVisibility(View.GONE);
            this.activity.bannerAdmobContainer.post(new GeneralPurposeBannerRefresher(this.activity));
        }
        String interstitialType = this.activity.adManager.getString("interstitial");
        // The type is recorded before loading; any value other than fb, including an unknown one,
        // loads the AdMob interstitial.
        AdConfigHelper.setInterstitialType(this.activity, interstitialType);
        if (interstitialType.equals("admob")){
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            activity.interstitialAd = FacebookAdHelper.createInterstitial(this.activity, this.activity.interstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
