/*
 * Draws, confirms or checks an unlock pattern, with the mode taken from the "ACTION" intent extra.
 * For ACTION_CREATE and ACTION_UPDATE_PATTERN_PASSWORD, the shared step field drives a two-pass
 * flow in PatternInputListener: step 2 records the first drawing and step 1 confirms it. A match
 * saves the pattern to default preferences and switches the app to pattern lock. For
 * ACTION_COMPARE, a drawing is checked against the stored "pref_key_pattern", and a match finishes
 * with RESULT_OK. setupPatternView and resetPatternState rebuild the view and prompts from
 * AppLockConfig's theme, size and vibration settings.
 */
package com.midaza.safefolder.securefolder.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.handlers.FaceDownSensorActivity;
import app.ads.lock.AppLockConfig;
import app.ads.AppPreferences;
import app.vault.core.main.util.OkClickListener;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.widget.PatternView;

import java.util.List;

public class PatternPasswordActivity extends FaceDownSensorActivity {
    /**
     * Container that is emptied and refilled with view_lock_pattern; the patternView found inside
     * it replaces the one found in onCreate.
     */
    public ViewGroup lockContainer;
    public PatternView patternView;
    public TextView titleText, descText;
    /**
     * Pattern string from the first pass; it is null whenever the flow is back at step 2.
     */
    public String firstPattern;
    public AppLockConfig patternConfig;
    /**
     * 2 means the next drawing is the first pass, and 1 means it is the confirmation.
     */
    public int step;
    public String action;
    public LinearLayout lock_linearrLayout;
    /**
     * Value of the "set_pattern" extra. Only whether it is non-null matters: non-null selects
     * change-pattern titles and a success dialog instead of a toast.
     */
    public String setPassword;
    public PatternView.PatternListener patternListener;

