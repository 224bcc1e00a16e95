/*
 * Builds the Security settings screen, where each row starts a screen for changing one kind of
 * lock, and two switches write the fingerprint and hide-icon settings. onCreate finds the ad
 * containers, then registers SettingAdConfigListener against this activity. It also gives each row
 * an intent whose extras tell the target screen how it was opened, and loads each switch's stored
 * state before attaching its listener. The hide-icon switch turns the launcher alias back on
 * directly, while turning it off goes through showHideIconDialog, whose buttons are handled by
 * ShortcutDisableListener and AdsOffClickListener. On back, an interstitial is shown from
 * whichever ad network the config names.
 */
package com.midaza.safefolder.securefolder.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.AppPreferences;
import app.ads.FacebookAdHelper;
import app.handlers.AdsOffClickListener;
import app.handlers.FaceDownSensorActivity;
import app.handlers.SettingAdConfigListener;
import app.handlers.ShortcutDisableListener;
import app.handlers.WebsiteListener;
import app.handlers.WebsiteListenerAlt;

import app.util.DebugLog;
import core.kit.feature.config.AdConfigViewModel;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.midaza.safefolder.securefolder.R;

import soup.neumorphism.NeumorphCardView;

/**
 * The Security settings: change the password, PIN, pattern or security question, and switch the
 * fingerprint unlock and the hidden icon (open by dialling).
 */
