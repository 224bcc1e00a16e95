/*
 * Collects a four-digit PIN twice through a PinLockView and, when both entries match, saves it
 * under "pref_pin_code_lock" in the default shared preferences and makes PIN the enabled lock type
 * through AppPreferences. Between the two onComplete calls the listener keeps the first entry in
 * firstPin, and a mismatch clears it so the user starts over. onCreate copies the "inside" and
 * "inside22" extras into insideFlag and inside22Flag, and onBackPressed uses them to choose where
 * Back leads. When started with "auth_screen" true, a successful save opens AuthByFingerPrint
 * before finishing.
 */
package com.midaza.safefolder.securefolder.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import app.handlers.FaceDownSensorActivity;
import app.ads.AppPreferences;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.midaza.safefolder.securefolder.IndexActivity;
import com.midaza.safefolder.securefolder.R;

public class PinPasswordActivity extends FaceDownSensorActivity {

    /**
     * Null until the first complete PIN arrives, and reset to null after a mismatch, so a
     * non-empty value means the next onComplete is the confirmation entry.
     */
    public String firstPin;

    public TextView messageText;
    public PinLockView pinLockView;

    public final PinLockListener pinListener = new PinLockListener() {

        @Override
        public void onComplete(String pin) {
            // isEmpty covers both the initial null and the reset after a mismatch, so a first
            // entry of 1234 is stored here and the prompt switches to the confirm text.
            if (TextUtils.isEmpty(firstPin)) {
                firstPin = pin;
                Log.d("PINPASSOWD222", "onCreate: first pin entered");
                messageText.setText(R.string.activity_main_confirm_password);
                pinLockView.t0();
            } else if (firstPin.equals(pin)) {
                // Reached for 1234 followed by 1234. commit writes synchronously, so the PIN is
                // stored before the lock flags change and the screen finishes.
                PreferenceManager.getDefaultSharedPreferences(PinPasswordActivity.this).edit().putString("pref_pin_code_lock", pin).commit();
                CharSequence tempPass = PreferenceManager.getDefaultSharedPreferences(PinPasswordActivity.this).getString("pref_pin_code_lock", null);
                // Exactly one lock type stays enabled: PIN is turned on, and password and pattern
                // are turned off.
                AppPreferences.setPinLockEnabled(PinPasswordActivity.this, Boolean.TRUE);
                AppPreferences.setPasswordLockEnabled(PinPasswordActivity.this, Boolean.FALSE);
                AppPreferences.setPatternLockEnabled(PinPasswordActivity.this, Boolean.FALSE);

                Toast.makeText(PinPasswordActivity.this, R.string.password_changed_successfully, Toast.LENGTH_LONG).show();

                // Set before finish so that a caller that started this screen for a result, such
                // as RecoverySecurityLockActivity with request code 200, receives RESULT_OK.
                setResult(RESULT_OK);

                if (getIntent().getBooleanExtra("auth_screen", false)) {
                    Intent intent = new Intent(PinPasswordActivity.this, AuthByFingerPrint.class);
                    intent.putExtra("pin", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);
                    finish();

                } else {
                    finish();
                }

            } else {
                // A mismatch such as 1234 then 4321 clears firstPin, so the next complete entry
                // counts as a new first PIN rather than a second try.
                firstPin = null;
                Toast.makeText(PinPasswordActivity.this, R.string.enter_correct_password, Toast.LENGTH_SHORT).show();
                messageText.setText(R.string.activity_main_enter_password);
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

    @Override
    public void onBackPressed() {
        // The "inside2" case falls back to the default Back behaviour, the "inside22" case opens
        // AuthByFingerPrint, and when neither flag is set Back opens IndexActivity. If a flag is
        // set but does not match its extra, Back does nothing.
        if (insideFlag != null) {
            if (insideFlag.equals(getIntent().getStringExtra("inside"))) {
                super.onBackPressed();
            }
        }
        else  if (inside22Flag != null) {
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public String inside22Flag;
    public String insideFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_pin_password);
        try {

            messageText = findViewById(R.id.txt_enter_pwd);
            IndicatorDots indicatorDots = findViewById(R.id.indicator_dots);
            Log.d("PINPASSOWD000", "onCreate: " + firstPin);

            pinLockView = findViewById(R.id.pin_lock_view);
            // the dots are attached before the pin length is set
            pinLockView.d1 = indicatorDots;
            pinLockView.setPinLockListener(pinListener);
            // With length 4, onComplete receives four-digit entries, which are what gets compared
            // and stored above.
            pinLockView.setPinLength(4);
            pinLockView.setTextColor(ResourcesCompat.getColor(getResources(),
                    R.color.textcolor, null));

            Log.d("PINPASSOWD111", "onCreate: " + firstPin);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // "inside" is checked first, and "inside22" is read only when "inside" is absent. Any
        // value other than the expected literal leaves the matching flag null, so Back then falls
        // through to IndexActivity.
        if (getIntent().getStringExtra("inside") != null) {
            if (getIntent().getStringExtra("inside").equals("inside2")) {
                insideFlag = getIntent().getStringExtra("inside");
                Log.e("PinPasswordActivity", "onCreate: " + insideFlag);
            }
        }
         else if (getIntent().getStringExtra("inside22") != null) {
            if (getIntent().getStringExtra("inside22").equals("inside22")) {
                inside22Flag = getIntent().getStringExtra("inside22");
            }
        }
    }


}
