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
        MainActivity main = activity;
        // savedText is shared: it holds the square ad type here and is overwritten with the
        // interstitial value further down, so the square choice is not kept after this method.
        main.savedText = main.adConfig.getString("square_ads");
        Log.e(MainActivity.logTag, "displayWelcomeMessage: " + main.savedText);

        // Exactly one of the four containers ends up visible. Unmatched values, including an empty
        // string, fall through to the AdMob banner branch.
        if (main.savedText.equals("admob_banner")) {
            main.fbNativeContainer.setVisibility(View.GONE);
            main.admobNativeContainer.setVisibility(View.GONE);
            main.admobBannerContainer.setVisibility(View.VISIBLE);
            main.fbBannerContainer.setVisibility(View.GONE);
            // post queues the load on the UI thread, so it runs after this method returns and the
            // container is already visible.
            main.admobBannerContainer.post(new BannerLoadTask(main));
        } else if (main.savedText.equals("admob_native")) {
            main.fbNativeContainer.setVisibility(View.GONE);
            main.admobNativeContainer.setVisibility(View.VISIBLE);
            main.admobBannerContainer.setVisibility(View.GONE);
            main.fbBannerContainer.setVisibility(View.GONE);
            AdmobBannerHelper.loadNativeAd(main, main.getResources().getString(R.string.native_ad_home), main.admobNativeContainer);
        } else if (main.savedText.equals("fb_banner")) {
            main.fbNativeContainer.setVisibility(View.GONE);
            main.admobNativeContainer.setVisibility(View.GONE);
            main.admobBannerContainer.setVisibility(View.GONE);
            main.fbBannerContainer.setVisibility(View.VISIBLE);

            // The Audience Network SDK is initialised only when this branch is chosen, before the
            // first AdView is created.
            AudienceNetworkAds.initialize(main);
            AdView adView = new AdView(main, main.getString(R.string.fb_banner_home_300X250), AdSize.RECTANGLE_HEIGHT_250);
            // Repeat config completions would otherwise stack banners. A new AdView is still built
            // and loaded, but only the first one is attached.
            if (main.fbBannerContainer.getChildCount() <= 0) {
                main.fbBannerContainer.addView(adView);
            }
            FacebookAdHelper.loadBanner(adView);
        } else if (main.savedText.equals("fb_native")) {
            main.fbNativeContainer.setVisibility(View.VISIBLE);
            main.admobNativeContainer.setVisibility(View.GONE);
            main.admobBannerContainer.setVisibility(View.GONE);
            main.fbBannerContainer.setVisibility(View.GONE);

            NativeAd fbNativeAdInstance = new NativeAd(main, main.getResources().getString(R.string.fb_native_home));
            // The listener gets the ad instance and nativeAdLayout, so rendering happens only once
            // the load succeeds.
            NativeAdLoadListener listener = new NativeAdLoadListener(fbNativeAdInstance, main, main.nativeAdLayout);
            fbNativeAdInstance.loadAd(fbNativeAdInstance.buildLoadAdConfig().withAdListener(listener).build());
        } else {
            main.fbNativeContainer.setVisibility(View.GONE);
            main.admobNativeContainer.setVisibility(View.GONE);
            main.admobBannerContainer.setVisibility(View.VISIBLE);
            main.fbBannerContainer.setVisibility(View.GONE);
            main.admobBannerContainer.post(new FallbackBannerLoadTask(main));
        }

        // Pick the interstitial network from the config
        MainActivity owner = activity;
        owner.savedText = owner.adConfig.getString("interstitial");
        // setInterstitialType receives the raw interstitial value before the branch decides which
        // network to load.
        AdConfigHelper.setInterstitialType(owner, owner.savedText);
        Log.e("PM:Main:", "displayWelcomeMessage123:" + owner.savedText);

        // "admob" and any unrecognised value both load an AdMob interstitial. The result reaches
        // MainActivity.interstitialAd only when the load callback fires.
        if (owner.savedText.equals("admob")) {
            InterstitialAd.load(
                    owner,
                    owner.getResources().getString(R.string.interstitial),
                    new AdRequest.Builder().build(),
                    new InterstitialLoadCallback(owner)
            );
        } else if (owner.savedText.equals("fb")) {
            // The Facebook interstitial is stored at once and then loaded, unlike the AdMob ad,
            // which is only stored on load.
            owner.fbInterstitialAd = owner.loadFbInterstitial(owner);
            FacebookAdHelper.loadInterstitial(owner, owner.fbInterstitialAd);
        } else {
            InterstitialAd.load(
                    owner,
                    owner.getResources().getString(R.string.interstitial),
                    new AdRequest.Builder().build(),
                    new InterstitialLoadCallback(owner)
            );
        }
    }
}
