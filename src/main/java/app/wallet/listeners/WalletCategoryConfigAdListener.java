/*
 * Chooses the banner ad network for the wallet category screen once the task completes, reading
 * only the "banner" string from the activity's adConfig. The value is kept in activity.label, so
 * the activity holds the chosen type after this call. "fb" shows bannerContainer and loads a
 * Facebook banner; "admob" or any other value shows admobContainer and posts a runnable that loads
 * AdMob. No interstitial is set up here.
 */
package app.wallet.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.wallet.WalletCategoryActivity;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

public class WalletCategoryConfigAdListener implements OnCompleteListener<Boolean> {
    public final WalletCategoryActivity activity;

    public WalletCategoryConfigAdListener(WalletCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Only the log depends on success; adConfig is read below either way.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }
        // Written to the activity field rather than a local, so later code on the activity sees
        // the same value.
        activity.label = activity.adConfig.getString("banner");
        if (activity.label.equals("admob")) {
            activity.admobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobContainer.post(new WalletCategoryBannerLoader(activity));
        } else if (activity.label.equals("fb")) {
            activity.admobContainer.setVisibility(View.GONE);
            activity.bannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        } else {
            activity.admobContainer.setVisibility(View.VISIBLE);
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobContainer.post(new WalletCategoryBannerPoster(activity));
        }
    }
}
