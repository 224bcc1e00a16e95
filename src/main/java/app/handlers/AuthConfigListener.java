/*
 * Runs when a Boolean task completes for the AuthByFingerPrint screen. On success it logs the
 * result. Whether or not the task succeeded, it then picks the ad network for the home
 * interstitial from b("interstitial_home") and starts loading that ad.
 */
package app.handlers;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import app.util.DebugLog;
import app.ads.FacebookAdHelper;

public class AuthConfigListener implements OnCompleteListener<Boolean> {

    public final AuthByFingerPrint activity;

    public AuthConfigListener(AuthByFingerPrint activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            DebugLog.log("Config params updated: ", task.getResult().booleanValue(), "TAG");
        }

        // Any value other than "admob" or "fb" falls back to the AdMob path, so the first and last
        // branches load the same unit. equals is called on ad, so it must not be null.
        String ad = activity.adViewModel.b("interstitial_home");
        Log.e("TAG::", "displayWelcomeMessage: " + ad);
        if (ad.equals("admob")) {
            activity.loadAdmobInterstitial(activity, activity.getResources().getString(R.string.interstitial_Home));
        } else if (ad.equals("fb")) {
            // The Facebook interstitial is created and stored in fbInterstitialAd before loading,
            // so the activity keeps a reference to the ad being loaded.
            activity.fbInterstitialAd = activity.loadFacebookInterstitial(activity);
            FacebookAdHelper.loadInterstitial(activity, activity.fbInterstitialAd);
        } else {
            activity.loadAdmobInterstitial(activity, activity.getResources().getString(R.string.interstitial_Home));
        }
    }
}
