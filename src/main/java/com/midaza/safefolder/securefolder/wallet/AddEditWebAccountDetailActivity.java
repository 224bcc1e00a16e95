/*
 * Shows a form for one web account entry and saves it through an ORMLite DAO, either as a new row
 * or as an update. A WebAccount passed under "action_get_web_account_detail" puts the screen in
 * edit mode. In that mode onCreate copies its nine values into the inputs, and onCreateOptionsMenu
 * hides done and shows edit and delete. Both save paths validate first, copy the inputs into the
 * one webAccount model and write it. They then clear the form, return RESULT_OK with a boolean
 * extra naming the action, and finish. Delete only shows a confirmation dialog; its buttons go to
 * listener objects constructed with this activity.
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
import app.wallet.listeners.WebAccountConfigListener;
import app.wallet.listeners.WebAccountDeleteListener;
import app.wallet.listeners.WebAccountDialogDismissListener;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.WebAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Every field is public, so listeners holding this activity can reach the inputs, the model and
 * the dialog.
 */
public class AddEditWebAccountDetailActivity extends FaceDownSensorActivity {


    public EditText websiteNameInput;
    public EditText usernameInput;
    public EditText passwordInput;
    public EditText noteInput;
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;
    /**
     * Shared by both save paths. Only copyInputsToModel calls setId, so an update carries the id
     * from "action_getid_web_account" while a create leaves the model's own id unchanged.
     */
    public final WebAccount webAccount = new WebAccount();
    /**
     * A fresh dialog is stored here each time delete is picked.
     */
    public AlertDialog deleteDialog;


    public DatabaseHelper databaseHelper = null;
    public Dao<WebAccount, Integer> webAccountDao;
    public j_2 adHelper;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmobContainer;
    public InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken once the screen has a context; onDestroy hands the helper back.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        webAccountDao = databaseHelper.getWebAccountDao();
        AuthByFingerPrint.configureStatusBar(this);
        // setContentView has to come before the lookups below, which would otherwise find nothing.
        setContentView(R.layout.activity_add_edit_web_account_detail);

        FacebookAdHelper.setupToolbar(this,getResources().getString(R.string.title_webAccount));
        adHelper = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        bannerAdmobContainer = findViewById(R.id.banner_admob);

