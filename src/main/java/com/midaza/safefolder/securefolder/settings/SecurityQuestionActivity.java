/*
 * Lets the user pick a security question from the question_list array and type an answer, then
 * saves both to the default shared preferences under "pref_security_question" and
 * "pref_security_answer". When the screen opens, it preselects the stored question and fills in
 * the stored answer, so it works both for first setup and for updates. Saving also sets
 * "pref_is_first_password_set" if AppPreferences reports it unset. The screen reports RESULT_OK
 * whether it is left by saving, by Up, or by being destroyed.
 */
package com.midaza.safefolder.securefolder.settings;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.handlers.FaceDownSensorActivity;
import app.ads.AppPreferences;

import com.midaza.safefolder.securefolder.R;

public class SecurityQuestionActivity extends FaceDownSensorActivity {

    public Spinner questionSpinner;

    public EditText answerInput;

    public Button submitButton;

    public TextView changeQuestionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_security_question);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ResourcesCompat.getColor(getResources(),
                R.color.screenColor, null)));
        getSupportActionBar().setTitle(R.string.security_question);

        questionSpinner = findViewById(R.id.spinner_question_list);
        answerInput = findViewById(R.id.edit_question_answer);
        submitButton = findViewById(R.id.btn_submit);
        changeQuestionText = findViewById(R.id.text_view_change_security_que);

        questionSpinner.getBackground().setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);

        // Despite its name, a true "button_color" extra only switches the button and message to
        // the update wording.
        if(getIntent().getBooleanExtra("button_color", false)){
            submitButton.setText(R.string.update);
            changeQuestionText.setText(R.string.update_security_msg);
        }

        // The stored question is matched by exact text against the array. A stored question equal
        // to the third entry selects index 2. Text no longer found in the array leaves index at
        // -1, and the spinner keeps its default selection.
        if (!TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(this).getString("pref_security_question", null))) {
            CharSequence securityQuestionPref = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_security_question", null);
            String[] questionArray = getResources().getStringArray(R.array.question_list);
            int index = -1;

            for (int i = 0; i < questionArray.length; i++) {
                if (questionArray[i].equals(securityQuestionPref)) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                questionSpinner.setSelection(index);
            }
        }

        if (!TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(this).getString("pref_security_answer", null))) {
            answerInput.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("pref_security_answer", null));
        }


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty answer the click does nothing and no error is shown.
                if (!TextUtils.isEmpty(answerInput.getText().toString())) {
                    String question = questionSpinner.getSelectedItem().toString();
                    // The question and answer are each committed synchronously before the result
                    // is set and the screen finishes.
                    PreferenceManager.getDefaultSharedPreferences(SecurityQuestionActivity.this).edit().putString("pref_security_question", question).commit();

                    String answer = answerInput.getText().toString();
                    PreferenceManager.getDefaultSharedPreferences(SecurityQuestionActivity.this).edit().putString("pref_security_answer", answer).commit();
                    // The flag is written only while it reads false, so it is never cleared here.
                    if(!AppPreferences.isFirstPasswordSet(SecurityQuestionActivity.this)){
                        PreferenceManager.getDefaultSharedPreferences(SecurityQuestionActivity.this).edit().putBoolean("pref_is_first_password_set", true).commit();
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes with RESULT_OK without saving anything that was typed.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Sets RESULT_OK again during teardown, matching the result of the other exit paths.
        setResult(RESULT_OK);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