public class SettingNextActivity extends FaceDownSensorActivity {
    /**
     * Replaced on each showHideIconDialog call, so it always holds the latest hide-icon dialog.
     */
    public AlertDialog dialog;
    /**
     * Bound to switch_hide_icon; its starting state is read from AppPreferences.isLockedFolder.
     */
    public SwitchCompat customCallSwitch;
    public SwitchCompat fingerprintSwitch;
    public AdConfigViewModel adProvider;
    public FrameLayout bannerAdmobContainer;
    public LinearLayout fbBannerContainer;
    public View fbNativeCardContainer;
    public FrameLayout admobNativeCardContainer;
    public FrameLayout commonFrame;
    public NativeAdLayout nativeAdContainer;
    /**
     * onBackPressed null-checks both interstitial fields, so no interstitial is shown on back
     * until one has been assigned.
     */
    public InterstitialAd admobInterstitialAd;
    public com.facebook.ads.InterstitialAd fbInterstitialAd;

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the interstitial choice follows it.
        super.onBackPressed();
        // Any value other than "fb" takes the AdMob branch. getAdNetwork must not return null,
        // since equals is called on its result.
        if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            if (fbInterstitialAd != null) {
                FacebookAdHelper.showInterstitial(fbInterstitialAd);
            }
        } else if (admobInterstitialAd != null) {
            // The null check is on admobInterstitialAd, but the helper is given the activity
            // rather than that ad.
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the status bar is set up before the layout is inflated.
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_setting_next);
        FacebookAdHelper.setupToolbar(this, getString(R.string.setting_security));
        // The Audience Network SDK is initialized before any of its ad views are looked up below.
        AudienceNetworkAds.initialize(this);
        fbNativeCardContainer = findViewById(R.id.card_square_fb_native);
        admobNativeCardContainer = findViewById(R.id.card_square_admob_native);
        bannerAdmobContainer = findViewById(R.id.banner_square_admob);
        fbBannerContainer = findViewById(R.id.banner_square_fb);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        commonFrame = findViewById(R.id.framcommon);
        adProvider = FacebookAdHelper.getAdConfigViewModel();
        // The listener is tied to this activity's lifecycle and receives the activity itself. The
        // containers it may use must already be found above, so this registration has to stay
        // after those lookups.
        adProvider.a().addOnCompleteListener(this, new SettingAdConfigListener(this));

        findViewById(R.id.rel_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingNextActivity.this, SetPasswordActivity.class);
                intent.putExtra("inside", "inside2");
                intent.putExtra("no_action_bar", true);
                // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from firing on this activity
                // while the settings screen hands over. Every row launch sets it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            }
        });
        findViewById(R.id.rel_change_pin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingNextActivity.this, PinPasswordActivity.class);
                intent.putExtra("inside", "inside2");
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            }
        });
        findViewById(R.id.rel_change_pattern).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PatternPasswordActivity needs an ACTION; set_pattern makes it confirm with a dialog.
                Intent intent = new Intent(SettingNextActivity.this, PatternPasswordActivity.class);
                // Without this ACTION extra the pattern screen would not be in update mode.
                intent.putExtra("ACTION", "ACTION_UPDATE_PATTERN_PASSWORD");
                intent.putExtra("set_pattern", "1");
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            }
        });
        findViewById(R.id.rel_security_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingNextActivity.this, SetupSecurityQuestionActivity.class);
                intent.putExtra("from_settings", true);
                intent.putExtra("no_action_bar", true);
                intent.putExtra("recovery", "false");
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            }
        });
        RelativeLayout privacyRow = findViewById(R.id.rel_privacy);
        NeumorphCardView privacyCard = findViewById(R.id.neu_privacy);
        // The row and its neumorphic card get separate listener classes, so a tap on either one
        // reaches the privacy page handling.
        privacyRow.setOnClickListener(new WebsiteListener(this));
        privacyCard.setOnClickListener(new WebsiteListenerAlt(this));

        fingerprintSwitch = findViewById(R.id.switch_fingerprint);
        // The stored value is applied before the listener is attached, so opening the screen does
        // not write the preference back.
        fingerprintSwitch.setChecked(AppPreferences.isFingerprintEnabled(this));
        fingerprintSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreferences.setFingerprintEnabled(SettingNextActivity.this, isChecked);
            }
        });

        customCallSwitch = findViewById(R.id.switch_hide_icon);
        // The switch is checked before its listener exists, so opening the screen with the icon
        // already hidden does not show the dialog again.
        customCallSwitch.setChecked(AppPreferences.isLockedFolder(this));
        customCallSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The icon is hidden only once the dialog's OK is tapped; Cancel unchecks the switch.
                    showHideIconDialog();
                } else {
                    // The component name must match the activity-alias declared in the manifest.
                    // DONT_KILL_APP keeps this process running while the launcher entry is
                    // re-enabled.
                    getPackageManager().setComponentEnabledSetting(new ComponentName(SettingNextActivity.this, "com.midaza.safefolder.securefolder.MainActivityAlias"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    AppPreferences.setAppIconHidden(SettingNextActivity.this, Boolean.FALSE);
                    // commit writes synchronously, so the shortcut preference is on disk before
                    // the listener returns.
                    PreferenceManager.getDefaultSharedPreferences(SettingNextActivity.this).edit().putBoolean("pref_app_shortcut", true).commit();
                }
            }
        });
    }

    /**
     * Builds a fresh dialog from alert_dialog_main each time. OK hands the package manager to
     * ShortcutDisableListener, and Close goes to AdsOffClickListener.
     */
    public void showHideIconDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewlayout = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        builder.setView(viewlayout);
        TextView textTitle = viewlayout.findViewById(R.id.text_title);
        TextView textData = viewlayout.findViewById(R.id.text_data);
        TextView textOk = viewlayout.findViewById(R.id.text_ok);
        TextView textClose = viewlayout.findViewById(R.id.text_close);
        textTitle.setText(R.string.setting_hide_icon);
        // The message gets the default dial-launch number as its format argument, so the text
        // shows the number to dial once the icon is hidden.
        textData.setText(getString(R.string.setting_hide_icon_info, getString(R.string.pref_def_dial_launch_number)));
        textOk.setOnClickListener(new ShortcutDisableListener(this, getPackageManager()));
        textClose.setOnClickListener(new AdsOffClickListener(this));
        dialog = builder.create();
        // Back and outside taps cannot dismiss the dialog. Such a dismissal would run neither
        // button handler and leave the switch checked while the icon stays visible.
        dialog.setCancelable(false);
        DebugLog.setWindowBackground(0, dialog.getWindow());
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }
}
