/*
 * Runs the two-step set-up of a new app-lock pattern or numeric password and stores it in
 * AppPreferences. For ACTION_CREATE and ACTION_UPDATE_PASSWORD, onCreate shows the pattern view
 * and resetInput starts stage 2, the first entry. A finished pattern, an 8-digit password or the
 * right button calls confirmInput, which keeps the entry and moves phase and stage to 1; the next
 * finished entry calls saveNewLock, which saves only matching entries and then leaves through
 * exitLockFlow. The lock type button swaps the input views and sets lockSettings.lockMode, which
 * each step reads to pick its pattern or password branch.
 */
package com.midaza.safefolder.securefolder.appLock;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AppPreferences;
import app.ads.lock.AppLockConfig;
import app.handlers.FaceDownSensorActivity;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.widget.PasswordView;
import com.midaza.safefolder.securefolder.widget.PatternView;

import java.util.List;

@SuppressWarnings("deprecation")
public class ApplicationLockActivity extends FaceDownSensorActivity implements
        View.OnClickListener, View.OnKeyListener {
    @SuppressWarnings("unused")
    private final String TAG = getClass().getSimpleName();

    /**
     * True while the pattern view is shown; the lock type button reads it to decide which view to
     * swap to.
     */
    public boolean usingPattern;
    /**
     * First entries kept by confirmInput and compared in saveNewLock; resetInput sets them back to
     * null, so a confirmation never matches a stale entry.
     */
    public String savedPattern;
    public String savedPassword;
    /**
     * Read from the "ACTION" extra; only ACTION_CREATE and ACTION_UPDATE_PASSWORD enable the entry
     * steps, and other values leave finished input unanswered.
     */
    public String action;

    /**
     * Replaced in onCreate by the "pin" extra, which defaults to true when absent; it is only
     * logged.
     */
    public Boolean pinMode = false;

    // Phase 2 is initial PIN/Password input.
    // Phase 1 is PIN/Password confirmation after user pushes "Next".
    public int phase;
    /**
     * Mirrors phase; the listeners and the right button take stage 2 to mean first entry
     * (confirmInput) and any other value to mean confirmation (saveNewLock). It stays 0 until
     * resetInput runs.
     */
    public int stage;
    public final static int defaultState = 0;
    // Lock mode 2 is pattern, 1 is password.
    public AppLockConfig lockSettings;

    public Button leftButton;
    public Button rightButton;
    public Button lockTypeButton;

    public TextView titleView;
    public TextView descriptionView;
    public TextView passwordDisplay;

    public ImageView backgroundView;

    public ViewGroup lockContainer;
    public PatternView patternView;
    public PatternView.PatternListener patternListener;
    public PasswordView passwordView;
    public PasswordView.PasswordListener passwordListener;

    /**
     * Visible only while the password keypad is shown and hidden for the pattern view.
     */
    public LinearLayout passwordNextLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_lock);

        // lockSettings must exist before showPatternView runs below, since that reads its theme,
        // size and vibration settings.
        lockSettings = new AppLockConfig(this);

        setTheme(R.style.LockActivityTheme);

        RelativeLayout lockView = findViewById(R.id.lock_container);
        pinMode = getIntent().getBooleanExtra("pin", true);
        Log.d("PINPASSWORD==>>", "initializeControls: " + pinMode);
        RelativeLayout lockContainerLayout = findViewById(R.id.root);

        lockContainer = findViewById(R.id.lock_lockview);

        patternView = findViewById(R.id.patternView);

        backgroundView = findViewById(R.id.lock_iv_background);

        titleView = findViewById(R.id.lock_tv_title);
        descriptionView = findViewById(R.id.lock_tv_desc);


        LinearLayout buttonsContainer = findViewById(R.id.lock_footer_buttons);

        passwordNextLayout = findViewById(R.id.layout_password_next);

        leftButton = findViewById(R.id.lock_footer_b_left);
        rightButton = findViewById(R.id.lock_footer_b_right);
        lockTypeButton = findViewById(R.id.lock_type_button);

        try {
            if (getIntent() != null) {
                String from = getIntent().getStringExtra("from");
                action = getIntent().getStringExtra("ACTION");
            }
            // Both listeners are created before showPatternView, which registers patternListener
            // on the freshly inflated view.
            patternListener = new PatternInputListener();
            passwordListener = new PasswordInputListener();
            // Any exception in this block is printed, and the button listeners below are still
            // attached.
            if (action.equals("ACTION_CREATE") || (action.equals("ACTION_UPDATE_PASSWORD"))) {
                passwordNextLayout.setVisibility(View.GONE);
                showPatternView();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        lockTypeButton.setOnClickListener(this);
    }

    public class PatternInputListener implements PatternView.PatternListener {
        @Override
        public void onPatternStart() {
            // Cancels a clearRunnable still posted on the view, so a delayed clear from the
            // previous attempt cannot wipe the stroke now being drawn, and resets a Wrong display
            // left by a failed confirmation.
            long actionStart = System.nanoTime();
            patternView.removeCallbacks(patternView.clearRunnable);
            patternView.setDisplayMode(PatternView.DisplayMode.Correct);

            if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PASSWORD")) {
                // Stage 2 prompts for a new pattern; any other stage asks for it to be drawn
                // again.
                if (stage == 2) {
                    descriptionView.setText(R.string.pattern_change_head);
                } else {
                    descriptionView.setText(R.string.pattern_change_confirm);
                }
            }
        }

        @Override
        public void onPatternCleared() {

        }

        @Override
        public void onPatternProgress(List<PatternView.PatternCell> pattern) {

        }

        @Override
        public void onPatternDetected(List<PatternView.PatternCell> pattern) {
            // A finished pattern advances the flow just like the right button: first entry to
            // confirmInput, second to saveNewLock.
            if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PASSWORD")) {
                if (stage == 2) {
                    confirmInput();
                } else {
                    saveNewLock();
                }
            }
        }
    }

    public class PasswordInputListener implements PasswordView.PasswordListener {
        @Override
        public void onStart() {
            long actionStart = System.nanoTime();
        }

        @Override
        public void onPasswordVerified() {

        }

        @Override
        public void onPasswordCancelled() {

        }

        @Override
        public void onPasswordCleared() {
            updatePasswordDisplay();
        }

        @Override
        public void onPasswordDeleted() {
            updatePasswordDisplay();
        }

        @Override
        public void onPasswordEntered(String sent) {
            // Every keypress shows the current text, but only a length of exactly 8 advances the
            // flow; shorter input waits for the right button. For example "1234" just displays,
            // while "12345678" goes to confirmInput at stage 2.
            passwordDisplay.setText(sent);
            if (sent.length() == 8) {
                String password = sent.substring(0, 8);
                passwordView.setPassword(password);
                if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PASSWORD")) {
                    if (stage == 2) {
                        confirmInput();
                    } else {
                        saveNewLock();
                    }


                }
            }
        }
    }

    public final void saveNewLock() {
        String data;

        // Compares the second entry with the first; a null savedPattern or savedPassword never
        // matches, so that case restarts the flow.
        if (lockSettings.lockMode == 2) {
            // Confirming a new pattern - save it if it matches the first entry.
            data = patternView.getPatternString();
            if (data.equals(savedPattern)) { // Pattern was correct, save and exit
                AppPreferences appPreferences = new AppPreferences(ApplicationLockActivity.this);
                // Stores the pattern, the lock type, and lockSettings.maxAttempts as the pattern
                // size, the same value showPatternView uses for the grid.
                appPreferences.putString(R.string.pref_key_pattern, data);
                appPreferences.edit().putString(getString(R.string.pref_key_lock_type), getString(R.string.pref_val_lock_type_pattern));
                appPreferences.putString(R.string.pref_key_pattern_size, String.valueOf(lockSettings.maxAttempts));
                appPreferences.apply();
                Toast.makeText(ApplicationLockActivity.this, R.string.pattern_change_saved, Toast.LENGTH_SHORT).show();
                exitLockFlow();
            } else {// New pattern was not confirmed correctly, start over
                Toast.makeText(ApplicationLockActivity.this, R.string.pattern_change_not_match, Toast.LENGTH_SHORT).show();
                patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                resetInput();
            }
        } else {
            // Confirming a new pin - save it if it matches the first entry.
            data = passwordView.getPassword();
            if (data.equals(savedPassword)) { // Password was correct, save and exit
                AppPreferences appPreferences = new AppPreferences(ApplicationLockActivity.this);
                appPreferences.putString(R.string.pref_key_password, data);
                appPreferences.edit().putString(getString(R.string.pref_key_lock_type), getString(R.string.pref_val_lock_type_password));
                // The dial launch value is the password with a leading "#", so "1234" is stored as
                // "#1234".
                appPreferences.putString(R.string.pref_key_dial_launch_number, "#" + data);
                appPreferences.apply();
                Toast.makeText(ApplicationLockActivity.this, "Password changed successfully", Toast.LENGTH_SHORT).show();
                exitLockFlow();

            } else { // New pin was not confirmed correctly, start over
                Toast.makeText(ApplicationLockActivity.this, "Passwords do not match", Toast.LENGTH_SHORT).show();
                // resetInput discards the first entry, so both entries must be given again.
                resetInput();
            }
        }
    }

    public final void exitLockFlow() {
        // Only a first-time creation without a default app lock moves on to
        // DefaultAppLockActivity; otherwise AppListService is started. The else has no braces, so
        // the finish() at the end runs in both branches.
        if (action.equals("ACTION_CREATE") && !new AppPreferences(this).isDefaultAppLockSet()) {
            Intent defaultIntent = new Intent(ApplicationLockActivity.this, DefaultAppLockActivity.class);
            defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(defaultIntent);
            finish();
        } else
            startService(new Intent(getApplicationContext(),
                    AppListService.class));
        finish();
    }

    /**
     * Get the id of a mipmap image
     *
     * @param param the image name without the extension
     * @return the image id
     */
    public int getMipmapId(String param) {
        // getIdentifier returns 0 when no mipmap has that name, and a caught exception also leaves
        // 0; callers pass the result straight to background and bitmap setters.
        int value = 0;
        try {
            value = getResources().getIdentifier(
                    param, "mipmap", getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    public final void setThemeBackground(View view) {
        // A local theme named, say, "blue" uses the mipmap "blue_bg"; any other theme falls back
        // to t0_bg.
        if (lockSettings.theme.isLocal()) {
            view.setBackgroundResource(getMipmapId(lockSettings.theme.getName() + "_bg"));
        } else {
            view.setBackgroundResource(R.mipmap.t0_bg);
        }
    }


    public final void resetInput() {
        // Returns to the first entry in the current mode and clears the kept entry; both buttons
        // get their first-step labels and phase and stage become 2.
        if (lockSettings.lockMode == 2) {
            setThemeBackground(backgroundView);
            patternView.inStealthMode = false;
            titleView.setText("Add Pattern");
            descriptionView.setText(R.string.pattern_change_head);
            savedPattern = null;
        } else {
            passwordView.setPassword(null);
            updatePasswordDisplay();
            titleView.setText("Add Password");
            descriptionView.setText(R.string.password_change_head);
            savedPassword = null;
        }

        leftButton.setText(android.R.string.cancel);
        rightButton.setText("Next");

        phase = 2;
        stage = 2;
    }


    /**
     * The entry is stored before the length check, but a short one leaves stage at 2, so the next
     * attempt overwrites it. For example, a 3-character password shows the toast and stays at
     * stage 2, while "1234" is kept and the keypad is cleared for the repeat.
     */
    public final void confirmInput() {
        // Migrate password or pin data to temporary variables
        String data;
        if (lockSettings.lockMode == 2) {
            setThemeBackground(backgroundView);
            data = patternView.getPatternString();
            savedPattern = data;
            if (savedPattern.length() == 0 || savedPattern.length() < 4) {
                Toast.makeText(this, "Pattern minimum length must be 4 digit.", Toast.LENGTH_SHORT).show();
                return;
            }
            descriptionView.setText(R.string.pattern_change_confirm);
            patternView.resetPattern();
        }

        // Password
        else {
            data = passwordView.getPassword();
            savedPassword = data;
            if (savedPassword.length() == 0 || savedPassword.length() < 4) {
                Toast.makeText(this, "Password cannot be empty and minimum length must be 4 digit.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Clears the keypad and refreshes the display so the confirmation starts empty.
            passwordView.setPassword("");
            updatePasswordDisplay();
            descriptionView.setText(R.string.password_change_confirm);
        }

        // Left now returns to the first entry and right confirms.
        leftButton.setText("Back");
        rightButton.setText("Confirm");

        // Move to the confirmation phase so users can go back and try again.
        phase = 1;
        stage = 1;
    }

    public final boolean showPatternView() {
        // The container is emptied and refilled from the pattern layout, so patternView is looked
        // up again instead of reusing the reference from onCreate or the null left by a switch to
        // password. The cast requires lockContainer to be a LinearLayout.
        lockContainer.removeAllViews();
        LinearLayout parent = (LinearLayout) lockContainer;
        parent.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.view_lock_pattern, lockContainer, true);

        patternView = (PatternView) lockContainer.findViewById(R.id.patternView);
        patternView.setOnPatternListener(patternListener);
        // Local themes supply their own dot images, named from the theme with "_selected",
        // "_normal" and "_wrong" suffixes.
        if (lockSettings.theme.isLocal()) {
            patternView.setBitmaps(getMipmapId(lockSettings.theme.getName() + "_selected"),
                    getMipmapId(lockSettings.theme.getName() + "_normal"),
                    getMipmapId(lockSettings.theme.getName() + "_wrong"));
        }

        // The grid size comes from lockSettings.maxAttempts, the same value saveNewLock stores as
        // the pattern size.
        patternView.setSize(lockSettings.maxAttempts);
        patternView.setTactileFeedbackEnabled(lockSettings.vibrateEnabled);
        patternView.inStealthMode = false;
        patternView.setInErrorStealthMode(false);

        // Empty the last pattern when opened
        patternView.resetPattern();
        patternView.setVisibility(View.VISIBLE);

        // lockMode 2 sends confirmInput, saveNewLock and resetInput down their pattern branches.
        lockSettings.lockMode = 2;

        usingPattern = true;

        // During set-up the switch restarts at the first entry, dropping any half-finished entry.
        if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PASSWORD")) {
            resetInput();
        }

        return true;
    }

    public final void updatePasswordDisplay() {
        String password = passwordView.getPassword();
        // Caps the keypad text at 8 characters, so "123456789" becomes "12345678"; the value is
        // read again after the cut so the display matches the view.
        if (password.length() >= 8) {
            passwordView.setPassword(password.substring(0, 8));
        }

        password = passwordView.getPassword();
        passwordDisplay.setText(password);
    }

    @Override
    public void onBackPressed() {
        // In confirmation, back returns to the first entry instead of leaving.
        if (phase == 1) {
            resetInput();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.lock_type_button:
                // Here the user wants to change the input mode from pattern->password,
                // or password->pattern.
                if (usingPattern) {

                    // Pattern to password: the pattern view is removed and nulled, and a text
                    // display plus a keypad are inflated into the container.
                    setThemeBackground(backgroundView);
                    // This color replaces the theme background applied on the line before.
                    backgroundView.setBackgroundColor(getResources().getColor(R.color.screenColor));
                    lockContainer.removeAllViews();

                    LinearLayout linearLayout = (LinearLayout) lockContainer;
                    linearLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    patternView = null;

                    LayoutInflater inflater = LayoutInflater.from(this);

                    passwordDisplay = (TextView) inflater.inflate(
                            R.layout.view_lock_number_textview, null);
                    lockContainer.addView(passwordDisplay);

                    passwordView = (PasswordView) inflater.inflate(
                            R.layout.view_lock_number, null);
                    lockContainer.addView(passwordView);

                    usingPattern = false;
                    try {
                        // Local themes tint the shared num_norm shape with the theme color; an
                        // unparsable color or a drawable that is not a GradientDrawable throws,
                        // and the exception is only printed.
                        if (lockSettings.theme.isLocal()) {
                            GradientDrawable background = (GradientDrawable) this.getResources().getDrawable(R.drawable.num_norm);
                            background.setColor(Color.parseColor(lockSettings.theme.getThemeColor()));
                            background.invalidateSelf();
                            passwordView.setButtonBackgrounds(R.drawable.num_button);
                        } else {
                            passwordView.setButtonBackgrounds(R.drawable.num_button);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    passwordView.setListener(passwordListener);
                    passwordView.setTactileFeedbackEnabled(lockSettings.vibrateEnabled);
                    passwordView.setSwitchButtons(false);
                    passwordView.setVisibility(View.VISIBLE);

                    lockSettings.lockMode = 1;

                    // During set-up the keypad's OK button is hidden, since the flow advances
                    // through the right button or an 8-digit entry, and resetInput restarts the
                    // first entry in password mode.
                    if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PASSWORD")) {
                        passwordView.setOkButtonVisibility(View.INVISIBLE);
                        resetInput();
                    } else {
                        passwordView.setOkButtonVisibility(View.VISIBLE);
                    }

                    passwordNextLayout.setVisibility(View.VISIBLE);
                    // The button names the mode it would switch to.
                    lockTypeButton.setText("Add Pattern");

                } else {

                    showPatternView();
                    passwordNextLayout.setVisibility(View.GONE);
                    lockTypeButton.setText("Add PIN");
                }
                break;

            case R.id.lock_footer_b_left:
                // In confirmation the left button goes back; at the first step it leaves through
                // exitLockFlow, which in create mode may still open DefaultAppLockActivity without
                // saving anything.
                if (phase == 1) { // Confirmation mode
                    resetInput();
                } else { // Input mode
                    exitLockFlow();
                }
                break;

            case R.id.lock_footer_b_right:
                // Same dispatch as a finished pattern or an 8-digit password.
                if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PASSWORD")) {
                    if (stage == 2) {
                        confirmInput();
                    } else {
                        saveNewLock();
                    }
                }
                break;
        }

    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves key events to the default handling.
        return false;
    }
}
