/*
 * Lets the user turn a face-down feature on or off and pick one of three modes, storing both
 * through AppPreferences. The inherited sensorListener stays registered on the accelerometer only
 * while the feature is enabled. The enable flag is written under two keys,
 * pref_is_face_down_enable and the raw "facedownn_data". After every radio click the first key is
 * overwritten from the second, and that value decides registration. The mode lives in
 * pref_face_down_type as 0, 1 or 2, and the radios are re-synced from it; mode 0 is saved here,
 * while modes 1 and 2 only open an app picker or a URL dialog whose listeners live in other
 * classes.
 */
package com.midaza.safefolder.securefolder.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.util.DebugLog;
import core.kit.feature.config.AdConfigViewModel;
import app.applist.AppPickerAdapter;
import app.handlers.AppPickerDialogListener;
import app.handlers.DialogDismissListener;
import app.handlers.FaceDownConfigListener;
import app.handlers.FaceDownSensorActivity;
import app.handlers.UrlInputListener;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.AppPreferences;
import app.ads.FacebookAdHelper;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.midaza.safefolder.securefolder.R;

import java.util.ArrayList;
import java.util.List;

public class FaceDownLockActivity extends FaceDownSensorActivity {

    /**
     * URL-entry dialog built for the third radio button and kept so onPause can dismiss it; each
     * click on that button replaces the reference with a new dialog.
     */
    public AlertDialog dialog;

    /**
     * Sensor service handle used for every register and unregister call in this class; onCreate
     * also copies it into the inherited sensorManager field.
     */
    public SensorManager sensorManager2;
    public LinearLayout bannerFb, cardFbNative;
    public FrameLayout cardAdmobNative, bannerAdmob, commonFrame;
    public NativeAdLayout nativeAdContainer;
    /**
     * Passed to FacebookAdHelper.showInterstitial when the configured network is "fb"; this class
     * reads it but does not assign it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Static copy of the stored enable flag, readable without an instance. The switch sets it, and
     * each radio click sets it again from "facedownn_data"; it starts false until one of those
     * runs.
     */
    public static boolean faceDownActive = false;
    public AdConfigViewModel adManager;
    public AppPreferences faceDownPreferences;
    public SwitchCompat faceDownSwitch;
    public RadioButton radioFirst;
    public RadioButton radioSecond;
    public RadioButton radioThird;