    /**
     * Resolves a mipmap by name in this package. getIdentifier returns 0 when no resource matches,
     * and the catch also yields 0; for theme name N plus "_bg" it looks up the mipmap N_bg.
     */
    public int getMipmapId(String themePrefix) {
        try {
            return getResources().getIdentifier(themePrefix, "mipmap", getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final void updateBackground() {
        // Only local themes have a per-theme background; any other theme uses the fixed t0_bg.
        if (!patternConfig.theme.isLocal()) {
            lock_linearrLayout.setBackgroundResource(R.mipmap.t0_bg);
        } else {
            lock_linearrLayout.setBackgroundResource(getMipmapId(patternConfig.theme.getName() + "_bg"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class PatternInputListener implements PatternView.PatternListener {
        @Override
        public void onPatternStart() {
            // Cancels a pending patternView.clearRunnable so it cannot clear the new drawing
            // partway through.
            patternView.removeCallbacks(patternView.clearRunnable);
            patternView.setDisplayMode(PatternView.DisplayMode.Correct);

            // The hint shows which pass is under way: the head text for the first drawing, the
            // confirm text when step is 1.
            if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PATTERN_PASSWORD")) {
                if (step == 2) {
                    descText.setText(R.string.pattern_change_head);
                } else {
                    descText.setText(R.string.pattern_change_confirm);
                }
            }
        }

        @Override
        public void onPatternCellAdded(List<PatternView.PatternCell> pattern) {
        }

        @Override
        public void onPatternDetected(List<PatternView.PatternCell> pattern) {
            if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PATTERN_PASSWORD")) {
                if (step == 2) {

                    firstPattern = patternView.getPatternString();
                    // Rejects pattern strings shorter than 4 characters, including empty ones,
                    // with a toast and stays at step 2, so the next drawing is again taken as the
                    // first pass.
                    if (firstPattern.length() == 0 || firstPattern.length() < 4) {
                        Toast.makeText(PatternPasswordActivity.this, R.string.pattern_length_limit, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (setPassword != null) {
                        titleText.setText(R.string.confirm_new_pattern);
                    }
                    descText.setText(R.string.pattern_change_confirm);
                    patternView.clearPattern();
                    // Moves to the confirmation pass, with the cleared view waiting for the second
                    // drawing.
                    step = 1;
                } else {
                    String pattern1 = patternView.getPatternString();
                    // A mismatch marks the drawing as wrong and resets to step 2, so the user
                    // starts over with a new first pattern.
                    if (!pattern1.equals(firstPattern)) {
                        Toast.makeText(PatternPasswordActivity.this, R.string.pattern_change_not_match, Toast.LENGTH_SHORT).show();
                        patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                        resetPatternState();
                    } else {

                        PreferenceManager.getDefaultSharedPreferences(PatternPasswordActivity.this).edit().
                                putString("pref_key_pattern", pattern1).commit();
                        // The grid size is saved as the string "3", which matches the fixed
                        // setSize(3) used on the compare path.
                        String valueOf = String.valueOf(3);

                        PreferenceManager.getDefaultSharedPreferences(PatternPasswordActivity.this).edit().
                                putString("pref_key_pattern_size", valueOf).commit();
                        // Enabling pattern lock turns password and PIN lock off, so only the
                        // pattern lock stays enabled.
                        AppPreferences.setPatternLockEnabled(PatternPasswordActivity.this, true);
                        AppPreferences.setPasswordLockEnabled(PatternPasswordActivity.this, false);
                        AppPreferences.setPinLockEnabled(PatternPasswordActivity.this, false);

                        if (setPassword != null) {
                            String success = getString(R.string.txt_msg_pattern_changed_successfully);

                            AlertDialog.Builder builder = new AlertDialog.Builder(PatternPasswordActivity.this);

                            builder.setTitle(R.string.app_name);

                            builder.setMessage(success)
                                    .setCancelable(true)
                                    .setPositiveButton(R.string.ok, new OkClickListener(PatternPasswordActivity.this));
                            builder.create();
                            // The dialog is shown only while the activity is not finishing, since
                            // adding a window to a finishing activity can fail.
                            if (!isFinishing()) {

                                builder.show();

                            }

                        } else {
                            Toast.makeText(PatternPasswordActivity.this, R.string.pattern_change_saved, Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);

                            // When opened from the auth screen, success relaunches
                            // AuthByFingerPrint with "pattern" set to false.
                            // FLAG_ACTIVITY_NO_USER_ACTION keeps this handoff from counting as the
                            // user leaving, so onUserLeaveHint is not called.
                            if (getIntent().getBooleanExtra("auth_screen", false)) {
                                Intent launchIntent = new Intent(PatternPasswordActivity.this, AuthByFingerPrint.class);
                                launchIntent.putExtra("pattern", false);
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                startActivity(launchIntent);
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }

                }
            } else if (action.equals("ACTION_COMPARE")) {
                // If no pattern was ever stored, the read gives null, equals returns false and the
                // drawing is marked wrong. A failed compare only changes the display mode, and the
                // activity stays open for another try.
                String storedPattern = PreferenceManager.getDefaultSharedPreferences(PatternPasswordActivity.this).getString("pref_key_pattern", null);
                if (patternView.getPatternString().equals(storedPattern)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                }
            }
        }

        @Override
        public void onPatternCleared() {
        }
    }


    /**
     * Returns the create/update flow to its first pass: prompts follow setPassword, firstPattern
     * is dropped and step becomes 2.
     */
    public final void resetPatternState() {
        patternView.inputEnabled = false;
        if (setPassword != null) {
            titleText.setText(R.string.set_new_pattern);
        } else {
            titleText.setText(R.string.add_pattern);
        }

        descText.setText(R.string.pattern_change_head);
        firstPattern = null;
        step = 2;
    }

    /**
     * Must run after patternConfig and patternListener are set, because the freshly inflated
     * PatternView receives the listener and the theme here.
     */
    public final void setupPatternView() {
        lockContainer.removeAllViews();
        ((LinearLayout) lockContainer).setGravity(Gravity.BOTTOM | Gravity.CENTER);

        LayoutInflater.from(this).inflate(R.layout.view_lock_pattern, lockContainer, true);
        patternView = this.lockContainer.findViewById(R.id.patternView);
        patternView.setOnPatternListener(patternListener);

        // A local theme supplies three bitmaps named N_selected, N_normal and N_wrong for theme
        // name N. A missing one reaches setBitmaps as id 0 through getMipmapId.
        if (patternConfig.theme.isLocal()) {
            int drawableId1 = getMipmapId(patternConfig.theme.getName() + "_selected");
            int drawableId2 = getMipmapId(patternConfig.theme.getName() + "_normal");
            int drawableId3 = getMipmapId(patternConfig.theme.getName() + "_wrong");
            patternView.setBitmaps(drawableId1, drawableId2, drawableId3);

        }

        // This path sizes the grid from patternConfig.maxAttempts and sets vibration from
        // patternConfig.vibrateEnabled.
        patternView.setSize(patternConfig.maxAttempts);
        patternView.setTactileFeedbackEnabled(patternConfig.vibrateEnabled);
        patternView.inputEnabled = false;
        patternView.setInErrorStealthMode(false);
        patternView.clearPattern();
        patternView.setVisibility(View.VISIBLE);

        if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PATTERN_PASSWORD")) {
            resetPatternState();
        }
        updateBackground();
    }


    /**
     * Reads the extras, then builds the view for the action. If "ACTION" is absent, action stays
     * null and action.equals throws; the catch swallows that, leaving the
     * activity_pattern_password layout with no listener on its pattern view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_pattern_password);

        patternConfig = new AppLockConfig(this);
        lockContainer = (ViewGroup)findViewById(R.id.lock_lockview);
        patternView = (PatternView) findViewById(R.id.patternView);
        titleText = (TextView) findViewById(R.id.lock_txt_title);
        descText = (TextView) findViewById(R.id.lock_txt_desc);
        lock_linearrLayout = (LinearLayout) findViewById(R.id.linearlayout);


        try {
            if (getIntent() != null) {
                action = getIntent().getStringExtra("ACTION");
                setPassword = getIntent().getStringExtra("set_pattern");
            }

            // Created before either branch, because both branches attach it to the inflated
            // pattern view.
            patternListener = new PatternInputListener();

            if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PATTERN_PASSWORD")) {
                setupPatternView();
            } else if (action.equals("ACTION_COMPARE")) {

                // Compare mode builds the view inline with a fixed grid of 3, no theme bitmaps and
                // no background change, then shows the unlock prompts.
                lockContainer.removeAllViews();
                ((LinearLayout) lockContainer).setGravity(Gravity.BOTTOM | Gravity.CENTER);

                LayoutInflater.from(this).inflate(R.layout.view_lock_pattern, lockContainer, true);
                patternView = (PatternView) this.lockContainer.findViewById(R.id.patternView);
                patternView.setOnPatternListener(patternListener);

                patternView.setSize(3);
                patternView.clearPattern();
                patternView.setVisibility(View.VISIBLE);
                patternView.inputEnabled = false;

                titleText.setText(R.string.enter_pattern);
                descText.setText(R.string.enter_pattern_to_unlock);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override

    public void onDestroy() {
        super.onDestroy();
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
