/*
 * Shows a form for one social network entry and saves it through an ORMLite DAO, in add mode or in
 * edit mode. Edit mode is chosen when the launching intent carries a SocialNetwork under
 * "action_get_social_nework_detail". In that case onCreate fills the eight inputs from it, and
 * onCreateOptionsMenu swaps the done item for edit and delete. Done and edit both run
 * validateInputs, copy the inputs into the single socialNetwork instance, then create or update
 * the row. On success the form is cleared, RESULT_OK is set with a boolean extra naming the
 * action, and the activity finishes. Delete opens a confirmation dialog whose buttons are handled
 * by listener objects given this activity.
 */
package com.midaza.safefolder.securefolder.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import c.k.f.c0.j_2;
import app.handlers.FaceDownSensorActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.wallet.listeners.SocialNetworkCancelClickListener;
import app.wallet.listeners.SocialNetworkConfigListener;
import app.wallet.listeners.SocialNetworkDeleteClickListener;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.SocialNetwork;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Fields are public, so any object holding this activity, such as the listeners built with it, can
 * read and change them.
 */
public class AddEditSocialNetworkDetailActivity extends FaceDownSensorActivity {


    public EditText titleInput;
    public EditText usernameInput;
    public EditText passwordInput;
    public EditText websiteInput;
    public EditText noteInput;
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    /**
     * One model serves the whole screen. Done fills it without setting an id. Edit goes through
     * copyInputsToModel, which sets the id first so the update addresses the right row.
     */
    public final SocialNetwork socialNetwork = new SocialNetwork();
    /**
     * A new dialog is stored here each time delete is chosen, so code holding the activity can
     * reach the one on screen.
     */
    public AlertDialog deleteDialog;