    /**
     * Order matters here: the layout must be set before any findViewById, and faceDownPreferences
     * must exist before the radios and switch are synced. The checked-change listener is attached
     * only after setChecked, so restoring the saved state does not fire it.
     */
    @SuppressLint({"ClickableViewAccessibility", "UseSwitchCompatOrMaterialCode"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_face_down);

        adManager = FacebookAdHelper.getAdConfigViewModel();
        FacebookAdHelper.trackScreen(this, "Facedown Lock");
        AudienceNetworkAds.initialize(this);

        cardFbNative = findViewById(R.id.card_square_fb_native);
        cardAdmobNative = findViewById(R.id.card_square_admob_native);

        bannerAdmob = findViewById(R.id.banner_square_admob);
        bannerFb = findViewById(R.id.banner_square_fb);

        nativeAdContainer = findViewById(R.id.native_ad_container);

        commonFrame = findViewById(R.id.framcommon);
        // Hands this activity to a FaceDownConfigListener that runs when the object returned by
        // adManager.a() completes, with this activity given as the listener's scope.
        adManager.a().addOnCompleteListener(this, new FaceDownConfigListener(this));

        faceDownPreferences = new AppPreferences(this);

        LinearLayout faceDownAction = findViewById(R.id.faceDownAction);
        faceDownSwitch = findViewById(R.id.faceDownLock);
        RadioGroup QT = findViewById(R.id.question);
        radioFirst = findViewById(R.id.button1);
        radioSecond = findViewById(R.id.button2);
        radioThird = findViewById(R.id.button3);

        // Maps the stored mode onto the radios: 0 checks radioFirst, 1 radioSecond and 2
        // radioThird. Any other value, say 5, matches no branch and leaves the radios as the
        // layout defines them.
        if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 0) {
            radioFirst.setChecked(true);
            radioSecond.setChecked(false);
            radioThird.setChecked(false);

        } else if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 1) {
            radioSecond.setChecked(true);
            radioThird.setChecked(false);
            radioFirst.setChecked(false);
        } else if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 2) {
            radioThird.setChecked(true);
            radioSecond.setChecked(false);
            radioFirst.setChecked(false);

        }

        faceDownAction.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ClickableViewAccessibility")
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {

            }
        });

        sensorManager2 = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        faceDownSwitch.setChecked(faceDownPreferences.getBoolean(R.string.pref_is_face_down_enable, false));

        if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 0) {
            radioFirst.setChecked(true);
            radioSecond.setChecked(false);
            radioThird.setChecked(false);

        } else if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 1) {
            radioSecond.setChecked(true);
            radioThird.setChecked(false);
            radioFirst.setChecked(false);
        } else if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 2) {
            radioThird.setChecked(true);
            radioSecond.setChecked(false);
            radioFirst.setChecked(false);

        }

        faceDownAction.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ClickableViewAccessibility")
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {

            }
        });

        sensorManager2 = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Points the inherited sensorManager at the same service instance, so the superclass and
        // this class act on one manager.
        sensorManager = sensorManager2;
        faceDownSwitch.setChecked(faceDownPreferences.getBoolean(R.string.pref_is_face_down_enable, false));
        faceDownSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a change made by the user's touch, so programmatic
                // setChecked calls neither persist anything nor touch the sensor.
                if (buttonView.isPressed()) {

                    // Stores the flag twice, once through the AppPreferences key and once as the
                    // raw "facedownn_data" boolean. onRadioButtonClickeds later treats the raw
                    // boolean as the source and copies it back over the first key.
                    faceDownPreferences.put(R.string.pref_is_face_down_enable, isChecked).commit();
                    faceDownPreferences.sharedPreferences.edit().putBoolean("facedownn_data", isChecked).commit();
                    faceDownActive = isChecked;
                    if (isChecked) {

                        if (sensorManager2.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
                            Log.d("TAG", "TYPE_ACCELEROMETER not available");
                        }
                        // Turning the switch on registers the inherited sensorListener at
                        // SENSOR_DELAY_NORMAL; turning it off unregisters that listener from every
                        // sensor it was attached to.
                        sensorManager2.registerListener(sensorListener, sensorManager2.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                    } else {
                        sensorManager2.unregisterListener(sensorListener);
                    }
                }
            }
        });
    }


    /**
     * Handles a click on one of the three mode radios; view must be a RadioButton or the cast
     * fails. Whichever branch runs, the method ends by re-reading "facedownn_data" and registering
     * or unregistering the sensor listener to match it.
     */
    public void onRadioButtonClickeds(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        Log.d("CHECKED==>>0", "onRadioButtonClicked: " + checked);
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.button1:
                if (checked) {
                    Log.d("CHECKED==>>1", "onRadioButtonClicked--1: ");
                }
                // Mode 0 needs no extra input, so it is saved at once. commit writes
                // synchronously, so the read just after it returns 0 and re-checks radioFirst.
                int position = 0;
                faceDownPreferences.put(R.string.pref_face_down_type, position).commit();
                if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 0) {
                    radioFirst.setChecked(true);
                    radioSecond.setChecked(false);
                    radioThird.setChecked(false);

                } else if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 1) {
                    radioSecond.setChecked(true);
                    radioThird.setChecked(false);
                    radioFirst.setChecked(false);
                } else if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 2) {
                    radioThird.setChecked(true);
                    radioSecond.setChecked(false);
                    radioFirst.setChecked(false);

                }

            break;
            case R.id.button2:
                if (checked) {
                    Log.d("CHECKED==>>2", "onRadioButtonClicked--2: ");
                }
                // Keeps only packages that have a launch intent, so the picker lists launchable
                // apps. A package with no launcher activity gets null from
                // getLaunchIntentForPackage and is skipped.
                List pkgAppsList = getPackageManager().getInstalledPackages(0);

                ArrayList<PackageInfo> civImages = new ArrayList<>();
                for (int i = 0; i < pkgAppsList.size(); i++) {
                    PackageInfo newInfo = ((PackageInfo) pkgAppsList.get(i));
                    Intent tmpIntent = getPackageManager().getLaunchIntentForPackage(newInfo.packageName);
                    if (tmpIntent != null) {
                        civImages.add(newInfo);
                    }
                }

                AppPickerAdapter adapterr = new AppPickerAdapter(this, civImages);
                AlertDialog.Builder builderr = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                builderr.setTitle(R.string.select_app);
                // The adapter and AppPickerDialogListener receive the same civImages list, so a
                // clicked row position refers to the same PackageInfo in both.
                builderr.setAdapter(adapterr, new AppPickerDialogListener(this, civImages));
                builderr.show();


                // This branch does not write pref_face_down_type, so the radios are put back to
                // the stored mode. show() does not block, so this runs while the picker is still
                // open.
                if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 0) {
                    radioFirst.setChecked(true);
                    radioSecond.setChecked(false);
                    radioThird.setChecked(false);

                } else if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 1) {
                    radioSecond.setChecked(true);
                    radioThird.setChecked(false);
                    radioFirst.setChecked(false);
                } else if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 2) {
                    radioThird.setChecked(true);
                    radioSecond.setChecked(false);
                    radioFirst.setChecked(false);

                }

                break;
            case R.id.button3:
                if (checked) {
                    Log.d("CHECKED==>>3", "onRadioButtonClicked--3: ");
                }

                // As with the picker, the mode is not saved here; the radios revert to the stored
                // mode before the URL dialog appears.
                if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 0) {
                    radioFirst.setChecked(true);
                    radioSecond.setChecked(false);
                    radioThird.setChecked(false);

                } else if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 1) {
                    radioSecond.setChecked(true);
                    radioThird.setChecked(false);
                    radioFirst.setChecked(false);
                } else if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 2) {
                    radioThird.setChecked(true);
                    radioSecond.setChecked(false);
                    radioFirst.setChecked(false);

                }

                final AlertDialog.Builder add_action_builder = new AlertDialog.Builder(this);

                LayoutInflater inflater_add_action = getLayoutInflater();
                View add_action_view = inflater_add_action.inflate(R.layout
                        .add_todolist_dialog, null);
                add_action_builder.setView(add_action_view);

                TextView header_add_action = add_action_view.findViewById(R.id.txt_name_todo);
                Button buttonOk = add_action_view.findViewById(R.id.btn_dialog_ok);
                Button buttonCancel = add_action_view.findViewById(R.id.btn_dialog_cancel);
                EditText et_add_action_selected_lang = add_action_view.findViewById(R.id.edit_txt_title);
                header_add_action.setText(getResources().getString(R.string.enter_url_here));

                // Reads the package name saved under "pref_package_name" in default preferences;
                // in this method the value is only logged.
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                String action = sp.getString("pref_package_name", "");
                Log.d("TAGFAAACCEEDOWN===>>>", "showDialogEdit: " + action);
                // OK hands the EditText to UrlInputListener and Cancel uses DialogDismissListener;
                // both get this activity, which holds the dialog in its public dialog field.
                buttonOk.setOnClickListener(new UrlInputListener(this, et_add_action_selected_lang));
                buttonCancel.setOnClickListener(new DialogDismissListener(this));
                // The dialog is created rather than shown straight from the builder, so its window
                // can be styled and centred first; getWindow() is available once create() has
                // returned.
                dialog = add_action_builder.create();
                DebugLog.setWindowBackground(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
            break;

        default:
            break;
        }

        DebugLog.log("onRadioButtonClicked: ", checked, "CHECKED==>>");
        // Copies the raw "facedownn_data" flag over pref_is_face_down_enable and into
        // faceDownActive; if the switch was never touched, both read false.
        faceDownPreferences.put(R.string.pref_is_face_down_enable, faceDownPreferences.sharedPreferences.getBoolean("facedownn_data", false)).commit();
        faceDownActive = faceDownPreferences.sharedPreferences.getBoolean("facedownn_data", false);
        // Re-applies sensor registration from that flag, so after any radio click the listener is
        // registered only if the feature is on.
        if (faceDownActive) {
            if (sensorManager2.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
                Log.d("TAG", "TYPE_ACCELEROMETER not available");
            }
            sensorManager2.registerListener(sensorListener, sensorManager2.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        } else {

            sensorManager2.unregisterListener(sensorListener);

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and by default finishes the activity, so the radio
        // re-sync and the interstitial happen while the activity is finishing.
        super.onBackPressed();

        if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 0) {
            radioFirst.setChecked(true);
            radioSecond.setChecked(false);
            radioThird.setChecked(false);

        } else if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 1) {
            radioSecond.setChecked(true);
            radioThird.setChecked(false);
            radioFirst.setChecked(false);
        } else if (faceDownPreferences.getInt(R.string.pref_face_down_type, 0) == 2) {
            radioThird.setChecked(true);
            radioSecond.setChecked(false);
            radioFirst.setChecked(false);

        }


        // Chooses the interstitial by the configured network string: "admob" and "fb" pick their
        // own helpers, and any other value falls back to the AdMob helper.
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        // Dismisses the URL dialog, if one was built, so its window is not left attached to a
        // paused or finishing activity. The app picker from the second radio is not stored and is
        // not dismissed here.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onPause();
    }
}
