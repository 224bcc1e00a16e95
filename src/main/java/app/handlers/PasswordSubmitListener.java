/*
 * Checks the typed password against pref_password in the default shared preferences. A match hands
 * off to the activity's showInterstitialAd. A mismatch takes a camera picture if intruder selfie
 * is enabled, bumps a wrong-attempt counter and shows an error on the field.
 */
package app.handlers;

import android.preference.PreferenceManager;
import android.view.View;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import app.ads.AppPreferences;

public class PasswordSubmitListener implements View.OnClickListener {

    public final AuthByFingerPrint activity;

    public PasswordSubmitListener(AuthByFingerPrint activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String entered = activity.passwordEdit.getText().toString();
        String password = PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_password", "");

        if (entered.equals(password)) {
            activity.showInterstitialAd();
        } else {
            boolean takePhoto = AppPreferences.isIntruderSelfieEnabled(activity);
            if (takePhoto) {
                try {
                    if (activity.camera != null) {
                        // Camera.takePicture delivers the image asynchronously to
                        // activity.pictureCallback. A null camera or any exception simply skips
                        // the photo.
                        activity.camera.takePicture(null, null, activity.pictureCallback);
                    }
                } catch (Exception ignored) {
                }
            }
            activity.wrongAttempts++;
            // The counter cycles 0, 1, 0. Starting from 1, the increment gives 2, which is greater
            // than 1, so it resets to 0.
            if (activity.wrongAttempts > 1) {
                activity.wrongAttempts = 0;
            }
            activity.passwordEdit.setError(activity.getResources().getString(R.string.enter_correct_password));
        }
    }
}
