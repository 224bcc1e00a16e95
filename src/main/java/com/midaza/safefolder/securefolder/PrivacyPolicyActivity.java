/*
 * Shows the privacy policy text from a string resource under a toolbar titled "Privacy Policy".
 * The status bar is configured first, and the text is justified between words on devices that
 * support it.
 */
package com.midaza.safefolder.securefolder;

import android.graphics.text.LineBreaker;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import app.handlers.FaceDownSensorActivity;
import app.ads.FacebookAdHelper;

import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

public class PrivacyPolicyActivity extends FaceDownSensorActivity {


    public TextView policyTextView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(PrivacyPolicyActivity.this);
        setContentView(R.layout.activity_privacy_policy);

        // Must come after setContentView so the toolbar can be found in the inflated layout.
        FacebookAdHelper.setupToolbar(PrivacyPolicyActivity.this, "Privacy Policy");

        policyTextView = (TextView) findViewById(R.id.text_view_privacy_policy);
        policyTextView.setText(R.string.info_privacy_policy);
        // TextView.setJustificationMode only exists from API 26 (O); older devices skip the call
        // and keep the default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            policyTextView.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
