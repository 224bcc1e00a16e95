/*
 * Lets the user pick a security question from a spinner and save an answer, and in recovery mode
 * checks a typed answer against the saved one. onCreate reads intent extras ("no_action_bar",
 * "recovery", "indexNext", "from_settings", "reset_applock_password") to choose the title, toolbar
 * and visible views. It then restores any saved question and answer from the AdConfigHelper store
 * and wires the submit button. On submit the pair is committed to the store, and the screen either
 * finishes (from settings) or starts AuthByFingerPrint for result code 100. onActivityResult opens
 * MainActivity once that result reports a password match.
 */
package com.midaza.safefolder.securefolder.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import c.k.f.c0.j_2;
import app.handlers.FaceDownSensorActivity;
import app.handlers.SecurityQuestionAdConfigListener;
import app.ads.AdConfigHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;

public class SetupSecurityQuestionActivity extends FaceDownSensorActivity {

    public EditText answerEdit;
    public Spinner questionSpinner;
    public Button submitButton;
    public View selectedQuestionView;
    /**
     * nextIndex holds the "indexNext" extra, and the value "val" makes back navigation go to
     * AuthByFingerPrint; recoveryFlag holds the "recovery" extra, read only when "no_action_bar"
     * is true, and the exact string "true" turns on verify mode.
     */
    public String nextIndex, recoveryFlag;
    public j_2 adViewModel;
    public AdConfigHelper settingsStore;
    /**
     * Copy of the "from_settings" extra, read once in onCreate.
     */
    public boolean fromSettings;
    public TextView titleText;

    public Toolbar toolbar;
    public ImageView logoImage;
    public View recoveryView;
    /**
     * Passed through unchanged to AuthByFingerPrint when submit chains into verification.
     */
    public boolean resetAppLockPassword;

    @Override
    public void onBackPressed() {
        // Only a non-null "indexNext" replaces the default back behaviour.
        if (nextIndex != null) {
            if (nextIndex.equals("val")) {
                String data = settingsStore.getString(R.string.preference_security_answer);
                // An empty stored answer means nothing has been saved yet, so AuthByFingerPrint
                // gets the extra "Security"="valdata"; otherwise it starts with no extra.
                if (TextUtils.isEmpty(data)) {
                    startActivity(new Intent(this, AuthByFingerPrint.class)
                            .putExtra("Security","valdata"));
                    // Finishing keeps this screen from staying under AuthByFingerPrint on the back
                    // stack.
                    finish();
                } else {
                    startActivity(new Intent(this, AuthByFingerPrint.class));
                    finish();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 100 matches the startActivityForResult call in the submit handler; data is
        // read only after RESULT_OK.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("password_match", false)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("password_match", true);
                // FLAG_ACTIVITY_NO_USER_ACTION stops the activity being paused from receiving
                // onUserLeaveHint for this switch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_password_recovery);

        toolbar = findViewById(R.id.toolbars);
        logoImage = findViewById(R.id.image_logo);
        titleText = findViewById(R.id.txt);
        recoveryView = findViewById(R.id.vew);

        // With "no_action_bar" set, the toolbar comes from FacebookAdHelper.setupToolbar, which
        // replaces the reference found in the layout.
        if (getIntent().getBooleanExtra("no_action_bar", false)) {
            toolbar = FacebookAdHelper.setupToolbar(this,getResources().getString(R.string.set_password));
            if (getIntent().getStringExtra("recovery") != null) {
                recoveryFlag = getIntent().getStringExtra("recovery");
                // Only the exact string "true" shows the recovery title and recoveryView; any
                // other value shows the normal question header.
                if (recoveryFlag.equals("true")) {
                    titleText.setText(getResources().getString(R.string.security_recover));
                    FacebookAdHelper.setupToolbar(this,"Recovery of Security Locks");
                    logoImage.setVisibility(View.GONE);
                    recoveryView.setVisibility(View.VISIBLE);
                } else {
                    logoImage.setVisibility(View.GONE);
                    titleText.setText(getResources().getString(R.string.securityque_sen));
                   FacebookAdHelper.setupToolbar(this,getResources().getString(R.string.security_ques));
                }
            }
        } else {
            // Without "no_action_bar", the logo header is shown and both the toolbar and
            // recoveryView are hidden.
            logoImage.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(R.string.securityque_sen));
            toolbar.setVisibility(View.GONE);
            recoveryView.setVisibility(View.GONE);
        }

        // With no "indexNext" extra, setupToolbar runs again with the security-question title,
        // after the branch above.
        if (getIntent().getStringExtra("indexNext") != null) {
            nextIndex = getIntent().getStringExtra("indexNext");
        } else {
            FacebookAdHelper.setupToolbar(this,getResources().getString(R.string.security_ques));
        }

        adViewModel = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        // Attaches SecurityQuestionAdConfigListener to the task returned by adViewModel.a(), with
        // the listener scoped to this activity's lifecycle.
        adViewModel.a().addOnCompleteListener(this,new SecurityQuestionAdConfigListener(this));

        // The store must exist before the reads below and before any back press or submit uses it.
        settingsStore = new AdConfigHelper(this);
        answerEdit = findViewById(R.id.edit_question_answer);
        submitButton = findViewById(R.id.btn_submit);

        questionSpinner = findViewById(R.id.spinner_question_list);
        selectedQuestionView = questionSpinner.getSelectedView();
        AudienceNetworkAds.initialize(this);
        if (getIntent().getStringExtra("ACTION") != null) {
            String s = getIntent().getStringExtra("ACTION");
        }

        resetAppLockPassword = getIntent().getBooleanExtra("reset_applock_password", false);

        // Places the cursor at the end of whatever text the field already holds.
        answerEdit.setSelection(answerEdit.getText().length());
        fromSettings = getIntent().getBooleanExtra("from_settings", false);

        if (fromSettings) {
            final View root = findViewById(R.id.activityRoot);
            root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Layout sizes are measured here but not used
                    int heightDiff = root.getRootView().getHeight() - root.getHeight();
                    int contentViewTop = root.getRootView().getHeight() / 5;
                }

            });
        }

