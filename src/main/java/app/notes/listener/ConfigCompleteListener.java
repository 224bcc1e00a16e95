/*
 * Runs when a config task finishes and picks which ad networks fill the notes screen. It logs the
 * update result only on success, but in every case reads the banner and interstitial types from
 * the activity's adLoader, so ads are set up even when the task failed. For the banner, fb shows
 * the Facebook container, and any other value shows the AdMob container and posts a loader to it.
 * The interstitial type is stored first; fb then builds and loads a Facebook interstitial, and any
 * other value loads an AdMob one.
 */
package app.notes.listener;

import android.view.View;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.secureNotes.SecureNotesActivity;

public class ConfigCompleteListener implements OnCompleteListener<Boolean> {

    public final SecureNotesActivity activity;

    public ConfigCompleteListener(SecureNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            app.util.DebugLog.log("Config params updated: ", updated, "TAG");
        }
        String ad_Type = activity.adLoader.getString("banner");
        if (ad_Type.equals("admob")) {
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);

            // Posting defers the AdMob load to the container's UI-thread queue.
            activity.admobBannerContainer.post(new BannerLoadRunnable(activity));
        } else if (ad_Type.equals("fb")) {
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);

            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            // Any unrecognized banner type falls back to AdMob, exactly like admob.
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.post(new BannerShowRunnable(activity));
        }

        String interstitialType = activity.adLoader.getString("interstitial");
        // The chosen type is stored before the matching loader runs.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // createInterstitial receives the current field, and its result replaces that field
            // before loading.
            activity.interstitialAd = FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        } else {
            AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }

    }
}
