/*
 * Turns device-admin status for UnInstallAppProtectionReceiver on or off from a switch and sets up
 * ad containers and an ad listener. onCreate reads the current admin state into the switch.
 * Turning the switch on shows a non-cancelable dialog whose buttons are handled by
 * DeviceAdminRequestClickListener and UninstallSwitchOffClickListener; turning it off removes the
 * admin at once. onResume re-reads the admin state under the syncingSwitch guard, and onPause
 * dismisses any open dialog.
 */
package com.midaza.safefolder.securefolder.settings;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import c.k.f.c0.j_2;
import app.util.DebugLog;
import app.handlers.FaceDownSensorActivity;
import app.handlers.DeviceAdminRequestClickListener;
import app.handlers.UninstallSwitchOffClickListener;
import app.handlers.UninstallAdConfigListener;
import app.ads.AdMobInterstitialHelper;
import app.ads.AdConfigHelper;
import app.ads.FacebookAdHelper;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.receiver.UnInstallAppProtectionReceiver;

import soup.neumorphism.NeumorphCardView;

public class UninstallProtectionActivity extends FaceDownSensorActivity {
    public DevicePolicyManager devicePolicyManager;
    /**
     * Names the receiver component that DevicePolicyManager checks and removes as the device
     * admin.
     */
    public ComponentName adminComponent;
    /**
     * Read once in onCreate and set false on removal; enabling through the dialog does not update
     * it here.
     */
    public boolean adminActive;
    public SwitchCompat switchToggle;
    public AlertDialog adDialog;
    public NativeAdLayout nativeAdLayout;
    public j_2 adViewModel;
    public InterstitialAd interstitialAd;
    /**
     * True only while onResume sets the switch in code, so the change listener ignores that
     * update.
     */
    private boolean syncingSwitch;

    public LinearLayout fbNativeContainer, fbBannerContainer;
    public FrameLayout admobNativeContainer,admobBannerContainer,commonFrame;

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then an interstitial is picked by the configured network
        // string: "admob" or any unrecognised value uses AdMobInterstitialHelper, and "fb" shows
        // interstitialAd only when it is non-null.
        super.onBackPressed();
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            if (interstitialAd != null) {
                FacebookAdHelper.showInterstitial(interstitialAd);
            }
        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);

        setContentView(R.layout.activity_uninstall_protection);
        adViewModel = FacebookAdHelper.getAdConfigViewModel();
        FacebookAdHelper.setupToolbar(this,"Uninstall Protection");

        AudienceNetworkAds.initialize(this);

        fbNativeContainer = findViewById(R.id.card_square_fb_native);
        admobNativeContainer = findViewById(R.id.card_square_admob_native);
        admobBannerContainer = findViewById(R.id.banner_square_admob);
        fbBannerContainer = findViewById(R.id.banner_square_fb);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        commonFrame = findViewById(R.id.framcommon);

        // Attaches UninstallAdConfigListener to the task from adViewModel.a(); the container views
        // above are looked up first.
        adViewModel.a().addOnCompleteListener(this,new UninstallAdConfigListener(this));

        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, UnInstallAppProtectionReceiver.class);
        switchToggle = findViewById(R.id.switchonoff);
        // The switch starts from the live admin state rather than any stored preference.
        adminActive = devicePolicyManager.isAdminActive(adminComponent);
        switchToggle.setChecked(adminActive);
        switchToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (syncingSwitch) {
                    return;
                }
                if (z) {
                    // The switch is handed to the "No" button's listener so that handler can act
                    // on this switch.
                    SwitchCompat currentSwitch = switchToggle;
                    AlertDialog.Builder builder = new AlertDialog.Builder(UninstallProtectionActivity.this);
                    View inflate = getLayoutInflater().inflate(com.midaza.safefolder.securefolder.R.layout.alert_dialog_main, null);
                    builder.setView(inflate);
                    TextView txtTitle = inflate.findViewById(com.midaza.safefolder.securefolder.R.id.text_title);
                    TextView btnOk = inflate.findViewById(com.midaza.safefolder.securefolder.R.id.text_ok);
                    TextView btnClose = inflate.findViewById(com.midaza.safefolder.securefolder.R.id.text_close);
                    TextView txtData = inflate.findViewById(com.midaza.safefolder.securefolder.R.id.text_data);
                    NeumorphCardView btnNo = inflate.findViewById(R.id.btn_no);
                    txtTitle.setText(getResources().getString(com.midaza.safefolder.securefolder.R.string.device_administrator_permission_title));
                    txtData.setText(Html.fromHtml(getResources().getString(com.midaza.safefolder.securefolder.R.string.uninstall_permission)));
                    btnOk.setText("Active");
                    btnClose.setText("No");
                    btnOk.setOnClickListener(new DeviceAdminRequestClickListener(UninstallProtectionActivity.this));
                    btnClose.setOnClickListener(new UninstallSwitchOffClickListener(UninstallProtectionActivity.this, currentSwitch));
                    adDialog = builder.create();
                    // The dialog cannot be dismissed by back or outside taps, so it closes only
                    // through its buttons or onPause.
                    adDialog.setCancelable(false);
                    DebugLog.setWindowBackground(0, adDialog.getWindow());
                    adDialog.getWindow().setGravity(Gravity.CENTER);
                    adDialog.show();
                } else {
                    // Removal needs no confirmation dialog, unlike enabling.
                    devicePolicyManager.removeActiveAdmin(adminComponent);
                    adminActive = false;
                }
            }
        });
    }

    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // A matching item id goes through onBackPressed, so the interstitial logic runs there too.
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        Boolean adsEnabled = FacebookAdHelper.adsEnabled;
        // Dismissing on pause avoids keeping a dialog window attached to a paused activity; the
        // switch is re-synced from the real state on resume.
        if (adDialog != null) {
            adDialog.dismiss();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // Admin status can change while this screen is in the background, so it is re-read on
        // every resume. The guard keeps this programmatic change from opening the dialog or
        // removing the admin.
        syncingSwitch = true;
        switchToggle.setChecked(devicePolicyManager.isAdminActive(adminComponent));
        syncingSwitch = false;
    }
}
