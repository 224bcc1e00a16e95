/*
 * Shows the lock themes in a three-column grid and marks the one currently chosen. onCreate builds
 * the grid and finds the native and banner ad containers before registering ChangeThemeAdsListener
 * on the ad config result. onResume rebuilds the list each time from the cached "pref_themes"
 * JSON, or on first run from FacebookAdHelper.loadThemeJson, which it then caches, and flags the
 * theme equal to the stored "pref_theme" as selected.
 */
package com.midaza.safefolder.securefolder.appLock;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.k.f.c0.j_2;

import com.google.gson.Gson;
import app.ads.FacebookAdHelper;
import app.ads.AppPreferences;
import app.ads.lock.ChangeThemeAdsListener;
import app.ads.lock.ChangeThemeTypeToken;
import app.ads.lock.ChangeThemeTypeTokenAlt;
import app.applist.ThemeAdapter;
import app.handlers.FaceDownSensorActivity;

import com.facebook.ads.NativeAdLayout;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.model.Theme;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

import java.util.ArrayList;

public class ChangeThemeActivity extends FaceDownSensorActivity {

    /**
     * Its a() result receives the ChangeThemeAdsListener registered in onCreate.
     */
    public j_2 adManager;

    public NativeAdLayout nativeAdLayout;
    public LinearLayout cardFbNative;
    public FrameLayout cardAdmobNative;

    public FrameLayout commonFrame;

    public FrameLayout bannerSquareAdmob;
    public LinearLayout bannerSquareFb;

    public RecyclerView themeRecyclerView;
    public GridLayoutManager gridLayoutManager;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_choose_theme);

        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.change_theme));

        adManager = FacebookAdHelper.getAdConfigViewModel();

        themeRecyclerView = findViewById(R.id.theme_recycler_view);
        themeRecyclerView.setHasFixedSize(true);
        // Three themes per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        themeRecyclerView.setLayoutManager(gridLayoutManager);
        themeRecyclerView.setVisibility(View.VISIBLE);


        // Ad containers are assigned before the listener is registered, so these public fields are
        // set when it runs.
        cardFbNative = findViewById(R.id.card_square_fb_native);
        cardAdmobNative = findViewById(R.id.card_square_admob_native);
        bannerSquareAdmob = findViewById(R.id.banner_square_admob);
        bannerSquareFb = findViewById(R.id.banner_square_fb);

        nativeAdLayout = findViewById(R.id.native_ad_container);

        commonFrame = findViewById(R.id.framcommon);

        adManager.a().addOnCompleteListener(this, new ChangeThemeAdsListener(this));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home item goes through onBackPressed, the same path as the system back
        // key.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        AppPreferences appPreferences = new AppPreferences(this);

        ArrayList<Theme> themes;
        Gson jsonConverter = new Gson();

        ChangeThemeTypeToken typeToken;
        // Cached JSON takes priority; the type token supplies Gson with the list type so the
        // elements come back as Theme objects.
        if (appPreferences.getString(R.string.pref_themes) != null) {
            String json = appPreferences.getString(R.string.pref_themes);
            typeToken = new ChangeThemeTypeToken(this);
            themes = jsonConverter.fromJson(json, typeToken.getType());
        } else {
            ChangeThemeTypeTokenAlt altToken = new ChangeThemeTypeTokenAlt(this);
            // First run: the bundled theme JSON is parsed and written back to preferences, so
            // later resumes take the cached path.
            themes = jsonConverter.fromJson(FacebookAdHelper.loadThemeJson(this), altToken.getType());
            appPreferences.putString(R.string.pref_themes, jsonConverter.toJson(themes));
            appPreferences.apply();
        }
        Gson jsonConverter2 = new Gson();
        // Gson returns null for a null string, so with no stored theme the loop leaves every
        // selected flag as read from the JSON.
        Theme theme = jsonConverter2.fromJson(appPreferences.getString(R.string.pref_theme), Theme.class);
        for (Theme theme1 : themes) {
            if (theme != null) {
                // Theme.equals decides the match: each theme equal to the stored one is marked
                // selected and all others are cleared.
                if (theme.equals(theme1)) {
                    theme1.setSelected(true);
                } else {
                    theme1.setSelected(false);
                }
            }
        }
        // A new adapter is built on every resume, so a change to the stored theme shows when this
        // screen returns to the front.
        ThemeAdapter themeAdapter = new ThemeAdapter(this, themes);
        themeRecyclerView.setAdapter(themeAdapter);
        themeAdapter.notifyDataSetChanged();
        super.onResume();
    }

}
