/*
 * Settings screen that opens uninstall protection, face-down lock or the privacy policy, and shows
 * ads around those actions. onCreate inflates the layout, looks up the ad containers and six
 * clickable views, and wires each row and its matching card to start the same screen. An ad
 * configuration task from the shared view model gets a SettingConfigListener bound to this
 * activity's lifecycle, which receives the activity itself. On back, the stored ad network string
 * decides which interstitial is requested.
 */
package com.midaza.safefolder.securefolder.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;
import app.handlers.SettingConfigListener;

import core.kit.feature.config.AdConfigViewModel;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.midaza.safefolder.securefolder.PrivacyPolicyActivity;
import com.midaza.safefolder.securefolder.R;

import soup.neumorphism.NeumorphCardView;

public class SettingActivity extends FaceDownSensorActivity {
    public RelativeLayout uninstallRow;
    public RelativeLayout faceLockRow;
    public RelativeLayout privacyRow;
    /**
     * The two interstitial references are only read in onBackPressed; while either is null, that
     * network's interstitial is skipped.
     */
    public InterstitialAd admobInterstitial;
    public AdConfigViewModel adHelper;
    public NativeAdLayout fbNativeAdContainer;
    public FrameLayout admobNativeCard;
    public FrameLayout admobBanner;
    public FrameLayout commonFrame;
    public LinearLayout fbNativeCard;
    public LinearLayout fbBanner;
    public com.facebook.ads.InterstitialAd fbInterstitial;
    public NeumorphCardView uninstallCard;
    public NeumorphCardView faceDownCard;
    public NeumorphCardView privacyCard;

    @Override
    public void onBackPressed() {
        // The parent handles back first, so navigation goes ahead whether or not an ad is shown
        // afterwards.
        super.onBackPressed();
        // Any network value other than "admob" or "fb" falls into the last branch, so an unknown
        // value still takes the admob path.
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            if (admobInterstitial != null) {
                // The helper is given the activity rather than the field, so the null check only
                // decides whether the call is made.
                AdMobInterstitialHelper.showInterstitial(this);
            }
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            if (fbInterstitial != null) {
                FacebookAdHelper.showInterstitial(fbInterstitial);
            }
        } else {
            if (admobInterstitial != null) {
                AdMobInterstitialHelper.showInterstitial(this);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is coloured before the layout is set.
        AuthByFingerPrint.configureStatusBar(SettingActivity.this);
        setContentView(R.layout.activity_setting);
        // Assigned here because the completion listener attached below dereferences it.
        adHelper = FacebookAdHelper.getAdConfigViewModel();
        FacebookAdHelper.setupToolbar(SettingActivity.this, getString(R.string.settings));
        // The Audience Network SDK is initialised on every creation of this screen, before the
        // config task listener is attached.
        AudienceNetworkAds.initialize(this);
        fbNativeCard = findViewById(R.id.card_square_fb_native);
        admobNativeCard = findViewById(R.id.card_square_admob_native);
        admobBanner = findViewById(R.id.banner_square_admob);
        fbBanner = findViewById(R.id.banner_square_fb);
        fbNativeAdContainer = findViewById(R.id.native_ad_container);
        commonFrame = findViewById(R.id.framcommon);
        // The activity-scoped overload removes the listener when the activity stops, so a late
        // result does not reach a stopped screen. The container fields are looked up above this
        // call, so they are already assigned whenever the listener runs.
        adHelper.a().addOnCompleteListener(this, new SettingConfigListener(SettingActivity.this));
        uninstallRow = findViewById(R.id.rel_uninstall);
        uninstallCard = findViewById(R.id.neu_uninstall);
        faceLockRow = findViewById(R.id.rel_facelock);
        faceDownCard = findViewById(R.id.neu_facedown);
        privacyRow = findViewById(R.id.rel_privacy);
        privacyCard = findViewById(R.id.neu_privacy);
        // Each destination has two click targets, the row and its card, with identical handlers; a
        // change to one should be mirrored in the other.
        uninstallRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toSettingFacedown = new Intent(SettingActivity.this, UninstallProtectionActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from being called on this
                // activity when the next screen opens, so the launch is not reported as the user
                // leaving.
                toSettingFacedown.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(toSettingFacedown);
            }
        });
        uninstallCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toSettingFacedown = new Intent(SettingActivity.this, UninstallProtectionActivity.class);
                toSettingFacedown.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(toSettingFacedown);
            }
        });
        faceLockRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toSettingFacedown = new Intent(SettingActivity.this, FaceDownLockActivity.class);
                toSettingFacedown.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(toSettingFacedown);
            }
        });
        faceDownCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toSettingFacedown = new Intent(SettingActivity.this, FaceDownLockActivity.class);
                toSettingFacedown.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(toSettingFacedown);
            }
        });
        privacyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toPrivacy = new Intent(SettingActivity.this, PrivacyPolicyActivity.class);
                toPrivacy.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(toPrivacy);
            }
        });
        privacyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toPrivacy = new Intent(SettingActivity.this, PrivacyPolicyActivity.class);
                toPrivacy.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(toPrivacy);
            }
        });
    }

    /**
     * Only delegates to the parent class; nothing specific to this screen is paused or stopped
     * here or in onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
