/*
 * Shows the stored security question and, once the typed answer matches the stored one, starts the
 * screen that resets the password, PIN or pattern lock. The "password", "pin" and "pattern" extras
 * decide which screen is started for a result. Each is started with "auth_screen" true and
 * "inside22", which SetPasswordActivity and PinPasswordActivity read so that both saving and Back
 * lead to AuthByFingerPrint. The "from_settings" extra controls both the banner ad and whether
 * this screen stays open under the reset screen. Back and Up always open AuthByFingerPrint.
 */
package com.midaza.safefolder.securefolder.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.handlers.FaceDownSensorActivity;
import app.ads.AdConfigHelper;
import app.ads.FacebookAdHelper;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.safefolder.securefolder.R;

public class RecoverySecurityLockActivity extends FaceDownSensorActivity {

    public Button resetButton;
    public TextView questionText;
    public EditText answerInput;
    /**
     * Source of the stored question and answer, read through getString with their preference
     * string resource ids.
     */
    public AdConfigHelper securityPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_recovery_security_lock);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        securityPrefs = new AdConfigHelper(this);
        Log.d("ONCREATERECOVERY", "onCreate: ");
        FacebookAdHelper.setupToolbar(this, getString(R.string.forgot_password_title));

        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner is initialised and loaded only when the screen is opened from settings.
        // Otherwise the container is GONE, so it takes up no layout space.
        if(getIntent().getBooleanExtra("from_settings", false)){
            adContainer.setVisibility(View.VISIBLE);
            AudienceNetworkAds.initialize(this);
            FacebookAdHelper.loadBanner(this, adContainer);
        }
        else {
            adContainer.setVisibility(View.GONE);
        }


        RelativeLayout progressLayout = findViewById(R.id.progress_layout);
        ProgressBar progressBar = findViewById(R.id.progressBar);

        resetButton = findViewById(R.id.reset_button);
        questionText = findViewById(R.id.reset_textView_question);
        answerInput = findViewById(R.id.reset_editText_answer);
        securityPrefs = new AdConfigHelper(this);

        boolean isSecurityQuestion = getIntent().getBooleanExtra("reset_applock_password", false);

        // When no question is stored, the question view keeps the text from its layout.
        if(securityPrefs.getString(R.string.preference_security_question) != null){
            questionText.setText(securityPrefs.getString(R.string.preference_security_question));
        }

        resetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Whitespace-only input is rejected here, but the check below compares the
                // untrimmed text, ignoring case. "BLUE" matches a stored "blue", while "blue "
                // does not.
                if(answerInput.getText().toString().trim().length() > 0){
                    if(answerInput.getText().toString().equalsIgnoreCase(securityPrefs.getString(R.string.preference_security_answer))){


                        // The extras are checked in the order password, PIN, pattern, and the
                        // first one that is true wins. If none is set, no reset screen starts, but
                        // the finish check below still runs.
                        if(getIntent().getBooleanExtra("password", false)){
                            Intent intent=new Intent(RecoverySecurityLockActivity.this, SetPasswordActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            intent.putExtra("no_action_bar",true);
                            intent.putExtra("auth_screen", true);
                            intent.putExtra("inside22","inside22");
                            startActivityForResult(intent,100);
                        }
                        else if(getIntent().getBooleanExtra("pin", false)){
                            Intent intent=new Intent(RecoverySecurityLockActivity.this, PinPasswordActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            intent.putExtra("ACTION","ACTION_UPDATE_PASSWORD");
                            intent.putExtra("auth_screen", true);
                            intent.putExtra("inside22","inside22");
                            startActivityForResult(intent,200);
                        }
                        else if(getIntent().getBooleanExtra("pattern", false)){
                            Intent intent = new Intent(RecoverySecurityLockActivity.this, PatternPasswordActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            intent.putExtra("from", "changepassword");
                            intent.putExtra("auth_screen", true);
                            intent.putExtra("inside22","inside22");
                            intent.putExtra("ACTION","ACTION_UPDATE_PATTERN_PASSWORD");
                            startActivityForResult(intent, 300);

                        }

                        // When opened from settings this screen stays open beneath the reset
                        // screen. Otherwise it finishes right after starting it.
                        if (!getIntent().getBooleanExtra("from_settings", false)) {
                            finish();
                        }
                    }
                    else{
                        Toast.makeText(RecoverySecurityLockActivity.this, "answer not match", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    answerInput.setError("enter valid answer");
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sending the toolbar's home button through onBackPressed makes Up and Back behave the
        // same.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back ignores the back stack and always replaces this screen with AuthByFingerPrint.
        Intent intent = new Intent(RecoverySecurityLockActivity.this, AuthByFingerPrint.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
