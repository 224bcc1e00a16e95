/*
 * Once a Boolean Task completes, picks PhotoActivity's banner network from the consentManager's
 * "banner" string and passes its "interstitial" string to AdConfigHelper. "admob" shows
 * admobContainer and posts PhotoBannerLoader. "fb" shows bannerContainer and loads a Facebook
 * banner into it. Any other value takes the AdMob path through PhotoBannerFallbackLoader.
 */
package app.album.adapter;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.photoVallet.PhotoActivity;

import app.ads.AdConfigHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

public class BannerConfigListener implements OnCompleteListener<Boolean> {

    public final PhotoActivity activity;

    public BannerConfigListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Only the log depends on success; the banner choice below runs for failed tasks too,
        // using whatever getString returns at that moment.
        if (task.isSuccessful()) {
            DebugLog.log("Config params updated: ", task.getResult().booleanValue(), "TAG");
        }
        String config = activity.consentManager.getString("banner");
        if (config.equals("admob")) {
            activity.admobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            // The load is posted to the container's message queue, so it runs after this callback
            // returns rather than inside it.
            activity.admobContainer.post(new PhotoBannerLoader(activity));
        } else if (config.equals("fb")) {
            activity.admobContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            activity.admobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobContainer.post(new PhotoBannerFallbackLoader(activity));
        }

        // Runs after every branch, so the interstitial type is recorded whichever banner was
        // chosen.
        AdConfigHelper.setInterstitialType(activity, activity.consentManager.getString("interstitial"));
    }
}
