/*
 * Lets the user enter a bank account record of eighteen text fields and save it as a new database
 * row, or, when opened with an existing record, update or delete it. onCreate binds the fields,
 * takes a reference-counted ORMLite helper and its DAO, and fills the fields from a serialized
 * BankAccount extra. That same extra switches the menu from Done to Edit and Delete. On Done or
 * Edit, validateFields must pass before the field text is copied into the shared bankAccount
 * object and written; the form is then cleared and RESULT_OK is returned with an extra naming the
 * action. Back press requests an interstitial ad, and onDestroy releases the helper taken in
 * onCreate.
 */
package com.midaza.safefolder.securefolder.wallet;

import android.app.AlertDialog;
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

import core.kit.feature.config.AdConfigViewModel;
import app.handlers.FaceDownSensorActivity;
import app.ads.AdConfigHelper;
import app.ads.FacebookAdHelper;
import app.ads.AdMobInterstitialHelper;
import app.wallet.listeners.BankAccountDeleteClickListener;
import app.wallet.listeners.BankAccountCancelClickListener;
import app.wallet.listeners.BankAccountAdsListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.BankAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import app.util.DebugLog;

public class AddEditBankAccountDetailActivity extends FaceDownSensorActivity {
    /**
     * One record object reused for every save from this screen; final fixes only the reference,
     * and its fields are overwritten from the form just before each create or update.
     */
    public final BankAccount bankAccount = new BankAccount();
    /**
     * Input views are bound in onCreate after setContentView; every method below that reads or
     * clears them assumes onCreate has already run.
     */
    public EditText bankNameField;
    public EditText accountNumberField;
    public EditText accountHolderField;
    public EditText accountTypeField;
    public EditText pinField;
    public EditText emailField;
    public EditText motherNameField;
    public EditText surnameField;
    public EditText sortCodeField;
    public EditText swiftCodeField;
    public EditText abaRoutingNumberField;
    public EditText pin2Field;
    public EditText urlField;
    public EditText custom1Field;
    public EditText custom2Field;
    public EditText custom3Field;
    public EditText custom4Field;
    public EditText custom5Field;
    /**
     * DAO keyed by Integer id and taken from databaseHelper in onCreate; update finds its row
     * through the id that readFieldsIntoAccount sets.
     */
    public Dao<BankAccount, Integer> bankAccountDao;
    /**
     * Delete-confirmation dialog, stored once built in onOptionsItemSelected so it stays reachable
     * after that method returns.
     */
    public AlertDialog dialog;
    public AdConfigViewModel adProvider;
    public LinearLayout bannerContainer;
    /**
     * Not assigned within this class; onBackPressed passes it as is to the Facebook helper when
     * the network is "fb".
     */
    public InterstitialAd interstitialAd;
    public FrameLayout bannerAdmob;
    /**
     * Held from onCreate until onDestroy; the null checks on both sides keep getHelper and
     * releaseHelper paired one to one, since OpenHelperManager counts references.
     */
    public DatabaseHelper databaseHelper;

    /**
     * Empties all eighteen inputs. It is called only after a successful create or update, just
     * before finish, so a failed write leaves the user's text in place.
     */
    public final void clearFields() {
        bankNameField.setText("");
        accountNumberField.setText("");
        accountHolderField.setText("");
        accountTypeField.setText("");
        pinField.setText("");
        emailField.setText("");
        motherNameField.setText("");
        surnameField.setText("");
        sortCodeField.setText("");
        swiftCodeField.setText("");
        abaRoutingNumberField.setText("");
        pin2Field.setText("");
        urlField.setText("");
        custom1Field.setText("");
        custom2Field.setText("");
        custom3Field.setText("");
        custom4Field.setText("");
        custom5Field.setText("");
    }

    /**
     * Prepares bankAccount for update. The id comes from the separate int extra, not from the
     * serialized record, and is 0 when that extra is absent; update then targets the row with that
     * id. Every other field, the custom ones included, takes the current view text.
     */
    public final void readFieldsIntoAccount() {
        Intent intent = getIntent();
        bankAccount.setId(intent.getIntExtra("action_getid_bank_account", 0));
        bankAccount.bankName = bankNameField.getText().toString();
        bankAccount.accountNumber = accountNumberField.getText().toString();
        bankAccount.accountHolder = accountHolderField.getText().toString();
        bankAccount.accountType = accountTypeField.getText().toString();
        bankAccount.pin = pinField.getText().toString();
        bankAccount.email = emailField.getText().toString();
        bankAccount.motherName = motherNameField.getText().toString();
        bankAccount.surname = surnameField.getText().toString();
        bankAccount.sortCode = sortCodeField.getText().toString();
        bankAccount.swiftCode = swiftCodeField.getText().toString();
        bankAccount.abaRoutingNumber = abaRoutingNumberField.getText().toString();
        bankAccount.pin2 = pin2Field.getText().toString();
        bankAccount.url = urlField.getText().toString();
        bankAccount.custom1 = custom1Field.getText().toString();
        bankAccount.custom2 = custom2Field.getText().toString();
        bankAccount.custom3 = custom3Field.getText().toString();
        bankAccount.custom4 = custom4Field.getText().toString();
        bankAccount.custom5 = custom5Field.getText().toString();

    }

