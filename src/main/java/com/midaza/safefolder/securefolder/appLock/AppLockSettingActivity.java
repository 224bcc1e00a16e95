/*
 * Shows the app-lock settings screen: three text rows open the fake cover pager, the password
 * change screen and the theme screen, and two switches store the vibrate and notify-on-new-install
 * flags in AppPreferences. onCreate reads both flags into the switches before attaching listeners,
 * which then save only changes the user makes. The options menu opens an info dialog that reuses a
 * shared FAQ layout, hiding ten of its rows and filling the remaining four with app-lock texts and
 * icons.
 */
package com.midaza.safefolder.securefolder.appLock;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.util.DebugLog;
import core.kit.feature.config.AdConfigViewModel;
import app.ads.AppPreferences;
import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;
import app.ads.lock.AppLockAdsListener;
import app.ads.lock.DialogDismissListener;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

public class AppLockSettingActivity extends FaceDownSensorActivity implements View.OnClickListener {
    public AdConfigViewModel adConfigViewModel;
    public InterstitialAd mInterstitialAdFB;

    /**
     * Values read from preferences in onCreate; later toggles are written straight to prefs2, not
     * to these fields.
     */
    public boolean vibrate;
    public boolean notifyNewInstall;
    public SwitchCompat vibrationSwitch;
    public SwitchCompat notifyNewInstallSwitch;
    public TextView txtChangeTheme, txtChangePassword, txtFakeCover;

    public NativeAdLayout fbNativeAdLayout;
    public FrameLayout frameLayout;
    public LinearLayout NativeCard, banner_square_fb;
    public FrameLayout banner_square_admob;
    public FrameLayout banner_square_admob_native;

    /**
     * Preference store read for the initial switch states and written by both switch listeners.
     */
    public AppPreferences prefs2;

    @Override
    public void onClick(View v) {
        // The three ids match the text rows that get this activity as their click listener in
        // onCreate; other ids do nothing.
        switch (v.getId()) {
            case R.id.fakeCover:

                Intent intent = new Intent(AppLockSettingActivity.this, FakeLockCoverPagerActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION suppresses the onUserLeaveHint callback that
                // launching another activity would otherwise trigger here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);

                break;
            case R.id.txt_change_applock_password:

                intent = new Intent(AppLockSettingActivity.this, ApplicationLockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // The ACTION extra tells ApplicationLockActivity to handle a password update.
                intent.putExtra("ACTION", "ACTION_UPDATE_PASSWORD");
                startActivity(intent);

                break;
            case R.id.txt_change_theme:

                intent = new Intent(AppLockSettingActivity.this, ChangeThemeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);

                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_app_lock_setting);

        adConfigViewModel = FacebookAdHelper.getAdConfigViewModel();
        FacebookAdHelper.trackScreen(this, "Applock Settings");
        prefs2 = new AppPreferences(this);

        txtChangeTheme = findViewById(R.id.txt_change_theme);
        txtChangePassword = findViewById(R.id.txt_change_applock_password);
        txtFakeCover = findViewById(R.id.fakeCover);
        vibrationSwitch = findViewById(R.id.vibrationSwitch);

        notifyNewInstallSwitch = (SwitchCompat) findViewById(R.id.notifyNewInstallSwitch);
        NativeCard = findViewById(R.id.card_square_fb_native);
        banner_square_admob_native = findViewById(R.id.card_square_admob_native);
        banner_square_admob = findViewById(R.id.banner_square_admob);
        banner_square_fb = findViewById(R.id.banner_square_fb);
        fbNativeAdLayout = findViewById(R.id.native_ad_container);
        frameLayout = (FrameLayout) findViewById(R.id.framcommon);
        // Registers AppLockAdsListener, given this activity, as the completion listener for the ad
        // configuration call.
        adConfigViewModel.a().addOnCompleteListener(this, new AppLockAdsListener(AppLockSettingActivity.this));

        txtChangeTheme.setOnClickListener(this);
        txtChangePassword.setOnClickListener(this);
        txtFakeCover.setOnClickListener(this);


        // Both flags default to false when nothing has been stored yet.
        vibrate = prefs2.getBoolean(R.string.pref_key_vibrate, false);
        notifyNewInstall = prefs2.getBoolean(R.string.pref_key_notify_new_install, false);


        // The switches are set before their listeners are attached, so these calls write nothing
        // back.
        vibrationSwitch.setChecked(vibrate);

        notifyNewInstallSwitch.setChecked(notifyNewInstall);

        vibrationSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // isPressed filters out programmatic changes, so only a user touch saves
                        // the new state.
                        if (buttonView.isPressed()) {
                            prefs2.put(R.string.pref_key_vibrate, isChecked);
                            // apply is needed after put for the value to be persisted.
                            prefs2.apply();
                        }
                    }
                });




        notifyNewInstallSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Same rule as the vibration switch: only user presses are stored.
                        if (buttonView.isPressed()) {
                            prefs2.put(R.string.pref_key_notify_new_install, isChecked);
                            prefs2.apply();
                        }
                    }
                });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The first id goes back through onBackPressed and action_info builds the info dialog;
        // both then fall through to super.onOptionsItemSelected, whose result is returned.
        if (id == 16908332) {
            onBackPressed();
        } else if (id == R.id.action_info) {
            // Builds a fresh dialog on every tap, so no dialog state is kept between openings.
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.faq_alert_yout);
            LinearLayout delete = dialog.findViewById(R.id.linear_delete);
            LinearLayout rotate = dialog.findViewById(R.id.linear_rotate);
            LinearLayout lock = dialog.findViewById(R.id.linear_lock);
            LinearLayout slide = dialog.findViewById(R.id.linear_slide);
            LinearLayout share = dialog.findViewById(R.id.linear_share);
            LinearLayout bowser = dialog.findViewById(R.id.linear_bowser);
            LinearLayout selectall = dialog.findViewById(R.id.linear_selectall);
            LinearLayout deselectall = dialog.findViewById(R.id.linear_deselectall);
            LinearLayout search = dialog.findViewById(R.id.linear_search);
            LinearLayout addnew = dialog.findViewById(R.id.linear_addnew);
            LinearLayout content = dialog.findViewById(R.id.linear_content);
            LinearLayout start = dialog.findViewById(R.id.linear_start);
            LinearLayout stop = dialog.findViewById(R.id.linear_stop);
            LinearLayout data = dialog.findViewById(R.id.linear_data);

            TextView txt_selectall = dialog.findViewById(R.id.txt_selectall);
            TextView txt_deselectall = dialog.findViewById(R.id.txt_deselectall);
            TextView txt_add_delete = dialog.findViewById(R.id.txt_delete);
            TextView txt_add_new = dialog.findViewById(R.id.add_new);
            TextView txt_search = dialog.findViewById(R.id.txt_search);
            TextView txt_content = dialog.findViewById(R.id.txt_content);
            TextView txt_start = dialog.findViewById(R.id.txt_start);
            TextView txt_stop = dialog.findViewById(R.id.txt_stop);
            TextView txt_data = dialog.findViewById(R.id.txt_data);
            ImageView img_start = dialog.findViewById(R.id.img_start);
            ImageView img_stop = dialog.findViewById(R.id.img_stop);
            ImageView img_data = dialog.findViewById(R.id.img_data);
            // Icons for the three visible rows are swapped to the fake cover, password and theme
            // images.
            img_start.setImageResource(R.drawable.ic_fakecover);
            img_stop.setImageResource(R.drawable.ic_changepass);
            img_data.setImageResource(R.drawable.ic_changetheme);
            ImageView close = dialog.findViewById(R.id.close);
            String editdata = getResources().getString(R.string.app_lock_fc);
            String desc = getResources().getString(R.string.app_lock_pswd);
            String delteall = getResources().getString(R.string.app_lock_theme);
            String edit = getResources().getString(R.string.app_lock_uu);
            // The layout is shared, so every row not about app lock is hidden and only content,
            // start, stop and data stay visible.
            rotate.setVisibility(View.GONE);
            slide.setVisibility(View.GONE);
            lock.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
            bowser.setVisibility(View.GONE);
            search.setVisibility(View.GONE);
            selectall.setVisibility(View.GONE);
            deselectall.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            addnew.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            start.setVisibility(View.VISIBLE);
            stop.setVisibility(View.VISIBLE);
            data.setVisibility(View.VISIBLE);
            // Texts go to the four visible rows in order: fake cover, password, theme and the
            // app-lock usage text.
            txt_content.setText(editdata);
            txt_start.setText(desc);
            txt_stop.setText(delteall);
            txt_data.setText(edit);
            // The close icon dismisses the dialog through DialogDismissListener; setCancelable
            // also lets back or an outside tap close it.
            close.setOnClickListener(new DialogDismissListener(this,dialog));
            dialog.setCancelable(true);
            // Display is left to DebugLog.showDialog, which gets the dialog and its window.
            DebugLog.showDialog(0, dialog.getWindow(), dialog);
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Back leaves the settings, back to the app list.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
