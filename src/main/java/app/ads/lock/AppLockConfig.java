/*
 * Gathers the lock screen's settings into one Serializable object: lock mode, password, pattern,
 * vibration flag and a Theme parsed from stored JSON are read from AppPreferences at construction,
 * while orientation, message and attempt limit are fixed values.
 */
package app.ads.lock;

import android.content.Context;

import app.ads.AppPreferences;

import com.google.gson.Gson;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.Theme;

import java.io.Serializable;

public class AppLockConfig implements Serializable {

    public int lockMode;
    public String lockMessage;
    public String orientation;
    public int maxAttempts;
    public String passwordKey;
    public String patternKey;
    public Boolean vibrateEnabled;
    public Theme theme;

    public AppLockConfig(Context context) {
        AppPreferences appPrefs = new AppPreferences(context);

        this.lockMode = appPrefs.getLockMode();
        this.orientation = "portrait";
        this.lockMessage = "Enter password to unlock";
        this.passwordKey = appPrefs.getString(R.string.pref_key_password);

        Gson jsonHelper = new Gson();
        // Serializing an instance also writes theme, so Theme must itself be Serializable for that
        // to succeed.
        this.theme = jsonHelper.fromJson(appPrefs.getString(R.string.pref_theme), Theme.class);
        this.vibrateEnabled = appPrefs.getBoolean(R.string.pref_key_vibrate,
                false);

        this.passwordKey = appPrefs.getString(R.string.pref_key_password);
        this.patternKey = appPrefs.getString(R.string.pref_key_pattern);

        this.maxAttempts = 3;
    }
}
