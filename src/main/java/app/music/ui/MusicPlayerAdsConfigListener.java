/*
 * Completion handler for a Boolean task in MusicPlayerActivity. It picks the banner container and
 * loader from the "banner" value and records the "interstitial" value through AdConfigHelper. No
 * interstitial is loaded here; only its type is stored. Setup runs whether or not the task
 * succeeded.
 */
package app.music.ui;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.music.MusicPlayerActivity;

import app.ads.AdConfigHelper;
import app.ads.FacebookAdHelper;

public class MusicPlayerAdsConfigListener implements OnCompleteListener<Boolean> {

    public final MusicPlayerActivity activity;

    public MusicPlayerAdsConfigListener(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            app.util.DebugLog.log("Config params updated: ", task.getResult(), "TAG");
        }
        String bannerType = activity.adHelper.b("banner");
        // "admob" and unmatched values both show bannerAdmobContainer and post a banner load. Only
        // "fb" shows bannerContainer and loads through FacebookAdHelper.
        if (bannerType.equals("admob")) {
            activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // Posting defers the load to a later pass of the UI thread.
            activity.bannerAdmobContainer.post(new MusicPlayerBannerRunnable(activity));
        } else if (bannerType.equals("fb")) {
            activity.bannerAdmobContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            activity.bannerAdmobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.bannerAdmobContainer.post(new MusicPlayerFallbackBannerRunnable(activity));
        }
        AdConfigHelper.setInterstitialType(activity, activity.adHelper.b("interstitial"));
    }
}