    /**
     * Checks the required inputs one at a time in this fixed order and stops at the first failure,
     * which gets an error message and focus. Example: with bank name filled but account number and
     * PIN empty, only account number is flagged and false is returned. The five custom fields are
     * never checked.
     */
    public final boolean validateFields() {
        if (DebugLog.isEmpty(bankNameField)) {
            bankNameField.setError(getString(R.string.err_msg_bankName));
            bankNameField.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(accountNumberField)) {
            accountNumberField.setError(getString(R.string.err_msg_accountNumber));
            accountNumberField.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(accountHolderField)) {
            accountHolderField.setError(getString(R.string.err_msg_accountHolder));
            accountHolderField.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(accountTypeField)) {
            accountTypeField.setError(getString(R.string.err_msg_accountType));
            accountTypeField.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(pinField)) {
            pinField.setError(getString(R.string.err_msg_pin));
            pinField.requestFocus();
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
        if (DebugLog.isEmpty(motherNameField)) {
            motherNameField.setError(getString(R.string.err_msg_motherName));
            motherNameField.requestFocus();
            return false;
        }
        // URL is checked here, before surname, so an empty surname is reported only once the URL
        // passes.
        if (DebugLog.isEmpty(urlField)) {
            urlField.setError(getString(R.string.err_msg_url));
            urlField.requestFocus();
            return false;
        } else if (!Patterns.WEB_URL.matcher(urlField.getText().toString()).matches()) {
            urlField.setError(getString(R.string.err_msg_url));
            urlField.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(surnameField)) {
            surnameField.setError(getString(R.string.err_msg_surname));
            surnameField.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(sortCodeField)) {
            sortCodeField.setError(getString(R.string.err_msg_sortCode));
            sortCodeField.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(swiftCodeField)) {
            swiftCodeField.setError(getString(R.string.err_msg_swiftCode));
            swiftCodeField.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(abaRoutingNumberField)) {
            abaRoutingNumberField.setError(getString(R.string.err_msg_abaRoutingNumber));
            abaRoutingNumberField.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(pin2Field)) {
            pin2Field.setError(getString(R.string.err_msg_pin2));
            pin2Field.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs before any ad is requested.
        super.onBackPressed();
        // Only "fb" selects the Facebook ad; "admob" and any other value both fall to AdMob.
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

        AuthByFingerPrint.configureStatusBar(this);

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_add_edit_bank_account_details);
        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_bankAccount));

        adProvider = FacebookAdHelper.getAdConfigViewModel();
        // Initialized on every creation, whichever network the config later selects.
        AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        bannerAdmob = findViewById(R.id.banner_admob);
        // The listener is given this activity and fires when the task from adProvider.a()
        // completes; passing the activity as well scopes the callback to it.
        adProvider.a().addOnCompleteListener(this, new BankAccountAdsListener(this));

        //Fields
        bankNameField = findViewById(R.id.editText_bank_name);
        accountNumberField = findViewById(R.id.editText_account_number);
        accountHolderField = findViewById(R.id.editText_account_holder);
        accountTypeField = findViewById(R.id.editText_account_type);
        pinField = findViewById(R.id.editText_pin);
        emailField = findViewById(R.id.editText_email);
        motherNameField = findViewById(R.id.editText_mother_name);
        surnameField = findViewById(R.id.editText_surname);
        sortCodeField = findViewById(R.id.editText_sort_code);
        swiftCodeField = findViewById(R.id.editText_swift_code);
        abaRoutingNumberField = findViewById(R.id.editText_aba_routing_number);
        pin2Field = findViewById(R.id.editText_pin2);
        urlField = findViewById(R.id.editText_url);
        custom1Field = findViewById(R.id.editText_custom1);
        custom2Field = findViewById(R.id.editText_custom2);
        custom3Field = findViewById(R.id.editText_custom3);
        custom4Field = findViewById(R.id.editText_custom4);
        custom5Field = findViewById(R.id.editText_custom5);

        // Guarded so a helper already held is not fetched a second time, keeping one getHelper per
        // releaseHelper in onDestroy.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        bankAccountDao = databaseHelper.getBankAccountDao();

