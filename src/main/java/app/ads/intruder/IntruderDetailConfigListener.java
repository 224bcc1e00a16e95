/*
 * Picks the banner network for the intruder detail screen once its remote-config fetch completes,
 * using the "banner" value from activity.adConfigViewModel. "admob" and unrecognized values show
 * bannerContainer and post a runnable that loads an AdMob banner. "fb" shows admobBannerContainer
 * and loads a Facebook banner into it. No interstitial is set up by this listener.
 */
package app.ads.intruder;

import android.view.View;

import app.ads.FacebookAdHelper;
import app.util.DebugLog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.intruder.IntruderDetailActivity;

public class IntruderDetailConfigListener implements OnCompleteListener<Boolean> {
    public final IntruderDetailActivity activity;

    public IntruderDetailConfigListener(IntruderDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete(Task<Boolean> task) {
        // The result is read only when task.isSuccessful() holds; the banner choice below runs either way.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }
        String bannerType = activity.adConfigViewModel.getString("banner");
        // Each branch leaves exactly one of the two containers visible. A later completion with a
        // different value therefore hides the slot an earlier one showed.
        if (bannerType.equals("admob")) {
            activity.bannerContainer.setVisibility(View.VISIBLE);
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.bannerContainer.post(new IntruderDetailBannerRunnable(activity));

        } else if (bannerType.equals("fb")) {
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.admobBannerContainer);

        } else {
            activity.bannerContainer.setVisibility(View.VISIBLE);
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.bannerContainer.post(new IntruderDetailDefaultBannerRunnable(activity));
        }

    }

}
