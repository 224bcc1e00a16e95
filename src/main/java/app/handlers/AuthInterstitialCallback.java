/*
 * Full-screen callback for an AdMob interstitial on the AuthByFingerPrint screen, reaching the
 * activity through the owner's activity field. Both a dismissal and a failure to show end with
 * openMainActivity. A dismissal first starts loading a fresh interstitial.
 */
package app.handlers;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint.AuthAdCallbackOwner;

public class AuthInterstitialCallback extends FullScreenContentCallback {

    public final AuthAdCallbackOwner parent;

    public AuthInterstitialCallback(AuthAdCallbackOwner parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG1", "The ad was dismissed.");
        AuthByFingerPrint act = parent.activity;
        // AdMob interstitials can be shown only once, so a new one is requested on dismissal
        // before leaving the screen.
        act.loadAdmobInterstitial(act, act.getResources().getString(R.string.interstitial_Home));
        parent.activity.openMainActivity();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Clears the static reference shared by all AuthByFingerPrint instances, so the ad that
        // failed is dropped.
        AuthByFingerPrint.interstitialAd = null;
        Log.d("TAG1", "The ad failed to show.");
        parent.activity.openMainActivity();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG1", "The ad was shown.");
    }
}