        adHelper.a().addOnCompleteListener(this, new WebAccountConfigListener(this));
        websiteNameInput = findViewById(R.id.editText_website_name);
        usernameInput = findViewById(R.id.editText_username);
        passwordInput = findViewById(R.id.editText_password);
        noteInput = findViewById(R.id.editText_note);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);
        // The keyboard stays closed when the screen opens, leaving the prefilled form visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Only the input values come from this object; the id used for updating is read later from
        // a separate int extra. Null values show as empty inputs.
        if (getIntent().getSerializableExtra("action_get_web_account_detail") != null) {
            WebAccount webAccount1 = (WebAccount) getIntent().getSerializableExtra("action_get_web_account_detail");
            websiteNameInput.setText(webAccount1.websiteName);
            usernameInput.setText(webAccount1.username);
            passwordInput.setText(webAccount1.password);
            noteInput.setText(webAccount1.note);
            custom1Input.setText(webAccount1.custom1);
            custom2Input.setText(webAccount1.custom2);
            custom3Input.setText(webAccount1.custom3);
            custom4Input.setText(webAccount1.custom4);
            custom5Input.setText(webAccount1.custom5);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // Mirrors the edit-mode test in onCreate; in add mode the visibility set in wallet_menu
        // applies unchanged.
        if (getIntent().getSerializableExtra("action_get_web_account_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Balances the getHelper call in onCreate; the null check and reset guard against
        // releasing twice.
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }

    }

    /**
     * Edit-path copy. getIntExtra returns 0 when "action_getid_web_account" is missing; if the
     * extra carries 12, update writes row 12 with the current inputs.
     */
    public final void copyInputsToModel() {
        Intent intent = getIntent();
        webAccount.setId(intent.getIntExtra("action_getid_web_account", 0));
        webAccount.websiteName = websiteNameInput.getText().toString();
        webAccount.username = usernameInput.getText().toString();
        webAccount.password = passwordInput.getText().toString();
        webAccount.note = noteInput.getText().toString();
        webAccount.custom1 = custom1Input.getText().toString();
        webAccount.custom2 = custom2Input.getText().toString();
        webAccount.custom3 = custom3Input.getText().toString();
        webAccount.custom4 = custom4Input.getText().toString();
        webAccount.custom5 = custom5Input.getText().toString();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done:
                if (validateInputs()) {
                    // Unlike copyInputsToModel, this copy skips setId, so create gets the model
                    // with the id it already has.
                    webAccount.websiteName = websiteNameInput.getText().toString();
                    webAccount.username = usernameInput.getText().toString();
                    webAccount.password = passwordInput.getText().toString();
                    webAccount.note = noteInput.getText().toString();
                    webAccount.custom1 = custom1Input.getText().toString();
                    webAccount.custom2 = custom2Input.getText().toString();
                    webAccount.custom3 = custom3Input.getText().toString();
                    webAccount.custom4 = custom4Input.getText().toString();
                    webAccount.custom5 = custom5Input.getText().toString();


                    try {
                        // Everything after create shares the try block, so an SQLException is
                        // printed and the form remains as typed.
                        webAccountDao.create(webAccount);
                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // Callers check this extra to know a new row was added rather than edited.
                        intent.putExtra("action_add_web_account", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case R.id.edit:
                if (validateInputs()) {
                    copyInputsToModel();
                    // A failed update is logged and the screen stays open with the input intact.
                    try {

                        webAccountDao.update(webAccount);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // Returning here skips the clear, result and finish that follow the try.
                        return true;
                    }
                    clearFields();
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("action_edit_web_account", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;
            case R.id.delete:

                // The dialog deletes nothing by itself; ok and close hand the click to listener
                // objects built with this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(view);
                TextView title = view.findViewById(R.id.text_title);
                TextView ok = view.findViewById(R.id.text_ok);
                TextView close = view.findViewById(R.id.text_close);
                TextView textData = view.findViewById(R.id.text_data);
                title.setText("Remove data");
                textData.setText(getResources().getString(R.string.delete_msg));
                ok.setOnClickListener(new WebAccountDeleteListener(this));
                close.setOnClickListener(new WebAccountDialogDismissListener(this));
                deleteDialog = builder.create();
                // The dialog is not cancelable, so back presses and outside touches leave it open
                // until one of its two text views is tapped.
                deleteDialog.setCancelable(false);
                DebugLog.setWindowBackground(0, deleteDialog.getWindow());
                deleteDialog.getWindow().setGravity(Gravity.CENTER);
                deleteDialog.show();
                return true;
            // Routes the toolbar up arrow through onBackPressed so the same ad logic runs, then
            // returns the superclass result.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after a successful write, right before finish.
     */
    public final void clearFields() {
        websiteNameInput.setText("");
        usernameInput.setText("");
        passwordInput.setText("");
        noteInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    /**
     * Stops at the first failing check, sets that input's error message and focus, and returns
     * false. The website name is checked first, for presence and then as a full Patterns.WEB_URL
     * match: "example.org" passes, "my bank" fails. Username, password and note must be non-empty;
     * the five custom inputs are optional.
     */
    public final boolean validateInputs() {

        if (DebugLog.isEmpty(websiteNameInput)) {
            websiteNameInput.setError(getString(R.string.err_msg_website));
            websiteNameInput.requestFocus();
            return false;
        } else if (!Patterns.WEB_URL.matcher(websiteNameInput.getText().toString()).matches()) {
            websiteNameInput.setError(getString(R.string.err_msg_website));
            websiteNameInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(usernameInput)) {
            usernameInput.setError(getString(R.string.err_msg_username));
            usernameInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(passwordInput)) {
            passwordInput.setError(getString(R.string.err_msg_password));
            passwordInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(noteInput)) {
            noteInput.setError(getString(R.string.err_msg_note));
            noteInput.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen first, and the interstitial follows. Any value besides "admob"
        // and "fb" takes the AdMob branch.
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
