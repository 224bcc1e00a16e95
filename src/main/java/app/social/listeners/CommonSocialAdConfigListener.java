/*
 * Runs when the common social screen's config fetch completes. It logs the fetched flag on
 * success, stores the "interstitial" value through AdConfigHelper and preloads the matching
 * interstitial into the activity's admobInterstitial or fbInterstitial field. No banner or native
 * slot is handled here.
 */
package app.social.listeners;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.socialMedia.CommonSocialActivity;

public class CommonSocialAdConfigListener implements OnCompleteListener<Boolean> {
    public final CommonSocialActivity activity;

    public CommonSocialAdConfigListener(CommonSocialActivity commonSocialActivity) {
        this.activity = commonSocialActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // A failed task only skips this log; the interstitial is still set up from the value read
        // below.
        if (task.isSuccessful()) {
            DebugLog.log("Config params updated: ", task.getResult().booleanValue(), "TAG");
        }

        // equals is called on this value, so it must not be null.
        String interstitialPlacement = activity.adManager.b("interstitial");
        AdConfigHelper.setInterstitialType(activity, interstitialPlacement);

        if (interstitialPlacement.equals("admob")) {
            activity.admobInterstitial = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialPlacement.equals("fb")) {
            // fbInterstitial is replaced by what createInterstitial returns, so the field and the
            // load below refer to the same instance.
            activity.fbInterstitial = FacebookAdHelper.createInterstitial(activity, activity.fbInterstitial);
            FacebookAdHelper.loadInterstitial(activity, activity.fbInterstitial);
        } else {
            activity.admobInterstitial = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
