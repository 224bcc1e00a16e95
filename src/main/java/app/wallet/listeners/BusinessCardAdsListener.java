/*
 * Picks the ad networks for the business card screen when a Boolean config task completes.
 * onComplete logs the result, reads "banner" from adProvider to toggle bannerAdmob or
 * bannerContainer and start a banner load, then reads "interstitial", stores it through
 * AdConfigHelper and loads an interstitial from the named network.
 */
package app.wallet.listeners;

import android.view.View;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.wallet.AddEditBusinessCardDetailsActivity;

public class BusinessCardAdsListener implements OnCompleteListener<Boolean> {

  public final AddEditBusinessCardDetailsActivity activity;

  public BusinessCardAdsListener(AddEditBusinessCardDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(Task<Boolean> task) {
    // A failed task is not treated specially: only the log is skipped, and the ads are still set
    // up from adProvider.
    if (task.isSuccessful()) {
      boolean updated = task.getResult();
      DebugLog.log("Config params updated: ", updated, "TAG");
    }

    // The fetched config names the ad network to use.
    final String bannerType = activity.adProvider.getString("banner");

    // Each branch makes exactly one of the two banner views visible. A null value would throw
    // NullPointerException from the string switch.
    switch (bannerType) {
      case "admob":
        activity.bannerAdmob.setVisibility(View.VISIBLE);
        activity.bannerContainer.setVisibility(View.GONE);
        activity.bannerAdmob.post(new BusinessCardBannerShowRunnable(activity));
        break;

      case "fb":
        activity.bannerAdmob.setVisibility(View.GONE);
        activity.bannerContainer.setVisibility(View.VISIBLE);
        FacebookAdHelper.loadBanner(activity, activity.bannerContainer);
        break;

      // Unrecognized values, such as an empty string, show the AdMob view as the "admob" case
      // does.
      default:
        activity.bannerAdmob.setVisibility(View.VISIBLE);
        activity.bannerContainer.setVisibility(View.GONE);
        activity.bannerAdmob.post(new BusinessCardBannerPostRunnable(activity));
        break;
    }

    final String interstitialType = activity.adProvider.getString("interstitial");
    AdConfigHelper.setInterstitialType(activity, interstitialType);

    switch (interstitialType) {
      case "admob":
        AdMobInterstitialHelper.loadInterstitial(
            activity, activity.getResources().getString(R.string.interstitial)
        );
        break;

      case "fb":
        activity.interstitialAd =
            FacebookAdHelper.createInterstitial(activity, activity.interstitialAd);
        FacebookAdHelper.loadInterstitial(activity, activity.interstitialAd);
        break;

      // Unknown interstitial types fall back to AdMob with the same unit id as the "admob" case.
      default:
        AdMobInterstitialHelper.loadInterstitial(
            activity, activity.getResources().getString(R.string.interstitial)
        );
        break;
    }
  }
}
