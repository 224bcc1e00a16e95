/*
 * Screen for adding a new ATM card record or editing an existing one, stored through an ORMLite
 * DAO. onCreate opens the database helper and binds thirteen text inputs. When the intent carries
 * an ATM under "action_get_atm_detail", it fills the inputs from it, and that same extra later
 * makes the menu show edit and delete instead of done. Saving runs validateFields first, copies
 * the inputs into the shared atm field, then calls create or update, clears the inputs and
 * finishes with RESULT_OK and an extra naming the action. Ads are set up alongside, and back or
 * the home arrow shows an interstitial from the configured network.
 */
package com.midaza.safefolder.securefolder.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import app.handlers.FaceDownSensorActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.wallet.listeners.AtmConfigAdListener;
import app.wallet.listeners.AtmDeleteClickListener;
import app.wallet.listeners.AtmDismissListener;
import app.wallet.listeners.AtmSaveShowcase;
import app.wallet.listeners.AtmTutorialShowcase;

import c.k.f.c0.j_2;

import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.ATM;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class AddEditAtmDetailsActivity extends FaceDownSensorActivity {
    public EditText cardNameInput;
    public EditText bankNameInput;
    public EditText pinInput;
    public EditText holderNameInput;
    public EditText cardNumberInput;
    public EditText accountNumberInput;
    public EditText phoneNumberInput;
    public EditText urlInput;
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;


    /**
     * One record object reused by both save paths; edit gives it the id from the intent, while
     * done leaves the id as the new object holds it before create.
     */
    public final ATM atm = new ATM();

    /**
     * Obtained in onCreate and set back to null in onDestroy once released, so the helper is
     * released at most once.
     */
    public DatabaseHelper databaseHelper = null;
    public Dao<ATM, Integer> atmDao;

    /**
     * Called only after a successful create or update, just before the result is set and the
     * screen finishes.
     */
    public final void clearFields() {
        this.cardNameInput.setText("");
        this.bankNameInput.setText("");
        this.pinInput.setText("");
        this.holderNameInput.setText("");
        this.cardNumberInput.setText("");
        this.accountNumberInput.setText("");
        this.phoneNumberInput.setText("");
        this.urlInput.setText("");
        this.custom1Input.setText("");
        this.custom2Input.setText("");
        this.custom3Input.setText("");
        this.custom4Input.setText("");
        this.custom5Input.setText("");

    }

    /**
     * Used only by the edit action. The id comes from the separate "action_getid_atm" extra, not
     * from the prefilled ATM, and falls back to 0 when that extra is absent, so update targets
     * whatever row has that id.
     */
    public final void fillAtmFromFields() {
        atm.setId(getIntent().getIntExtra("action_getid_atm", 0));
        atm.cardName = this.cardNameInput.getText().toString();
        atm.bankName = this.bankNameInput.getText().toString();
        atm.pin = this.pinInput.getText().toString();
        atm.holderName = this.holderNameInput.getText().toString();
        atm.cardNumber = this.cardNumberInput.getText().toString();
        atm.accountNumber = this.accountNumberInput.getText().toString();
        atm.phoneNumber = this.phoneNumberInput.getText().toString();
        atm.url = this.urlInput.getText().toString();
        atm.custom1 = this.custom1Input.getText().toString();
        atm.custom2 = this.custom2Input.getText().toString();
        atm.custom3 = this.custom3Input.getText().toString();
        atm.custom4 = this.custom4Input.getText().toString();
        atm.custom5 = this.custom5Input.getText().toString();


    }

    /**
     * Checks the eight required inputs top to bottom and stops at the first that fails, so at most
     * one error shows and that field takes focus; the five custom inputs are optional. The URL
     * must also match Patterns.WEB_URL, e.g. "example.com" passes and "my bank" (with a space)
     * fails.
     */
    public final boolean validateFields() {
        if (DebugLog.isEmpty(this.cardNameInput)) {
            this.cardNameInput.setError(this.getString(R.string.err_msg_cardName));
            this.cardNameInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(this.bankNameInput)) {
            this.bankNameInput.setError(this.getString(R.string.err_msg_bankName));
            this.bankNameInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(this.pinInput)) {
            this.pinInput.setError(this.getString(R.string.err_msg_pin));
            this.pinInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(this.holderNameInput)) {
            this.holderNameInput.setError(this.getString(R.string.err_msg_holderName));
            this.holderNameInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(this.cardNumberInput)) {
            this.cardNumberInput.setError(this.getString(R.string.err_msg_cardNumber));
            this.cardNumberInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(this.accountNumberInput)) {
            this.accountNumberInput.setError(this.getString(R.string.err_msg_accountNumber));
            this.accountNumberInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(this.phoneNumberInput)) {
            this.phoneNumberInput.setError(this.getString(R.string.err_msg_phoneNumber));
            this.phoneNumberInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(this.urlInput)) {
            this.urlInput.setError(this.getString(R.string.err_msg_url));
            this.urlInput.requestFocus();
            return false;
        } else if (!Patterns.WEB_URL.matcher(this.urlInput.getText().toString()).matches()) {
            this.urlInput.setError(this.getString(R.string.err_msg_url));
            this.urlInput.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The parent call runs first, then the interstitial is chosen by the configured network:
     * "admob" and any unrecognised value use AdMob, "fb" uses the Facebook ad held in
     * interstitialAd.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            FacebookAdHelper.showInterstitial(this.interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }

    /**
     * Read by onBackPressed when the configured network is "fb".
     */
    public InterstitialAd interstitialAd;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmobContainer;
    /**
     * Obtained from FacebookAdHelper.getAdConfigViewModel in onCreate; the result of its a() call
     * receives AtmConfigAdListener.
     */
    public j_2 adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken once the screen has a context; onDestroy hands the helper back.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        atmDao = databaseHelper.getAtmDao();
        AuthByFingerPrint.configureStatusBar(this);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_add_edit_atm_details);
        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_atm));
        this.adHelper = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        this.bannerContainer = findViewById(R.id.banner_container);
        this.bannerAdmobContainer = findViewById(R.id.banner_admob);
        // Registered only after bannerContainer and bannerAdmobContainer are looked up, and the
        // listener is passed this activity.
        this.adHelper.a().addOnCompleteListener(this, new AtmConfigAdListener(this));
        this.cardNameInput = findViewById(R.id.editText_cardname);
        this.bankNameInput = findViewById(R.id.editText_bankname);
        this.pinInput = findViewById(R.id.editText_pin);
        this.holderNameInput = findViewById(R.id.editText_holdername);
        this.cardNumberInput = findViewById(R.id.editText_cardnumber);
        this.accountNumberInput = findViewById(R.id.editText_accountnumber);
        this.phoneNumberInput = findViewById(R.id.editText_phonenumber);
        this.urlInput = findViewById(R.id.editText_url);
        this.custom1Input = findViewById(R.id.editText_custom1);
        this.custom2Input = findViewById(R.id.editText_custom2);
        this.custom3Input = findViewById(R.id.editText_custom3);
        this.custom4Input = findViewById(R.id.editText_custom4);
        this.custom5Input = findViewById(R.id.editText_custom5);
        // Keeps the keyboard closed when the screen opens, even though an input may take focus.
        AddEditAtmDetailsActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A non-null "action_get_atm_detail" extra means edit mode; onCreateOptionsMenu makes the
        // same test to pick the menu items.
        if (getIntent().getSerializableExtra("action_get_atm_detail") != null) {
            // Only the displayed values come from this ATM; its id is not copied, since
            // fillAtmFromFields reads the id from its own extra.
            ATM editAtm = (ATM) getIntent().getSerializableExtra("action_get_atm_detail");
            this.cardNameInput.setText(editAtm.cardName);
            this.bankNameInput.setText(editAtm.bankName);
            this.pinInput.setText(editAtm.pin);
            this.holderNameInput.setText(editAtm.holderName);
            this.cardNumberInput.setText(editAtm.cardNumber);
            this.accountNumberInput.setText(editAtm.accountNumber);
            this.phoneNumberInput.setText(editAtm.phoneNumber);
            this.urlInput.setText(editAtm.url);
            this.custom1Input.setText(editAtm.custom1);
            this.custom2Input.setText(editAtm.custom2);
            this.custom3Input.setText(editAtm.custom3);
            this.custom4Input.setText(editAtm.custom4);
            this.custom5Input.setText(editAtm.custom5);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // Edit mode hides done and shows edit and delete; add mode leaves the items as the menu
        // resource defines them.
        if (getIntent().getSerializableExtra("action_get_atm_detail") != null) {
            // Posting runs the showcase later on the main thread, after this menu setup has
            // returned.
            new Handler().post(new AtmTutorialShowcase(this));
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        } else {
            new Handler().post(new AtmSaveShowcase(this, 1000));
        }
        return true;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Holds the delete confirmation built in onOptionsItemSelected; each tap on delete replaces
     * it.
     */
    public AlertDialog alertDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only if onCreate got the helper and no earlier call has released it, keeping
        // one release for the one getHelper.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:
                // A failed check leaves the screen open with the error shown; the item is still
                // consumed by returning true.
                if (validateFields()) {
                    fillAtmFromFields();
                    try {
                        atmDao.update(atm);
                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_edit_atm", true);
                        this.setResult(Activity.RESULT_OK, intent);
                        this.finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case R.id.delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View dialogView = this.getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(dialogView);

                TextView title = dialogView.findViewById(R.id.text_title);
                TextView textOk = dialogView.findViewById(R.id.text_ok);
                TextView textClose = dialogView.findViewById(R.id.text_close);
                TextView textData = dialogView.findViewById(R.id.text_data);
                title.setText("Remove data");
                textData.setText(getResources().getString(R.string.delete_msg));
                // Confirming and dismissing are handled by the listeners, which get this activity;
                // the dialog is not cancelable, so back or an outside tap does not close it.
                textOk.setOnClickListener(new AtmDeleteClickListener(this));
                textClose.setOnClickListener(new AtmDismissListener(this));
                alertDialog = builder.create();
                alertDialog.setCancelable(false);
                DebugLog.setWindowBackground(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
                return true;
            case R.id.done:
                if (validateFields()) {
                    // Same copy as fillAtmFromFields except the id, which is left as the atm holds
                    // it for create.
                    this.atm.cardName = this.cardNameInput.getText().toString();
                    this.atm.bankName = this.bankNameInput.getText().toString();
                    this.atm.pin = this.pinInput.getText().toString();
                    this.atm.holderName = this.holderNameInput.getText().toString();
                    this.atm.cardNumber = this.cardNumberInput.getText().toString();
                    this.atm.accountNumber = this.accountNumberInput.getText().toString();
                    this.atm.phoneNumber = this.phoneNumberInput.getText().toString();
                    this.atm.url = this.urlInput.getText().toString();
                    this.atm.custom1 = this.custom1Input.getText().toString();
                    this.atm.custom2 = this.custom2Input.getText().toString();
                    this.atm.custom3 = this.custom3Input.getText().toString();
                    this.atm.custom4 = this.custom4Input.getText().toString();
                    this.atm.custom5 = this.custom5Input.getText().toString();
                    try {
                        // create inserts a new row; the result extra "action_add_atm" tells the
                        // caller a record was added, where edit sends "action_edit_atm".
                        this.atmDao.create(this.atm);
                        this.clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_atm", true);
                        this.setResult(Activity.RESULT_OK, intent);

                        this.finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                return true;
            // The home arrow goes through onBackPressed, the same path as the back key, including
            // the interstitial; break then passes the item to the superclass.
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