        // Hide Soft Keyboard initially
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // A serialized record in this extra means edit mode; onCreateOptionsMenu repeats the same
        // check to pick the menu items.
        if (getIntent().getSerializableExtra("action_get_bank_account_detail") != null) {
            // This local shadows the bankAccount field and only fills the views; the field itself
            // is filled later from the view text by readFieldsIntoAccount.
            BankAccount bankAccount = (BankAccount) getIntent().getSerializableExtra("action_get_bank_account_detail");
            bankNameField.setText(bankAccount.bankName);
            accountNumberField.setText(bankAccount.accountNumber);
            accountHolderField.setText(bankAccount.accountHolder);
            accountTypeField.setText(bankAccount.accountType);
            pinField.setText(bankAccount.pin);
            emailField.setText(bankAccount.email);
            motherNameField.setText(bankAccount.motherName);
            surnameField.setText(bankAccount.surname);
            sortCodeField.setText(bankAccount.sortCode);
            swiftCodeField.setText(bankAccount.swiftCode);
            abaRoutingNumberField.setText(bankAccount.abaRoutingNumber);
            pin2Field.setText(bankAccount.pin2);
            urlField.setText(bankAccount.url);
            custom1Field.setText(bankAccount.custom1);
            custom2Field.setText(bankAccount.custom2);
            custom3Field.setText(bankAccount.custom3);
            custom4Field.setText(bankAccount.custom4);
            custom5Field.setText(bankAccount.custom5);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // Edit mode swaps Done for Edit and Delete; without the extra, the menu keeps the
        // visibility set in the menu resource.
        if (getIntent().getSerializableExtra("action_get_bank_account_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Breaks rather than returns, so after onBackPressed runs the result comes from
            // super.onOptionsItemSelected.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.done:
                // Fields are copied inline rather than through readFieldsIntoAccount, so no id
                // from the intent is applied before create.
                if (validateFields()) {
                    bankAccount.bankName = bankNameField.getText().toString();
                    bankAccount.accountNumber = accountNumberField.getText().toString();
                    bankAccount.accountHolder = accountHolderField.getText().toString();
                    bankAccount.accountType = accountTypeField.getText().toString();
                    bankAccount.pin = pinField.getText().toString();
                    bankAccount.email = emailField.getText().toString();
                    bankAccount.motherName = motherNameField.getText().toString();
                    bankAccount.surname = surnameField.getText().toString();
                    bankAccount.sortCode = sortCodeField.getText().toString();
                    bankAccount.swiftCode = swiftCodeField.getText().toString();
                    bankAccount.abaRoutingNumber = abaRoutingNumberField.getText().toString();
                    bankAccount.pin2 = pin2Field.getText().toString();
                    bankAccount.url = urlField.getText().toString();
                    bankAccount.custom1 = custom1Field.getText().toString();
                    bankAccount.custom2 = custom2Field.getText().toString();
                    bankAccount.custom3 = custom3Field.getText().toString();
                    bankAccount.custom4 = custom4Field.getText().toString();
                    bankAccount.custom5 = custom5Field.getText().toString();
                    // store it to the database
                    try {
                        // create inserts a new row. On SQLException the trace is printed, the form
                        // is not cleared, no result is set and the screen stays open; true is
                        // still returned.
                        bankAccountDao.create(bankAccount);
                        clearFields();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // The caller gets RESULT_OK with a true boolean extra that names the
                        // action: "action_add_bank_account" here and "action_edit_bank_account"
                        // for edits.
                        intent.putExtra("action_add_bank_account", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            case R.id.edit:
                if (validateFields()) {
                    readFieldsIntoAccount();
                    // store it to the database
                    try {
                        // Overwrites the row whose id readFieldsIntoAccount read from the intent;
                        // a failure behaves as in the create branch.
                        bankAccountDao.update(bankAccount);
                        clearFields();

                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_edit_bank_account", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case R.id.delete:
                // Builds a custom confirmation dialog. The removal itself is left to the listener
                // on the OK view, which receives this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View alert = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(alert);
                TextView title = alert.findViewById(R.id.text_title);
                TextView ok = alert.findViewById(R.id.text_ok);
                TextView close = alert.findViewById(R.id.text_close);
                TextView data = alert.findViewById(R.id.text_data);
                title.setText("Remove data");
                data.setText(getResources().getString(R.string.delete_msg));
                ok.setOnClickListener(new BankAccountDeleteClickListener(this));
                close.setOnClickListener(new BankAccountCancelClickListener(this));
                dialog = builder.create();
                // Not cancelable, so back press and taps outside leave it open.
                dialog.setCancelable(false);
                DebugLog.setWindowBackground(0, dialog.getWindow());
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
        // Releases only when a helper is held, then nulls the field so a second release cannot
        // follow.
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }


}
