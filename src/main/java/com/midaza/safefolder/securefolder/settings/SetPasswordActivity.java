/*
 * Lets the user set a text password typed twice, saves it under "pref_password" in the default
 * shared preferences, and makes password the only enabled lock type through AppPreferences. The
 * submit listener checks in order for an empty password, an empty confirmation, a mismatch, and
 * then DebugLog.isInvalidPassword, and puts an error on the first field that fails. The check and
 * uncheck layouts switch both fields between visible and masked input. The "no_action_bar",
 * "auth_screen", "inside" and "inside22" extras decide whether the toolbar shows, where the user
 * goes after saving, and where Back leads.
 */
package com.midaza.safefolder.securefolder.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.handlers.FaceDownSensorActivity;
import app.ads.AppPreferences;
import app.ads.FacebookAdHelper;

import app.util.DebugLog;

import com.midaza.safefolder.securefolder.IndexActivity;
import com.midaza.safefolder.securefolder.R;

public class SetPasswordActivity extends FaceDownSensorActivity {

    public View actionBarView;
    public Toolbar toolbar;
    public LinearLayout checkLayout;

    public LinearLayout uncheckLayout;

    public EditText passwordInput;

    public EditText confirmPasswordInput;

    public Button submitButton;

    /**
     * insideFlag is set only when "inside" equals "inside2". inside22Flag is set only when
     * "inside" is absent and "inside22" equals "inside22". onBackPressed reads both.
     */
    public String insideFlag;
    public String inside22Flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_set_password);
        toolbar = findViewById(R.id.toolbars);
        actionBarView = findViewById(R.id.views);
        // A true "no_action_bar" extra shows the toolbar returned by FacebookAdHelper.setupToolbar
        // together with actionBarView. Otherwise both are hidden.
        if(getIntent().getBooleanExtra("no_action_bar",false))
        {
            toolbar=FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.set_password));
            actionBarView.setVisibility(View.VISIBLE);
        }
        else {
            toolbar.setVisibility(View.GONE);
            actionBarView.setVisibility(View.GONE);
        }


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        passwordInput = findViewById(R.id.edit_text_password);
        confirmPasswordInput = findViewById(R.id.edit_confirm_password);
        checkLayout = findViewById(R.id.check);
        uncheckLayout = findViewById(R.id.uncheck);
        submitButton = findViewById(R.id.button_submit);
        if (getIntent().getStringExtra("inside") != null) {
            if (getIntent().getStringExtra("inside").equals("inside2")) {
                insideFlag = getIntent().getStringExtra("inside");
                Log.e("TAG:", "onCreate: " + insideFlag);
            }
        }
        else if (getIntent().getStringExtra("inside22") != null) {
            if (getIntent().getStringExtra("inside22").equals("inside22")) {
                inside22Flag = getIntent().getStringExtra("inside22");
            }
        }

        // The two layouts act as one toggle, with exactly one of them visible. Tapping the uncheck
        // layout shows the check layout and switches both fields to visible text.
        uncheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkLayout.setVisibility(View.VISIBLE);
                uncheckLayout.setVisibility(View.GONE);
                // visible password variation, so the characters are shown
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                DebugLog.showKeyboard(passwordInput);
                DebugLog.showKeyboard(confirmPasswordInput);
            }
        });

        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverses the toggle above, so both fields go back to masked password input.
                checkLayout.setVisibility(View.GONE);
                uncheckLayout.setVisibility(View.VISIBLE);
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                DebugLog.showKeyboard(passwordInput);
                DebugLog.showKeyboard(confirmPasswordInput);
            }
        });

        DebugLog.showKeyboard(passwordInput);
        DebugLog.showKeyboard(confirmPasswordInput);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean status = true;

                // Only the first failing check sets an error. For example, with both fields empty,
                // only the password field is marked.
                if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                    passwordInput.setError(getString(R.string.activity_main_enter_password));
                    status = false;
                } else if (TextUtils.isEmpty(confirmPasswordInput.getText().toString())) {
                    confirmPasswordInput.setError(getString(R.string.enter_confitm_password));
                    status = false;
                } else if (!passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())){
                    confirmPasswordInput.setError(getString(R.string.passowrd_doesnt_match));
                    status = false;
                }else if (confirmPasswordInput.getText().toString().equals(passwordInput.getText().toString())){
                    status = true;
                }
                else {
                    confirmPasswordInput.setError(getString(R.string.passowrd_doesnt_match));
                    status = false;
                }

                if (status) {
                    // Matching entries can still be rejected by DebugLog.isInvalidPassword. In
                    // that case nothing is saved, and focus returns to the first field with the
                    // error shown.
                    if (DebugLog.isInvalidPassword(passwordInput)) {

                        passwordInput.setError(getString(R.string.err_msg_password));
                        passwordInput.requestFocus();
                        DebugLog.showKeyboard(passwordInput);
                        DebugLog.showKeyboard(confirmPasswordInput);

                    } else {
                        String passTemp = passwordInput.getText().toString();
                        // commit writes synchronously, so the password is stored before the lock
                        // flags change.
                        PreferenceManager.getDefaultSharedPreferences(SetPasswordActivity.this).edit().putString("pref_password", passTemp).commit();
                        // Password is turned on and PIN and pattern are turned off, so only one
                        // lock type is enabled.
                        AppPreferences.setPasswordLockEnabled(SetPasswordActivity.this, Boolean.TRUE);
                        AppPreferences.setPinLockEnabled(SetPasswordActivity.this, Boolean.FALSE);
                        AppPreferences.setPatternLockEnabled(SetPasswordActivity.this, Boolean.FALSE);

                        Toast.makeText(SetPasswordActivity.this, R.string.passoword_set, Toast.LENGTH_LONG).show();

                        // This runs after the flag writes above. While any lock type reads as
                        // enabled, the first-password flag is set if it is still unset, and
                        // RESULT_OK is reported.
                        if (AppPreferences.isPinLock(SetPasswordActivity.this) || AppPreferences.isPatternLock(SetPasswordActivity.this) || AppPreferences.isPasswordLock(SetPasswordActivity.this)) {
                            if (!AppPreferences.isFirstPasswordSet(SetPasswordActivity.this)) {
                                PreferenceManager.getDefaultSharedPreferences(SetPasswordActivity.this).edit().putBoolean("pref_is_first_password_set", true).commit();
                            }
                            setResult(RESULT_OK);
                            // When opened from an authentication flow such as
                            // RecoverySecurityLockActivity, the user is sent to AuthByFingerPrint
                            // with "pattern" false instead of just going back to the caller.
                            if (getIntent().getBooleanExtra("auth_screen", false)) {
                                Intent intent = new Intent(SetPasswordActivity.this, AuthByFingerPrint.class);
                                intent.putExtra("pattern", false);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                startActivity(intent);
                                finish();
                            } else {
                                finish();
                            }
                        } else {
                            setResult(RESULT_OK);
                        }
                        finish();
                    }
                }
            }


        });

    }

    @Override
    public void onBackPressed() {
        // "inside2" returns RESULT_OK to the caller, "inside22" opens AuthByFingerPrint, and with
        // neither flag set Back opens IndexActivity. If a flag is set but does not match its
        // extra, Back does nothing.
        if (insideFlag != null) {
            if (insideFlag.equals(getIntent().getStringExtra("inside"))) {
                setResult(RESULT_OK);
                finish();
            }
        }else if (inside22Flag != null) {
            if (inside22Flag.equals(getIntent().getStringExtra("inside22"))) {
                startActivity(new Intent(this, AuthByFingerPrint.class));
                finish();
            }
        }
        else {
            startActivity(new Intent(this, IndexActivity.class));
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, so it follows the same routing by flag.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // RESULT_OK is set again during teardown, so the caller receives OK even when the screen
        // closes without saving.
        setResult(RESULT_OK);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
