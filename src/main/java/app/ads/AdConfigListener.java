package app.ads;

import android.util.Log;
import android.view.View;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;

import app.admob.AdmobBannerHelper;
import app.ads.AdConfigHelper;
import app.ads.FacebookAdHelper;
import app.ads.helper.NativeAdLoadListener;

/**
 * Applies the remote ad configuration once the config fetch completes.
 */
public class AdConfigListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public AdConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The branches below run whether or not the fetch succeeded; only the log depends on success,
     * so a failed fetch still reads and applies adConfig.
     */
    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            Log.d("TAG", "Config params updated: " + updated);
        }

        // Pick the home square ad type from the config and show only its container
        // savedText is shared: it holds the square ad type here and is overwritten with the
        // interstitial value further down, so the square choice is not kept after this method.
        activity.savedText = activity.adConfig.getString("square_ads");
        Log.e(MainActivity.logTag, "displayWelcomeMessage: " + activity.savedText);

        // Exactly one of the four containers ends up visible. Unmatched values, including an empty
        // string, fall through to the AdMob banner branch.
        if (activity.savedText.equals("admob_banner")) {
            activity.fbNativeContainer.setVisibility(View.GONE);
            activity.admobNativeContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            // post queues the load on the UI thread, so it runs after this method returns and the
            // container is already visible.
            activity.admobBannerContainer.post(new BannerLoadTask(activity));
        } else if (activity.savedText.equals("admob_native")) {
            activity.fbNativeContainer.setVisibility(View.GONE);
            activity.admobNativeContainer.setVisibility(View.VISIBLE);
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            AdmobBannerHelper.loadNativeAd(activity, activity.getResources().getString(R.string.native_ad_home), activity.admobNativeContainer);
        } else if (activity.savedText.equals("fb_banner")) {
            activity.fbNativeContainer.setVisibility(View.GONE);
            activity.admobNativeContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.VISIBLE);

            // The Audience Network SDK is initialised only when this branch is chosen, before the
            // first AdView is created.
            AudienceNetworkAds.initialize(activity);
            AdView adView = new AdView(activity, activity.getString(R.string.fb_banner_home_300X250), AdSize.RECTANGLE_HEIGHT_250);
            // Repeat config completions would otherwise stack banners. A new AdView is still built
            // and loaded, but only the first one is attached.
            if (activity.fbBannerContainer.getChildCount() <= 0) {
                activity.fbBannerContainer.addView(adView);
            }
            FacebookAdHelper.loadBanner(adView);
        } else if (activity.savedText.equals("fb_native")) {
            activity.fbNativeContainer.setVisibility(View.VISIBLE);
            activity.admobNativeContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.GONE);

            NativeAd fbNativeAdInstance = new NativeAd(activity, activity.getResources().getString(R.string.fb_native_home));
            // The listener gets the ad instance and nativeAdLayout, so rendering happens only once
            // the load succeeds.
            NativeAdLoadListener listener = new NativeAdLoadListener(fbNativeAdInstance, activity, activity.nativeAdLayout);
            fbNativeAdInstance.loadAd(fbNativeAdInstance.buildLoadAdConfig().withAdListener(listener).build());
        } else {
            activity.fbNativeContainer.setVisibility(View.GONE);
            activity.admobNativeContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.post(new FallbackBannerLoadTask(activity));
        }

        // Pick the interstitial network from the config
        activity.savedText = activity.adConfig.getString("interstitial");
        // setInterstitialType receives the raw interstitial value before the branch decides which
        // network to load.
        AdConfigHelper.setInterstitialType(activity, activity.savedText);
        Log.e("PM:Main:", "displayWelcomeMessage123:" + activity.savedText);

        // "admob" and any unrecognised value both load an AdMob interstitial. The result reaches
        // MainActivity.interstitialAd only when the load callback fires.
        if (activity.savedText.equals("admob")) {
            InterstitialAd.load(
                    activity,
                    activity.getResources().getString(R.string.interstitial),
                    new AdRequest.Builder().build(),
                    new InterstitialLoadCallback(activity)
            );
        } else if (activity.savedText.equals("fb")) {
            // The Facebook interstitial is stored at once and then loaded, unlike the AdMob ad,
            // which is only stored on load.
            activity.fbInterstitialAd = activity.loadFbInterstitial(activity);
            FacebookAdHelper.loadInterstitial(activity, activity.fbInterstitialAd);
        } else {
            InterstitialAd.load(
                    activity,
                    activity.getResources().getString(R.string.interstitial),
                    new AdRequest.Builder().build(),
                    new InterstitialLoadCallback(activity)
            );
        }
    }
}
