/*
 * Lets the user pick a home link from the link_list string array in a spinner, preselecting the
 * saved link when it exactly matches an entry. On submit, the chosen text is written to the
 * default shared preferences under "pref_default_link", and the activity finishes with RESULT_OK
 * so that control returns to the caller that started it for a result.
 */
package com.midaza.safefolder.securefolder.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppPreferences;
import app.ads.FacebookAdHelper;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

public class SetDefaultLinkActivity extends AppCompatActivity {
    public Button submitButton;
    public Spinner linkSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_set_default_link);
        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.default_browser_link));

        linkSpinner = findViewById(R.id.spinner_link_list);
        submitButton = findViewById(R.id.btn_submit);
        if (!TextUtils.isEmpty(AppPreferences.getSavedUrl(SetDefaultLinkActivity.this))) {
            String savedURL = AppPreferences.getSavedUrl(SetDefaultLinkActivity.this);

            String[] links = getResources().getStringArray(R.array.link_list);
            // Stays -1 when no list entry equals the saved text exactly; for example, a saved link
            // differing only by a trailing slash matches nothing.
            int selectedLinkIndex = -1;
            for (int i = 0; i < links.length; i++) {
                if (links[i].equals(savedURL)) {
                    selectedLinkIndex = i;
                    break;
                }
            }
            linkSpinner.setSelection(selectedLinkIndex);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedValue = linkSpinner.getSelectedItem().toString();
                // commit writes synchronously, so the preference is stored before finish hands
                // control back.
                PreferenceManager.getDefaultSharedPreferences(SetDefaultLinkActivity.this).edit().putString("pref_default_link", selectedValue).commit();
                // The returned intent carries action_set_link=true and reaches the caller as the
                // result data.
                Intent intent = new Intent(SetDefaultLinkActivity.this, BrowserActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_set_link", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