    public DatabaseHelper databaseHelper = null;
    public Dao<SocialNetwork, Integer> socialNetworkDao;
    public j_2 adHelper;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmobContainer;
    public InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken once the screen has a context; onDestroy hands the helper back.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        socialNetworkDao = databaseHelper.getSocialNetworkDao();
        AuthByFingerPrint.configureStatusBar(this);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_add_edit_social_network_detail);

        FacebookAdHelper.setupToolbar(this,getResources().getString(R.string.title_socialNetwork));
        adHelper = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        bannerAdmobContainer = findViewById(R.id.banner_admob);

        adHelper.a().addOnCompleteListener(this, new SocialNetworkConfigListener(this));

        titleInput = findViewById(R.id.editText_title);
        usernameInput = findViewById(R.id.editText_user_name);
        passwordInput = findViewById(R.id.editText_password);
        websiteInput = findViewById(R.id.editText_website);
        noteInput = findViewById(R.id.editText_note);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        // Keeps the keyboard from opening when the window gains focus, so it does not cover the
        // form on arrival.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The record's id is not read from this object; copyInputsToModel takes it from the
        // separate int extra "action_getid_social_network". A null field in the stored object
        // simply shows as empty text.
        if (getIntent().getSerializableExtra("action_get_social_nework_detail") != null) {
            SocialNetwork socialNetwork1 = (SocialNetwork) getIntent().getSerializableExtra("action_get_social_nework_detail");
            titleInput.setText(socialNetwork1.title);
            usernameInput.setText(socialNetwork1.username);
            passwordInput.setText(socialNetwork1.password);
            websiteInput.setText(socialNetwork1.website);
            noteInput.setText(socialNetwork1.note);
            custom1Input.setText(socialNetwork1.custom1);
            custom2Input.setText(socialNetwork1.custom2);
            custom3Input.setText(socialNetwork1.custom3);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // This check must match the one in onCreate so the menu agrees with the prefilled form.
        // Without the extra, the items keep the visibility set in wallet_menu.
        if (getIntent().getSerializableExtra("action_get_social_nework_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with getHelper in onCreate. Clearing the field stops a repeated
        // onDestroy from releasing twice.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }

    }

    /**
     * Used by the edit path. The id defaults to 0 when "action_getid_social_network" is absent;
     * with the extra set to 7, the later update targets row 7.
     */
    public final void copyInputsToModel() {
        Intent intent = getIntent();
        socialNetwork.setId(intent.getIntExtra("action_getid_social_network", 0));
        socialNetwork.title = titleInput.getText().toString();
        socialNetwork.username = usernameInput.getText().toString();
        socialNetwork.password = passwordInput.getText().toString();
        socialNetwork.website = websiteInput.getText().toString();
        socialNetwork.note = noteInput.getText().toString();
        socialNetwork.custom1 = custom1Input.getText().toString();
        socialNetwork.custom2 = custom2Input.getText().toString();
        socialNetwork.custom3 = custom3Input.getText().toString();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done:
                if (validateInputs()) {
                    // This is the same copy as copyInputsToModel without setId, so create receives
                    // the model with the id it already holds.
                    socialNetwork.title = titleInput.getText().toString();
                    socialNetwork.username = usernameInput.getText().toString();
                    socialNetwork.password = passwordInput.getText().toString();
                    socialNetwork.website = websiteInput.getText().toString();
                    socialNetwork.note = noteInput.getText().toString();
                    socialNetwork.custom1 = custom1Input.getText().toString();
                    socialNetwork.custom2 = custom2Input.getText().toString();
                    socialNetwork.custom3 = custom3Input.getText().toString();


                    try {
                        // Clearing, setting the result and finishing all follow create inside the
                        // try. An SQLException is therefore only printed, and the screen stays
                        // open with its input.
                        socialNetworkDao.create(socialNetwork);
                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // The caller can tell an add from an edit by which boolean extra is set.
                        intent.putExtra("action_add_social_network", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // The event is consumed whether or not validation passed; a failed check leaves
                // its error on the offending field.
                return true;
            case R.id.edit:
                if (validateInputs()) {
                    copyInputsToModel();
                    // An update failure is only logged. Clearing, setting the result and finishing
                    // sit inside the try, so a failed update leaves the screen open with the input intact.
                    try {

                        socialNetworkDao.update(socialNetwork);
                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_edit_social_network", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case R.id.delete:

                // Nothing is deleted here. The dialog only collects the choice, and its ok and
                // close views are wired to listener objects that receive this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(view);
                TextView title = view.findViewById(R.id.text_title);
                TextView ok = view.findViewById(R.id.text_ok);
                TextView close = view.findViewById(R.id.text_close);
                TextView textData = view.findViewById(R.id.text_data);
                title.setText("Remove data");
                textData.setText(getResources().getString(R.string.delete_msg));
                ok.setOnClickListener(new SocialNetworkDeleteClickListener(this));
                close.setOnClickListener(new SocialNetworkCancelClickListener(this));
                deleteDialog = builder.create();
                // Back presses and outside touches cannot dismiss it, so the only ways out are the
                // two text views.
                deleteDialog.setCancelable(false);
                DebugLog.setWindowBackground(0, deleteDialog.getWindow());
                deleteDialog.getWindow().setGravity(Gravity.CENTER);
                deleteDialog.show();
                return true;
            // The toolbar back arrow reuses onBackPressed, so the interstitial logic runs too;
            // break then falls through to the superclass result.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called only after a successful create or update, just before finish.
     */
    public final void clearFields() {
        titleInput.setText("");
        usernameInput.setText("");
        passwordInput.setText("");
        websiteInput.setText("");
        noteInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which gets an error message and
     * focus, so only one field is flagged at a time. Title, username, password, website and note
     * are required; the three custom inputs are not checked.
     */
    public final boolean validateInputs() {
        if (DebugLog.isEmpty(titleInput)) {
            titleInput.setError(getString(R.string.err_msg_title));
            titleInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(usernameInput)) {
            usernameInput.setError(getString(R.string.err_msg_username));
            usernameInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(passwordInput)) {
            passwordInput.setError(getString(R.string.err_msg_password));
            passwordInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(websiteInput)) {
            websiteInput.setError(getString(R.string.err_msg_website));
            websiteInput.requestFocus();
            return false;
        } else if (!Patterns.WEB_URL.matcher(websiteInput.getText().toString()).matches()) {
            websiteInput.setError(getString(R.string.err_msg_website));
            websiteInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(noteInput)) {
            noteInput.setError(getString(R.string.err_msg_note));
            noteInput.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * super.onBackPressed runs first and finishes the screen; the interstitial is chosen after
     * that. Any value other than "admob" or "fb" falls back to AdMob, the same as "admob".
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