        // Runs on every global layout pass, so the selected item keeps the textcolor and 16sp size
        // after each change; the cast requires the spinner's item view to be a TextView.
        questionSpinner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ((TextView) questionSpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.textcolor));
                ((TextView) questionSpinner.getSelectedView()).setTextSize(16);
            }
        });


        // Restores the saved question by exact string match against question_list; for example, a
        // saved value equal to the third entry selects position 2. With no match, the position
        // stays -1 and the spinner keeps its default.
        if (!TextUtils.isEmpty(settingsStore.getString(R.string.preference_security_question))) {
            String question = settingsStore.getString(R.string.preference_security_question);

            String[] questions = getResources().getStringArray(R.array.question_list);
            int questionPosition = -1;

            for (int index = 0; index < questions.length; index++) {
                if (questions[index].equals(question)) {
                    questionPosition = index;
                    break;
                }
            }
            if (questionPosition >= 0) {
                questionSpinner.setSelection(questionPosition);
            }
        }

        // Outside recovery the saved answer is prefilled for editing; in recovery the field stays
        // empty, so the user must type the answer.
        if (!"true".equals(recoveryFlag) && !TextUtils.isEmpty(settingsStore.getString(R.string.preference_security_answer))) {
            answerEdit.setText(settingsStore.getString(R.string.preference_security_answer));
            DebugLog.showKeyboard(answerEdit);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isValid = true;

                // Trimming makes a whitespace-only answer count as blank.
                if (TextUtils.isEmpty(answerEdit.getText().toString().trim())) {
                    answerEdit.setError(getString(R.string.enter_security_answer));
                    isValid = false;
                }

                if (!isValid) {
                    return;
                }

                // In recovery the typed text must equal the stored answer ignoring case but not
                // whitespace; for example, "paris" matches "Paris", but "paris " does not.
                if ("true".equals(recoveryFlag) && !answerEdit.getText().toString().equalsIgnoreCase(settingsStore.getString(R.string.preference_security_answer))) {
                    answerEdit.setError(getString(R.string.enter_security_answer));
                    return;
                }

                if (!TextUtils.isEmpty(answerEdit.getText().toString())) {
                    Log.d("TAG", "onClick:gggg" + TextUtils.isEmpty(answerEdit.getText().toString()));
                    // The spinner's selected text is stored, which is the form the restore loop
                    // above matches on. Both values are committed synchronously before navigation,
                    // and the answer is stored untrimmed.
                    settingsStore.putString(R.string.preference_security_question, questionSpinner.getSelectedItem().toString()).commit();
                    settingsStore.putString(R.string.preference_security_answer, answerEdit.getText().toString()).commit();

                    if (getIntent().getBooleanExtra("from_settings", false)) {
                        Log.d("TAGSETNEW==>>", "onClick: 111 " );
                        finish();
                    } else {
                        Log.d("TAGSETNEW==>>", "onClick: 122 " );
                        // Chains into verification with the stored PIN and FIRST_VERIFY; the
                        // result returns to onActivityResult under code 100.
                        Intent intent = new Intent(SetupSecurityQuestionActivity.this, AuthByFingerPrint.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("FIRST_VERIFY", true);
                        intent.putExtra("password", settingsStore.getString(R.string.pin_code_lock));
                        intent.putExtra("reset_applock_password", resetAppLockPassword);
                        startActivityForResult(intent, 100);
                    }
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed so the "val" redirect also applies
        // there.
        if (item.getItemId() ==android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
