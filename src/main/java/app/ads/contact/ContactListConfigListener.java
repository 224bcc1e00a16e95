/*
 * Sets the contact list screen's ad networks once its remote-config fetch completes, reading both
 * choices from activity.adHelper. For "banner", "admob" and unrecognized values show
 * bannerContainer and post a runnable that loads an AdMob banner. "fb" instead shows
 * admobBannerContainer and loads a Facebook banner into it. The "interstitial" value is saved
 * through AdConfigHelper and logged. It then selects an AdMob or Facebook interstitial, falling
 * back to AdMob.
 */
package app.ads.contact;

import android.util.Log;
import android.view.View;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.contact.ContactListActivity;

public class ContactListConfigListener implements OnCompleteListener<Boolean> {
    public final ContactListActivity activity;

    public ContactListConfigListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The result is read only when task.isSuccessful() holds; the ad choice below runs either way.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");

        }
        String bannerType = activity.adHelper.getString("banner");
        if (bannerType.equals("admob")) {
            activity.bannerContainer.setVisibility(View.VISIBLE);
            activity.admobBannerContainer.setVisibility(View.GONE);
            // Here the "admob" case posts ContactListDefaultBannerRunnable and the fallback posts
            // ContactListBannerRunnable. Both run the identical AdMob banner load.
            activity.bannerContainer.post(new ContactListDefaultBannerRunnable(activity));

        } else if (bannerType.equals("fb")) {
            activity.bannerContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            FacebookAdHelper.loadBanner(activity, activity.admobBannerContainer);

        } else {
            activity.bannerContainer.setVisibility(View.VISIBLE);
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.bannerContainer.post(new ContactListBannerRunnable(activity));

        }


        String interstitialType = activity.adHelper.getString("interstitial");
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        // Writes the chosen interstitial type to logcat at error priority, so it appears even when
        // lower log levels are filtered out.
        Log.e("PM:contact:", "displayWelcomeMessage123:" + interstitialType);

        if (interstitialType.equals("admob")) {
            activity.admobInterstitialAd = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // createInterstitial receives the current facebookInterstitialAd, and its result
            // replaces the field before loadInterstitial uses it.
            activity.facebookInterstitialAd = FacebookAdHelper.createInterstitial(activity, activity.facebookInterstitialAd);
            FacebookAdHelper.loadInterstitial(activity, activity.facebookInterstitialAd);
        } else {
            activity.admobInterstitialAd = AdMobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
