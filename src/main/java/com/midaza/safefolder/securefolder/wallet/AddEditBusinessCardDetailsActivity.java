/*
 * Lets the user enter a business card record of thirteen text fields and save it as a new database
 * row, or, when opened with an existing record, update or delete it. onCreate first takes a
 * reference-counted ORMLite helper and its DAO, then sets the layout, binds the fields and fills
 * them from a serialized BusinessCard extra. That same extra also puts the menu into Edit and
 * Delete mode. On Done or Edit, validateFields must pass before the text is copied into the shared
 * card object and written; on success the form is cleared and RESULT_OK is returned. Back press
 * requests an interstitial ad, and onDestroy releases the helper.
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

import core.kit.feature.config.AdConfigViewModel;
import app.handlers.FaceDownSensorActivity;
import app.ads.AdConfigHelper;
import app.ads.FacebookAdHelper;
import app.ads.AdMobInterstitialHelper;
import app.wallet.listeners.BusinessCardDeleteClickListener;
import app.wallet.listeners.BusinessCardCancelClickListener;
import app.wallet.listeners.BusinessCardAdsListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.BusinessCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import app.util.DebugLog;

public class AddEditBusinessCardDetailsActivity extends FaceDownSensorActivity {
    /**
     * One record object reused for every save; each of its fields is overwritten from the form
     * just before create or update.
     */
    public final BusinessCard card = new BusinessCard();
    public EditText nameField;
    public EditText companyField;
    public EditText cellField;
    public EditText telephoneField;
    public EditText emailField;
    public EditText faxField;
    public EditText addressField;
    public EditText urlField;
    public EditText custom1Field;
    public EditText custom2Field;
    public EditText custom3Field;
    public EditText custom4Field;
    public EditText custom5Field;
    /**
     * The androidx AlertDialog from the imports, stored once the delete confirmation is built.
     */
    public AlertDialog dialog;
    public AdConfigViewModel adProvider;
    /**
     * Not assigned within this class; passed as is to the Facebook helper on back press when the
     * network is "fb".
     */
    public InterstitialAd interstitialAd;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmob;
    /**
     * Set in onCreate and nulled in onDestroy after release, so each getHelper is matched by one
     * releaseHelper.
     */
    public DatabaseHelper databaseHelper;
    public Dao<BusinessCard, Integer> businessCardDao;

    /**
     * Runs only after a successful write, just before finish, so a failed write keeps the entered
     * text.
     */
    public final void clearFields() {
        nameField.setText("");
        companyField.setText("");
        cellField.setText("");
        telephoneField.setText("");
        emailField.setText("");
        faxField.setText("");
        addressField.setText("");
        urlField.setText("");
        custom1Field.setText("");
        custom2Field.setText("");
        custom3Field.setText("");
        custom4Field.setText("");
        custom5Field.setText("");
    }

    /**
     * Prepares card for update. The id comes from the int extra "action_getid_business_card", not
     * from the serialized record, and is 0 when that extra is absent. Every other field, the
     * custom ones included, takes the current view text.
     */
    public final void readFieldsIntoCard() {

        Intent intent = getIntent();
        card.setId(intent.getIntExtra("action_getid_business_card", 0));
        card.name = nameField.getText().toString();
        card.company = companyField.getText().toString();
        card.cell = cellField.getText().toString();
        card.telephone = telephoneField.getText().toString();
        card.email = emailField.getText().toString();
        card.fax = faxField.getText().toString();
        card.address = addressField.getText().toString();
        card.url = urlField.getText().toString();
        card.custom1 = custom1Field.getText().toString();
        card.custom2 = custom2Field.getText().toString();
        card.custom3 = custom3Field.getText().toString();
        card.custom4 = custom4Field.getText().toString();
        card.custom5 = custom5Field.getText().toString();

    }

    /**
     * Stops at the first failing check in this order: name, company, cell, telephone, email, fax,
     * address, URL; that field gets the error and focus. Example: with name and company filled but
     * cell and fax empty, only cell is flagged and false is returned. Custom fields are never
     * checked.
     */
    public final boolean validateFields() {
        if (DebugLog.isEmpty(nameField)) {
            nameField.setError(getString(R.string.err_msg_name));
            nameField.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(companyField)) {
            companyField.setError(getString(R.string.err_msg_companyName));
            companyField.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(cellField)) {
            cellField.setError(getString(R.string.err_msg_cell));
            cellField.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(telephoneField)) {
            telephoneField.setError(getString(R.string.err_msg_telephone));
            telephoneField.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(emailField)) {
            emailField.setError(getString(R.string.err_msg_email));
            emailField.requestFocus();
            return false;
        } else if (!emailField.getText().toString().matches(Patterns.EMAIL_ADDRESS.toString())) {
            emailField.setError(getString(R.string.err_msg_email));
            emailField.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(faxField)) {
            faxField.setError(getString(R.string.err_msg_fax));
            faxField.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(addressField)) {
            addressField.setError(getString(R.string.err_msg_address));
            addressField.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(urlField)) {
            urlField.setError(getString(R.string.err_msg_url));
            urlField.requestFocus();
            return false;
        } else if (!Patterns.WEB_URL.matcher(urlField.getText().toString()).matches()) {
            urlField.setError(getString(R.string.err_msg_url));
            urlField.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs first. Only "fb" selects the Facebook ad; "admob" and
        // any other value use AdMob.
        super.onBackPressed();
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            // Default Admob Ads
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken once the screen has a context; onDestroy hands the helper back.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        businessCardDao = databaseHelper.getBusinessCardDao();

        AuthByFingerPrint.configureStatusBar(this);

        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_add_edit_business_card_details);
        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_businessCard));

        adProvider = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        bannerAdmob = findViewById(R.id.banner_admob);
        // The listener is given this activity and fires when adProvider.a() completes; passing the
        // activity as well scopes the callback to it.
        adProvider.a().addOnCompleteListener(this, new BusinessCardAdsListener(this));

        nameField = findViewById(R.id.editText_name);
        companyField = findViewById(R.id.editText_company);
        cellField = findViewById(R.id.editText_cell);
        telephoneField = findViewById(R.id.editText_telephone);
        emailField = findViewById(R.id.editText_email);
        faxField = findViewById(R.id.editText_fax);
        addressField = findViewById(R.id.editText_address);
        urlField = findViewById(R.id.editText_url);
        custom1Field = findViewById(R.id.editText_custom1);
        custom2Field = findViewById(R.id.editText_custom2);
        custom3Field = findViewById(R.id.editText_custom3);
        custom4Field = findViewById(R.id.editText_custom4);
        custom5Field = findViewById(R.id.editText_custom5);


        // Hide Soft Keyboard initially
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // A serialized record here marks edit mode; onCreateOptionsMenu repeats the same check.
        if (getIntent().getSerializableExtra("action_get_business_card_detail") != null) {
            // This local card shadows the field and only fills the views; the field is filled from
            // the view text at save time.
            BusinessCard card = (BusinessCard) getIntent().getSerializableExtra("action_get_business_card_detail");
            nameField.setText(card.name);
            companyField.setText(card.company);
            cellField.setText(card.cell);
            telephoneField.setText(card.telephone);
            emailField.setText(card.email);
            faxField.setText(card.fax);
            addressField.setText(card.address);
            urlField.setText(card.url);
            custom1Field.setText(card.custom1);
            custom2Field.setText(card.custom2);
            custom3Field.setText(card.custom3);
            custom4Field.setText(card.custom4);
            custom5Field.setText(card.custom5);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        if (getIntent().getSerializableExtra("action_get_business_card_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Declared up front for the delete case; the other cases don't use it.
        AlertDialog.Builder builder;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Breaks rather than returns, so super.onOptionsItemSelected supplies the result
                // after onBackPressed runs.
                onBackPressed();
                break;
            case R.id.done:
                // Fields are copied inline rather than through readFieldsIntoCard, so the id extra
                // is not applied before create.
                if (validateFields()) {
                    card.name = nameField.getText().toString();
                    card.company = companyField.getText().toString();
                    card.cell = cellField.getText().toString();
                    card.telephone = telephoneField.getText().toString();
                    card.email = emailField.getText().toString();
                    card.fax = faxField.getText().toString();
                    card.address = addressField.getText().toString();
                    card.url = urlField.getText().toString();
                    card.custom1 = custom1Field.getText().toString();
                    card.custom2 = custom2Field.getText().toString();
                    card.custom3 = custom3Field.getText().toString();
                    card.custom4 = custom4Field.getText().toString();
                    card.custom5 = custom5Field.getText().toString();
                    // store it to the database
                    try {

                        // On SQLException the stack trace is printed and the screen stays open
                        // with its text; no result is set, and true is still returned.
                        businessCardDao.create(card);

                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_business_card", true);
                        setResult(RESULT_OK, intent);
                        finish();

                    } catch (SQLException e) {

                        e.printStackTrace();

                    }
                }
                return true;

            case R.id.edit:
                if (validateFields()) {
                    readFieldsIntoCard();
                    // store it to the database
                    try {

                        // Overwrites the row whose id readFieldsIntoCard read from the intent; a
                        // failure is handled as in the create branch.
                        businessCardDao.update(card);

                        clearFields();


                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // Result extras differ by action, both true with RESULT_OK:
                        // "action_add_business_card" for Done and "action_edit_business_card"
                        // here.
                        intent.putExtra("action_edit_business_card", true);
                        setResult(RESULT_OK, intent);
                        finish();

                    } catch (SQLException e) {

                        e.printStackTrace();

                    }

                }
                return true;
            case R.id.delete:
                builder = new AlertDialog.Builder(this);
                View alert = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(alert);
                TextView title = alert.findViewById(R.id.text_title);
                TextView ok = alert.findViewById(R.id.text_ok);
                TextView close = alert.findViewById(R.id.text_close);
                TextView data = alert.findViewById(R.id.text_data);
                title.setText("Remove data");
                data.setText(getResources().getString(R.string.delete_msg));
                // The removal itself is left to this listener, which receives the activity.
                ok.setOnClickListener(new BusinessCardDeleteClickListener(this));
                close.setOnClickListener(new BusinessCardCancelClickListener(this));
                dialog = builder.create();
                // Not cancelable, so back press and taps outside leave it open.
                dialog.setCancelable(false);
                DebugLog.setWindowBackground(0,dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only when a helper is held, then nulls the field so it cannot be released
        // twice.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

}
