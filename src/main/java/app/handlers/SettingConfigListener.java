package app.handlers;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.SettingActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.admob.AdmobBannerHelper;
import app.util.DebugLog;

public class SettingConfigListener implements OnCompleteListener<Boolean> {
    public final SettingActivity activity;

    public SettingConfigListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            DebugLog.log("Config params updated: ", task.getResult().booleanValue(), "TAG");
        }

        // Ad banner logic
        SettingActivity act = activity;
        String ad = act.adHelper.b("square_ads");
        if (ad.equals("admob_banner")) {
            act.fbNativeCard.setVisibility(View.GONE);
            act.admobNativeCard.setVisibility(View.GONE);
            act.admobBanner.setVisibility(View.VISIBLE);
            act.fbBanner.setVisibility(View.GONE);
            act.admobBanner.post(new SettingBannerRunnable(act));

        } else if (ad.equals("admob_native")) {
            act.fbNativeCard.setVisibility(View.GONE);
            act.admobNativeCard.setVisibility(View.VISIBLE);
            act.admobBanner.setVisibility(View.GONE);
            act.fbBanner.setVisibility(View.GONE);
            AdmobBannerHelper.loadNativeAd(act, act.getResources().getString(R.string.native_ad), act.admobNativeCard);

        } else if (ad.equals("fb_banner")) {
            act.fbNativeCard.setVisibility(View.GONE);
            act.admobNativeCard.setVisibility(View.GONE);
            act.admobBanner.setVisibility(View.GONE);
            act.fbBanner.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(act, act.fbBanner);

        } else if (ad.equals("fb_native")) {
            act.fbNativeCard.setVisibility(View.VISIBLE);
            act.admobNativeCard.setVisibility(View.GONE);
            act.admobBanner.setVisibility(View.GONE);
            act.fbBanner.setVisibility(View.GONE);
            FacebookAdHelper.loadNativeAd(act, act.fbNativeAdContainer);

        } else {
            act.fbNativeCard.setVisibility(View.GONE);
            act.admobNativeCard.setVisibility(View.GONE);
            act.admobBanner.setVisibility(View.VISIBLE);
            act.fbBanner.setVisibility(View.GONE);
            act.admobBanner.post(new SettingBannerRunnableAlt(act));
        }

        // Interstitial logic
        act = this.activity;
        ad = act.adHelper.b("interstitial");
        AdConfigHelper.setInterstitialType(act, ad);
        AdConfigHelper.setInterstitialType(act, ad);
        Log.e("PM:contact:", "displayWelcomeMessage123:" + ad);
        if (ad.equals("admob")) {
            String id = act.getResources().getString(R.string.interstitial);
            act.admobInterstitial = AdMobInterstitialHelper.loadInterstitial(act, id);
        } else if (ad.equals("fb")) {
            act.fbInterstitial = FacebookAdHelper.createInterstitial(act, act.fbInterstitial);
            FacebookAdHelper.loadInterstitial(act, act.fbInterstitial);
        } else {
            String id = act.getResources().getString(R.string.interstitial);
            act.admobInterstitial = AdMobInterstitialHelper.loadInterstitial(act, id);
        }
    }
}
