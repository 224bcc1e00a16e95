package app.handlers;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.FaceDownLockActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.admob.AdmobBannerHelper;
import app.util.DebugLog;

/**
 * Listener for FaceDownLockActivity responsible for updating ad UI elements
 * based on remote configuration and initializing interstitial ad logic.
 */
public class FaceDownConfigListener implements OnCompleteListener<Boolean> {
    public final FaceDownLockActivity activity;

    public FaceDownConfigListener(FaceDownLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            DebugLog.log("Config params updated: ", task.getResult().booleanValue(), "TAG");
        }

        // Handle banner/native ad visibility
        FaceDownLockActivity act = activity;
        String adType = act.adManager.b("square_ads");

        if (adType.equals("admob_banner")) {
            act.cardFbNative.setVisibility(View.GONE);
            act.cardAdmobNative.setVisibility(View.GONE);
            act.bannerAdmob.setVisibility(View.VISIBLE);
            act.bannerFb.setVisibility(View.GONE);
            act.bannerFb.post(new FaceDownBannerRunnable(act));
        } else if (adType.equals("admob_native")) {
            act.cardFbNative.setVisibility(View.GONE);
            act.cardAdmobNative.setVisibility(View.VISIBLE);
            act.bannerAdmob.setVisibility(View.GONE);
            act.bannerFb.setVisibility(View.GONE);

            String adUnitId = act.getResources().getString(R.string.native_ad);
            AdmobBannerHelper.loadNativeAd(act, adUnitId, act.cardAdmobNative);
        } else if (adType.equals("fb_banner")) {
            act.cardFbNative.setVisibility(View.GONE);
            act.cardAdmobNative.setVisibility(View.GONE);
            act.bannerAdmob.setVisibility(View.GONE);
            act.bannerFb.setVisibility(View.VISIBLE);

            FacebookAdHelper.loadBanner(act, act.bannerFb);
        } else if (adType.equals("fb_native")) {
            act.cardFbNative.setVisibility(View.VISIBLE);
            act.cardAdmobNative.setVisibility(View.GONE);
            act.bannerAdmob.setVisibility(View.GONE);
            act.bannerFb.setVisibility(View.GONE);

            FacebookAdHelper.loadNativeAd(act, act.nativeAdContainer);
        } else {
            act.cardFbNative.setVisibility(View.GONE);
            act.cardAdmobNative.setVisibility(View.GONE);
            act.bannerAdmob.setVisibility(View.VISIBLE);
            act.bannerFb.setVisibility(View.GONE);
            act.bannerFb.post(new FaceDownBannerRunnableAlt(act));
        }

        // Handle interstitial ad initialization
        act = activity;
        adType = act.adManager.b("interstitial");
        AdConfigHelper.setInterstitialType(act, adType);

        if (adType.equals("admob")) {
            String adUnitId = act.getResources().getString(R.string.interstitial);
            AdMobInterstitialHelper.loadInterstitial(act, adUnitId);
        } else if (adType.equals("fb")) {
            act.interstitialAd = FacebookAdHelper.createInterstitial(act, act.interstitialAd);
            FacebookAdHelper.loadInterstitial(act, act.interstitialAd);
        } else {
            String adUnitId = act.getResources().getString(R.string.interstitial);
            AdMobInterstitialHelper.loadInterstitial(act, adUnitId);
        }
    }
}
