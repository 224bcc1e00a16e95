/*
 * Application entry point that starts Firebase analytics and crash reporting, creates the app-open
 * ad manager, and seeds theme preferences from the bundled theme JSON. The selected theme
 * (pref_theme) and the theme list (pref_themes) are stored as separate JSON strings. Each is
 * filled from FacebookAdHelper.loadThemeJson when missing, and the list is also refreshed when its
 * first entry is not local. A null or empty JSON load leaves both preferences untouched.
 */
package com.midaza.safefolder.securefolder.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.ads.AppPreferences;
import app.ads.FacebookAdHelper;

import com.google.gson.reflect.TypeToken;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.midaza.safefolder.securefolder.AppOpenManager;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.Theme;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class App extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // FirebaseInitProvider starts FirebaseApp where the host creates the manifest's providers;
        // where it does not, this starts it (and returns the running one otherwise).
        FirebaseApp.initializeApp(this);
        FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance().log("my message");

        new AppOpenManager(this);
        AppPreferences appPrefs = new AppPreferences(this);
        // The anonymous TypeToken subclass keeps the generic type ArrayList<Theme>, so Gson builds
        // Theme objects instead of generic maps.
        Type type = new TypeToken<ArrayList<Theme>>() {
        }.getType();
        final Gson gson = new Gson();
        // Without a saved theme, the first bundled theme becomes the selected one
        if (TextUtils.isEmpty(appPrefs.getString(R.string.pref_theme))) {
            String json = FacebookAdHelper.loadThemeJson(this);
            if (json != null && !json.isEmpty()) {
                ArrayList<Theme> themes = gson.fromJson(json, type);
                // Needs at least one bundled theme; an empty JSON array makes get(0) throw
                // IndexOutOfBoundsException.
                Theme theme = themes.get(0);
                theme.setSelected(true);
                appPrefs.putString(R.string.pref_theme, new Gson().toJson(theme));
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                appPrefs.apply();
            }
        }
        // The saved theme list is replaced by the bundled one when it is missing or not local
        if (TextUtils.isEmpty(appPrefs.getString(R.string.pref_themes))) {
            String json = FacebookAdHelper.loadThemeJson(this);
            if (json != null && !json.isEmpty()) {
                ArrayList<Theme> themes = gson.fromJson(json, type);
                appPrefs.putString(R.string.pref_themes, gson.toJson(themes));
                appPrefs.apply();
            }
        } else {
            String pref_themes = appPrefs.getString(R.string.pref_themes);
            ArrayList<Theme> themes = new Gson().fromJson(pref_themes, new TypeToken<ArrayList<Theme>>() {
            }.getType());
            Theme theme = themes.get(0);
            // Only the first saved entry decides; if it is local the saved list is kept as is,
            // even when the bundled JSON differs.
            if (!theme.isLocal()) {
                String json = FacebookAdHelper.loadThemeJson(this);
                if (json != null && !json.isEmpty()) {
                    ArrayList<Theme> newThemes = gson.fromJson(json, type);
                    appPrefs.putString(R.string.pref_themes, gson.toJson(newThemes));
                    appPrefs.apply();
                }
            }
        }
    }
}
