/*
 * Unlock screen: it reads the stored lock type from AppPreferences (password, PIN or pattern),
 * shows the matching input layout, and can also listen for a fingerprint at the same time. A
 * correct PIN or pattern goes through showInterstitialAd, which either shows a loaded interstitial
 * or calls openMainActivity, which starts MainActivity and finishes this screen. The password
 * field and check button get PasswordSubmitListener and PasswordVisibilityToggle, each constructed
 * with this activity. When intruder selfies are enabled, onResume opens the front camera with an
 * off-screen preview so that a wrong entry can call takePicture; pictureCallback then saves the
 * JPEG and records an Intruder row, removing the oldest once the table passes 20 rows. onPause and
 * onDestroy release the camera, and onDestroy also cancels the fingerprint listen and releases the
 * database helper.
 */
package com.midaza.safefolder.securefolder.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.util.DebugLog;
import c.j.a.a.a.d.o;
import c.k.f.c0.j_2;

import app.ads.lock.AppLockConfig;
import app.ads.AdConfigHelper;
import app.ads.AppPreferences;
import app.ads.FacebookAdHelper;
import com.locker.app.common.util.FingerprintHelper;
import app.handlers.AuthConfigListener;
import app.handlers.AuthInterstitialAdListener;
import app.handlers.AuthInterstitialCallback;
import app.handlers.FaceDownSensorActivity;
import app.handlers.PasswordSubmitListener;
import app.handlers.PasswordVisibilityToggle;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.midaza.safefolder.securefolder.IndexActivity;
import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.Intruder;
import com.midaza.safefolder.securefolder.widget.PatternView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

/**
 * Receives fingerprint results as a FingerprintHelper.FingerprintListener; onCreate constructs the
 * helper with this activity as its listener.
 */
@SuppressLint("StaticFieldLeak")
@SuppressWarnings("ALL")
public class AuthByFingerPrint extends FaceDownSensorActivity implements FingerprintHelper.FingerprintListener{
    public LinearLayout uncheckLayout;
    public EditText passwordEdit;
    public Button checkButton;
    public TextView forgotText, enterPasswordText;
    public LinearLayout setPasswordLayout;
    public LinearLayout patternPasswordLayout;
    public LinearLayout pinPasswordLayout;
    public boolean isAuthenticated = false;
    /**
     * Holds the security-question dialog so its OK handler can dismiss it; both dialogs built in
     * onCreate assign this field.
     */
    public AlertDialog alertDialog;

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw its own system bar background, which
     * setStatusBarColor needs before the screenColor tint shows.
     */
    public static void configureStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(R.color.screenColor));
    }

    /**
     * Raised on each failed PIN or pattern and reset to 0 once it passes 1, so between failures it
     * holds 0 or 1: 0 becomes 1, then 1 becomes 2 and is reset to 0.
     */
    public int wrongAttempts = 0;
    public int requestCode = 1;
    /**
     * Exit after a successful unlock, also reached from the ad paths when no ad can be shown.
     * FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from firing for this switch, and finish()
     * stops back navigation from returning to the lock screen.
     */
    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("password_match", true);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        Intent i = new Intent(AuthByFingerPrint.this, IndexActivity.class);
        startActivity(i);
        finish();
    }
    /**
     * Looks up a mipmap by name at runtime for theme images such as <theme>_selected.
     * getIdentifier returns 0 when no resource matches, and 0 is also returned on an exception, so
     * callers get 0 for a missing theme image.
     */
    public int getMipmapId(String drawableName) {
        try{
            return getResources().getIdentifier (drawableName, "mipmap", getPackageName());
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }
    /**
     * Set from FacebookAdHelper.getAdConfigViewModel() in onCreate; showInterstitialAd reads the
     * interstitial_home choice from it.
     */
    public j_2 adViewModel;
    /**
     * Static, so one loaded AdMob interstitial is shared by every instance of this activity;
     * onAdLoaded sets it and onAdFailedToLoad clears it.
     */
    public static InterstitialAd interstitialAd;
    public com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Runs after a correct PIN or pattern. The value configured for interstitial_home picks the
     * network: "fb" uses the Facebook interstitial, while "admob" and any other value use the
     * static AdMob ad. If that ad is null, or not loaded for Facebook, it goes straight to
     * openMainActivity. When an ad is shown, this method does not open MainActivity itself.
     */
    public final void showInterstitialAd(){
        String mInterstitialAdId=adViewModel.b("interstitial_home");

        if (mInterstitialAdId.equals("admob")) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                openMainActivity();
            }
        } else if (mInterstitialAdId.equals("fb")) {
            showFacebookInterstitial(fbInterstitialAd);
        } else {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                openMainActivity();
            }
        }
    }
    public RelativeLayout rootView;
    @SuppressLint("NonConstantResourceId")

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All three lock UIs (password, PIN, pattern) are built whatever lock type is stored, and
        // the visibility checks further down hide all but the active one. The PIN and pattern
        // setup each sit in their own try block, so a failure there does not stop the rest of the
        // screen from being set up.
        super.onCreate(savedInstanceState);
        configureStatusBar(this);
        setContentView(R.layout.activity_auth_by_finger_print);
        // AdConfigHelper and AppLockConfig must exist before the pattern theming and the
        // security-answer check below read them.
        adConfigHelper = new AdConfigHelper(this);
        appLockConfig = new AppLockConfig(this);

        RelativeLayout rlProgress =findViewById(R.id.progress_layout);
        ProgressBar progressBar =findViewById(R.id.progressBar);

        o adModel=new o();
        adViewModel = FacebookAdHelper.getAdConfigViewModel();
        uncheckLayout = findViewById(R.id.uncheck);
        enterPasswordText = findViewById(R.id.text_enter_password);
        enterPinText = findViewById(R.id.txt_enter_pin);
        enterPatternText = findViewById(R.id.txt_enter_pattern);
        forgotText = findViewById(R.id.txt_forgot_password);
        rootView = findViewById(R.id.rootview);
        uncheckLayout = findViewById(R.id.uncheck);
        adViewModel.a().addOnCompleteListener(this, new AuthConfigListener(AuthByFingerPrint.this));
        enterPasswordText.setText("Enter your password");
        passwordEdit = findViewById(R.id.edit_text_password);
        checkButton = findViewById(R.id.button_check);
        uncheckLayout.setOnClickListener(new PasswordVisibilityToggle(AuthByFingerPrint.this));
        DebugLog.showKeyboard(passwordEdit);
        // The check button submits the typed password through PasswordSubmitListener, which
        // receives this activity.
        checkButton.setOnClickListener(new PasswordSubmitListener(AuthByFingerPrint.this));

        try {
            enterPinText.setText("Enter your PIN");
            IndicatorDots indicatorDots = findViewById(R.id.indicator_dots);
            pinLockView = findViewById(R.id.pin_lock_view);
            // The PIN typed into the lock view is compared with this stored value in
            // pinListener.onComplete.
            savedPin = PreferenceManager.getDefaultSharedPreferences(AuthByFingerPrint.this).getString("pref_pin_code_lock",null);
            pinLockView.d1 = indicatorDots;
            pinLockView.setPinLockListener(pinListener);
            // With a length of 4, the view reports completion after the fourth digit, and only
            // then does onComplete compare the entry.
            pinLockView.setPinLength(4);
            pinLockView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.textcolor, null));
        }catch (Exception e){ e.printStackTrace(); }

        enterPatternText.setText("Draw unlock pattern");
        ViewGroup patternLayout=findViewById(R.id.lock_lockview);
        patternView=findViewById(R.id.patternView);
        ImageView bgImageView= findViewById(R.id.lock_img_background);

        try {

            // PatternUnlockListener checks a finished pattern only when pendingAction is
            // "ACTION_COMPARE", so this value turns comparison on for this screen.
            String state="ACTION_COMPARE";
            pendingAction=state;
            PatternUnlockListener unlockListener=new PatternUnlockListener();

            // Initial the parameters
            patternLayout.removeAllViews();
            // If lock_lockview is not a LinearLayout this cast throws, and the catch skips the
            // rest of the pattern setup.
            LinearLayout linearLayout = (LinearLayout) patternLayout;
            linearLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

            //bottom create view
            LayoutInflater.from(this).inflate(R.layout.view_lock_pattern, patternLayout, true);
            // The inflate above put a fresh pattern view into the emptied container, so this
            // lookup replaces the patternView found by id earlier.
            patternView=  patternLayout.findViewById(R.id.patternView);
            patternView.setOnPatternListener(unlockListener);

            //patterView
            if (appLockConfig.theme.isLocal()){
                // A local theme supplies one mipmap per cell state, named after the theme: for a
                // theme named t1 these are t1_selected, t1_normal and t1_wrong.
                this.patternView.setCellImages(getMipmapId(appLockConfig.theme.getName()+"_selected"),getMipmapId(appLockConfig.theme.getName()+"_normal"),getMipmapId(appLockConfig.theme.getName()+"_wrong"));
            }
            // The grid size is taken from appLockConfig.maxAttempts, and haptic feedback follows
            // the vibrate setting.
            this.patternView.setSize(appLockConfig.maxAttempts);
            this.patternView.setTactileFeedbackEnabled(appLockConfig.vibrateEnabled);
            // Both stealth flags are off, so the drawn path and the wrong state stay visible.
            this.patternView.inStealthMode = false;

            this.patternView.setInErrorStealthMode(false);
            this.patternView.clearPattern();
            this.patternView.setVisibility(View.VISIBLE);

        }catch (Exception e){ e.printStackTrace(); }
        setPasswordLayout = findViewById(R.id.activity_set_password);
        pinPasswordLayout = findViewById(R.id.activity_pin_password);
        patternPasswordLayout = findViewById(R.id.activity_pattern_password);
        NeumorphCardView fingerprintLayout = findViewById(R.id.fingerprint_icon);
        // With no stored security answer, a dialog that cannot be cancelled asks for one. The OK
        // text is the only control given a handler, and it opens SetupSecurityQuestionActivity
        // with indexNext and finishes this screen, so unlocking waits until recovery is set up.
        if (TextUtils.isEmpty(adConfigHelper.getString(R.string.preference_security_answer))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View viewlayout = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            builder.setView(viewlayout);

            TextView textTitle = viewlayout.findViewById(R.id.text_title);
            TextView textOk = viewlayout.findViewById(R.id.text_ok);
            TextView textClose = viewlayout.findViewById(R.id.text_close);
            TextView textData = viewlayout.findViewById(R.id.text_data);
            NeumorphCardView btnNo = viewlayout.findViewById(R.id.btn_no);

            textTitle.setText(getResources().getString(R.string.securityque));
            // Html.fromHtml renders markup in security_data here; the dialog below sets the same
            // string as plain text.
            textData.setText(Html.fromHtml(getResources().getString(R.string.security_data)));
            btnNo.setVisibility(View.GONE);

            textOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    startActivity(new Intent(AuthByFingerPrint.this, SetupSecurityQuestionActivity.class).putExtra("indexNext", "val"));
                    finish();
                }
            });

            alertDialog = builder.create();
            alertDialog.setCancelable(false);
            DebugLog.setWindowBackground(0, alertDialog.getWindow());
            alertDialog.getWindow().setGravity(Gravity.CENTER);
            alertDialog.show();
        }

        // A caller can ask for the same prompt by passing Security=valdata; when the extra is
        // missing, this block is skipped.
        if (getIntent().getStringExtra("Security") != null) {
            if (getIntent().getStringExtra("Security").equals("valdata")) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View viewlayout = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(viewlayout);

                TextView textTitle = viewlayout.findViewById(R.id.text_title);
                TextView textOk = viewlayout.findViewById(R.id.text_ok);
                TextView textClose = viewlayout.findViewById(R.id.text_close);
                TextView textData = viewlayout.findViewById(R.id.text_data);
                NeumorphCardView btnNo = viewlayout.findViewById(R.id.btn_no);

                textTitle.setText(getResources().getString(R.string.securityque));
                textData.setText(getResources().getString(R.string.security_data));
                btnNo.setVisibility(View.GONE);

                textOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        startActivity(new Intent(AuthByFingerPrint.this, SetupSecurityQuestionActivity.class).putExtra("indexNext", "val"));
                        finish();
                    }
                });

                alertDialog = builder.create();
                alertDialog.setCancelable(false);
                DebugLog.setWindowBackground(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();

            }
        }

        // Background and forgot-text are chosen by lock type, checked in the order password, PIN,
        // pattern. Pattern mode uses the theme's <name>_bg mipmap for local themes and t0_bg
        // otherwise.
        if (AppPreferences.isPasswordLock(AuthByFingerPrint.this)) {
                rootView.setBackgroundColor(getResources().getColor(R.color.screenColor));
                forgotText.setText(R.string.forgot_password);
        }
        else if (AppPreferences.isPinLock(AuthByFingerPrint.this)) {
            rootView.setBackgroundColor(getResources().getColor(R.color.screenColor));
            forgotText.setText(R.string.forgot_pin);
        }
        else if (AppPreferences.isPatternLock(AuthByFingerPrint.this)) {
            if(appLockConfig.theme.isLocal()){
                rootView.setBackgroundResource(getMipmapId(appLockConfig.theme.getName()+"_bg"));
            }else{
                rootView.setBackgroundResource(R.mipmap.t0_bg);
            }
            forgotText.setText(R.string.forgot_pattern);
        }
        // With fingerprint enabled, the fingerprint card is shown and all three prompts mention
        // the fingerprint option; otherwise the card is hidden.
        if (AppPreferences.isFingerprintEnabled(AuthByFingerPrint.this)) {
            fingerprintLayout.setVisibility(View.VISIBLE);
            enterPasswordText.setText("Use fingerprint or enter password");
            enterPinText.setText("Use fingerprint or enter PIN");
            enterPatternText.setText("Use fingerprint or draw unlock pattern");
        } else {
            fingerprintLayout.setVisibility(View.GONE);
        }

        // These three checks are independent, unlike the else-if chain above; if several lock
        // flags were true, the last matching block would decide which layout stays visible.
        if (AppPreferences.isPasswordLock(AuthByFingerPrint.this)) {
            setPasswordLayout.setVisibility(View.VISIBLE);
            pinPasswordLayout.setVisibility(View.GONE);
            patternPasswordLayout.setVisibility(View.GONE);
        }

        if (AppPreferences.isPinLock(AuthByFingerPrint.this)) {
            pinPasswordLayout.setVisibility(View.VISIBLE);
            setPasswordLayout.setVisibility(View.GONE);
            enterPasswordText.setVisibility(View.GONE);
            patternPasswordLayout.setVisibility(View.GONE);
        }

        if (AppPreferences.isPatternLock(AuthByFingerPrint.this)) {
            setPasswordLayout.setVisibility(View.GONE);
            pinPasswordLayout.setVisibility(View.GONE);
            enterPasswordText.setVisibility(View.GONE);
            patternPasswordLayout.setVisibility(View.VISIBLE);
        }
        // FingerprintManager calls need the USE_FINGERPRINT permission, so a SecurityException
        // from them is caught here and the screen stays usable through its other inputs.
        try{
            int sdk_ = Build.VERSION.SDK_INT;
            if (sdk_ >= Build.VERSION_CODES.M) {
                FingerprintManager fingerPrintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                // The permission must be granted. The rest of this condition passes when the
                // manager is null or has either hardware or enrolled prints; the stricter check
                // for both hardware and enrolled prints comes below, before listening starts.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED && (fingerPrintManager == null || (fingerPrintManager.isHardwareDetected() || fingerPrintManager.hasEnrolledFingerprints()))) {
                    // The helper gets the manager, the fingerprint icon and status views, and this
                    // activity as the listener for its results.
                    fingerprintHelper = new FingerprintHelper(getSystemService(FingerprintManager.class),
                            ((ImageView) findViewById(R.id.fingerprint)),
                            ((TextView) findViewById(R.id.fingerprint_status)), this);
                    FingerprintHelper fingerprintHelper = this.fingerprintHelper;
                    if (fingerprintHelper.fingerprintManager != null && fingerprintHelper.fingerprintManager.isHardwareDetected()) {
                        fingerprintHelper.fingerprintManager.hasEnrolledFingerprints();
                    }

                    if (sdk_ >= Build.VERSION_CODES.M && AppPreferences.isFingerprintEnabled(AuthByFingerPrint.this)) {
                        if (fingerPrintManager != null && fingerPrintManager.isHardwareDetected() && fingerPrintManager.hasEnrolledFingerprints()) {
                            // start listening for a fingerprint
                            Log.i(FingerprintHelper.TAG, "startListening: ");
                            // The signal is stored on the helper so onDestroy can cancel this
                            // listen, and selfCancelled=false marks it as active. The helper
                            // itself is the authentication callback, with no CryptoObject and a
                            // null handler, so results arrive on the main thread.
                            CancellationSignal cancellationSignal = fingerprintHelper.cancellationSignal = new CancellationSignal();
                            fingerprintHelper.selfCancelled = false;
                            fingerprintHelper.fingerprintManager.authenticate(null, cancellationSignal, 0, fingerprintHelper, null);
                            fingerprintHelper.fingerprintIcon.setImageResource(R.drawable.ic_fingerprint);
                        } else {
                            // Hardware without an enrolled print gets a toast pointing to the
                            // system fingerprint settings.
                            if (fingerPrintManager != null && !fingerPrintManager.hasEnrolledFingerprints()) {
                                Toast.makeText(this, "Go to 'Settings -> Security -> Fingerprint' and register at least one fingerprint", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            } else {
                // FingerprintManager needs API 23, so below that both fingerprint views are
                // hidden.
                findViewById(R.id.fingerprint_icon).setVisibility(View.GONE);
                findViewById(R.id.fingerprint_status).setVisibility(View.GONE);
            }
        }catch (SecurityException e){
            e.printStackTrace();
        }
        forgotText.setVisibility(View.VISIBLE);
        // Forgot opens RecoverySecurityLockActivity with IS_RESET true and a flag naming the lock
        // type (password, pin or pattern). Only the password path also sets from_settings=false.
        // This screen is not finished, so it stays on the stack behind recovery.
        forgotText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppPreferences.isPasswordLock(AuthByFingerPrint.this)) {
                    Intent intent = new Intent(AuthByFingerPrint.this, RecoverySecurityLockActivity.class);
                    intent.putExtra("password_match", false);
                    intent.putExtra("IS_RESET", true);
                    intent.putExtra("password", true);
                    intent.putExtra("from_settings", false);
                    intent.putExtra("reset_applock_password",false);
                    startActivity(intent);
                } else if (AppPreferences.isPinLock(AuthByFingerPrint.this)) {
                    Intent intent = new Intent(AuthByFingerPrint.this, RecoverySecurityLockActivity.class);
                    intent.putExtra("password_match", false);
                    intent.putExtra("IS_RESET", true);
                    intent.putExtra("pin", true);
                    intent.putExtra("reset_applock_password",false);
                    startActivity(intent);
                } else if (AppPreferences.isPatternLock(AuthByFingerPrint.this)) {
                    Intent intent = new Intent(AuthByFingerPrint.this, RecoverySecurityLockActivity.class);
                    intent.putExtra("password_match", false);
                    intent.putExtra("IS_RESET", true);
                    intent.putExtra("pattern", true);
                    intent.putExtra("reset_applock_password",false);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * The AdMob load callback; the loaded ad's AuthInterstitialCallback reaches this screen through it.
     */
    public abstract class AuthAdCallbackOwner extends InterstitialAdLoadCallback {
        public final AuthByFingerPrint activity = AuthByFingerPrint.this;
    }
    /**
     * Starts an asynchronous load and returns the static field as it is at call time: the ad from
     * an earlier load, or null. It does not return the ad being loaded now; that ad becomes
     * available only when onAdLoaded stores it.
     */
    public InterstitialAd loadAdmobInterstitial(Activity context, String interstitialAdId){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context,interstitialAdId, adRequest,
                new AuthAdCallbackOwner() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd2) {
                        interstitialAd=interstitialAd2;
                        Log.i("TAG11::", "onAdLoaded");
                        // The full-screen callback gets this load-callback object, whose activity
                        // field links it back to this screen.
                        interstitialAd2.setFullScreenContentCallback(new AuthInterstitialCallback(this));

                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG::", loadAdError.getMessage());
                        // With the ad cleared, showInterstitialAd falls through to
                        // openMainActivity.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(),loadAdError.getMessage());
                    }
                });
       return interstitialAd;
    }
    @Override
    public void onDestroy() {
        // The camera opened for intruder photos is stopped and released before destruction so it
        // is not left held.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        FingerprintHelper fingerprintHelper = this.fingerprintHelper;
        if (fingerprintHelper != null) {
            // stop listening for a fingerprint
            Log.i(FingerprintHelper.TAG, "stopListening: ");
            // Marks the cancel as self-initiated before cancelling, then drops the signal, undoing
            // the start sequence in onCreate.
            CancellationSignal cancellationSignal = fingerprintHelper.cancellationSignal;
            if (cancellationSignal != null) {
                fingerprintHelper.selfCancelled = true;
                cancellationSignal.cancel();
                fingerprintHelper.cancellationSignal = null;
            }
        }
        if (databaseHelper != null) {
            // releaseHelper balances the getHelper call made in pictureCallback; nulling the field
            // makes a later capture fetch a helper again.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The camera is released on every pause and opened again in onResume, so it is not held
        // while the screen is in the background.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        Boolean isAppHidden= FacebookAdHelper.isAppHidden;
        super.onPause();
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onResume() {
        // Uses the first front-facing camera. If none exists, cameraId stays -1, and any failure
        // while opening or setting up is caught; when the open itself fails, camera stays null and
        // wrong entries take no photo.
        if (AppPreferences.isIntruderSelfieEnabled(AuthByFingerPrint.this)) {
            try{
                int cameraId = -1;
                int numberOfCameras = Camera.getNumberOfCameras();
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i;
                        break;
                    }
                }
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
                camera = Camera.open(cameraId);
                Camera.CameraInfo info2 = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info2);
                int cameraRotationOffset = info2.orientation;
                // The SurfaceTexture gives the preview an off-screen target, so the preview runs
                // without any visible view; takePicture requires a running preview.
                SurfaceTexture surfaceTexture = new SurfaceTexture(0);
                int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                int degrees = 0;
                switch (rotation) {
                    case Surface.ROTATION_0:
                        degrees = 0;
                        break;
                    case Surface.ROTATION_90:
                        degrees = 90;
                        break;
                    case Surface.ROTATION_180:
                        degrees = 180;
                        break;
                    case Surface.ROTATION_270:
                        degrees = 270;
                        break;
                }
                int result;
                // Front-camera display orientation undoes the sensor offset plus device rotation:
                // an offset of 270 with the device at 0 gives (360 - 270) % 360 = 90, and an
                // offset of 270 at 90 degrees gives (360 - 0) % 360 = 0.
                result = (360 - ((cameraRotationOffset + degrees) % 360)) % 360;
                camera.setDisplayOrientation(result);
                // The JPEG rotation adds the offset and device rotation: an offset of 270 at 0
                // degrees gives (270 + 360 + 0) % 360 = 270, and at 90 degrees it gives 720 % 360
                // = 0.
                int rotation2 = ((cameraRotationOffset + 360) + degrees) % 360;

                Camera.Parameters params = camera.getParameters();
                params.setRotation(rotation2);
                camera.setParameters(params);
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        super.onResume();
    }

    /**
     * The ad is shown only when it is non-null and reports isAdLoaded; otherwise the user goes
     * straight to MainActivity.
     */
    public void showFacebookInterstitial(com.facebook.ads.InterstitialAd interstitialAd) {
        Log.d("TAG", "showInterstitialModule: 111");
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            Log.d("TAG", "showInterstitialModule: 222");
            interstitialAd.show();
        } else {
            Log.d("TAG", "showInterstitialModule: 333");
            openMainActivity();
        }
    }
    /**
     * Creates an interstitial for the fb_interstial_home placement and starts loading it; the ad
     * returned may not be loaded yet, which is why showFacebookInterstitial checks isAdLoaded. Its
     * events go to AuthInterstitialAdListener, built with this activity.
     */
    public com.facebook.ads.InterstitialAd loadFacebookInterstitial(Activity activity1) {
        String FB_INTERSTITIAL_MODULE = activity1.getString(R.string.fb_interstial_home);
        com.facebook.ads.InterstitialAd interstitialAd=new com.facebook.ads.InterstitialAd(activity1,FB_INTERSTITIAL_MODULE);
        InterstitialAdListener interstitialAdListener = new AuthInterstitialAdListener(AuthByFingerPrint.this);
        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialAd.loadAd(loadAdConfig);
        return interstitialAd;
    }

    public FingerprintHelper fingerprintHelper;
    /**
     * Opened in onResume only when intruder selfies are enabled, and set back to null on pause and
     * destroy; wrong entries take a photo only while it is non-null.
     */
    public Camera camera;
    public AppLockConfig appLockConfig;
    /**
     * Fetched on first need in pictureCallback and released in onDestroy.
     */
    public DatabaseHelper databaseHelper;
    public AdConfigHelper adConfigHelper;

    /**
     * Only onPatternCleared and onPatternDetected act; start and cell-added events are ignored.
     */
    public class PatternUnlockListener implements PatternView.PatternListener{

        @Override
        public void onPatternStart() {

        }
        @Override
        public void onPatternCellAdded(List<PatternView.PatternCell> pattern) {

        }
        @Override
        public void onPatternCleared() {
            // Cancels any pending auto-clear and resets the display mode, so the next attempt
            // starts from the normal state rather than the wrong one.
            patternView.removeCallbacks(patternView.clearPatternRunnable);
            patternView.setDisplayMode(PatternView.DisplayMode.Correct);
        }

        @Override
        public void onPatternDetected(List<PatternView.PatternCell> pattern) {
            if ("ACTION_COMPARE".equals(pendingAction)) {
                doComparePattern();
            }
        }
    }

    /**
     * Compares the drawn pattern's string form with pref_key_pattern; with no stored pattern,
     * equals against null is false, so every pattern counts as wrong. On a mismatch it takes an
     * intruder photo when enabled, shows the wrong state, and clears the pattern after 1000 ms.
     */
    private void doComparePattern() {
        String inputPattern = patternView.getPatternString();
        String patt = PreferenceManager.getDefaultSharedPreferences(AuthByFingerPrint.this).getString("pref_key_pattern", null);
        Log.i("TAG", "doComparePattern");
        if (inputPattern.equals(patt)) {
            showInterstitialAd();
        } else {
            if (AppPreferences.isIntruderSelfieEnabled(AuthByFingerPrint.this)) {
                try {
                    if (camera != null) {
                        // The photo is taken only while the camera opened in onResume is still
                        // held, and any failure is ignored so the wrong-pattern feedback still
                        // runs.
                        camera.takePicture(null, null, pictureCallback);
                    }
                } catch (Exception e) {
                }
            }
            wrongAttempts = wrongAttempts + 1;
            if (wrongAttempts > 1) {
                wrongAttempts = 0;
            }
            patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            patternView.removeCallbacks(patternView.clearPatternRunnable);
            // Removing the pending clear first means that, when failures come quickly, only one
            // clear is waiting and it runs 1000 ms after the latest failure.
            patternView.postDelayed(patternView.clearPatternRunnable, 1000);
        }
    }

    public String pendingAction;
    public PatternView patternView;
    public TextView enterPinText;
    public TextView enterPatternText;
    public PinLockView pinLockView;
    public String savedPin;

    /**
     * Called once four digits are entered. A match goes to showInterstitialAd; a mismatch follows
     * the pattern path: an optional intruder photo and the counter update, then an error on
     * passwordEdit and a call to pinLockView.t0().
     */
    public final PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            if (savedPin.equals(pin)) {
                showInterstitialAd();
            } else {
                if (AppPreferences.isIntruderSelfieEnabled(AuthByFingerPrint.this)) {
                    try {
                        if (camera != null) {
                            camera.takePicture(null, null, pictureCallback);
                        }
                    } catch (Exception e) {
                    }
                }
                wrongAttempts = wrongAttempts + 1;
                if (wrongAttempts > 1) {
                    wrongAttempts = 0;
                }
                passwordEdit.setError(getResources().getString(R.string.enter_correct_password));
                pinLockView.t0();
            }
        }
        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
        }

        @Override
        public void onEmpty() {

        }

    };


    /**
     * Writes the photo under /.safefolderyellow/.intruder as yyyy-MM-dd-HH-mm-ss.jpg, so two
     * captures in the same second share a name and the later write replaces the earlier file. The
     * stream is closed in finally even if the write fails.
     */
    public final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] bArr, Camera camera) {
            File file = null;
            try {
                file = FacebookAdHelper.getDirectory("/.safefolderyellow/.intruder");
                File mediaFile = new File((file != null ? file.getPath() : null) + File.separator + ((new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date())) + ".jpg"));
                FileOutputStream fileOutputStream = new FileOutputStream(mediaFile);
                try {
                    fileOutputStream.write(bArr);
                } finally {
                    fileOutputStream.close();
                }
                try {
                    // The row records this app's package and name, the file path and size, and the
                    // capture time, with both trailing values fixed at 0.0.
                    Intruder intruder = new Intruder(getPackageName(), getResources().getString(R.string.app_name), mediaFile.getAbsolutePath(), mediaFile.length(), System.currentTimeMillis(), 0.0, 0.0);
                    if (databaseHelper == null) {
                        databaseHelper = OpenHelperManager.getHelper(AuthByFingerPrint.this, DatabaseHelper.class);
                    }
                    Dao<Intruder, Integer> intruders = databaseHelper.getIntruderDao();
                    // Once countOf exceeds 20, the row with the lowest id has its image file
                    // deleted and its row removed before the new row is inserted. Starting from 21
                    // rows, a capture deletes one and adds one, so the table stays at 21.
                    if (intruders.countOf() > 20) {
                        try {
                            new File(intruders.queryBuilder().orderBy("id", true).query().get(0).getFilePath()).delete();
                            intruders.delete(intruders.queryBuilder().orderBy("id", true).query().get(0));
                            // If the cleanup throws SQLException, the catch also skips creating
                            // the new row, though its image file has already been written.
                            intruders.create(intruder);
                        } catch (SQLException e) {
                        }
                    } else {
                        intruders.create(intruder);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The capture stopped the preview; it is restarted once the photo is saved.
                camera.startPreview();
            } catch (IOException e5) {
                e5.printStackTrace();
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        }
    };
}
