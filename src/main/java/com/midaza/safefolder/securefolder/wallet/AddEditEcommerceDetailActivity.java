/*
 * Android screen for adding, viewing and editing one e-mail account record in an OrmLite table.
 * onCreate takes the database helper and DAO, binds sixteen inputs, and prefills them when the
 * intent carries a serialized EmailAccount under action_get_email_account_detail. The same extra
 * switches the options menu from done to edit and delete. Done and edit both run validateInputs,
 * copy the text into the shared emailAccount field, then create or update it. Either one then
 * clears the inputs, returns RESULT_OK and finishes. Delete opens a confirmation dialog whose
 * buttons are wired to listeners, and onDestroy releases the helper taken in onCreate.
 */
package com.midaza.safefolder.securefolder.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import app.ads.FacebookAdHelper;
import app.ads.AdMobInterstitialHelper;
import app.wallet.listeners.EcommerceDeleteClickListener;
import app.wallet.listeners.EcommerceDismissListener;
import app.wallet.listeners.EcommerceAdConfigListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.Ecommerce;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import soup.neumorphism.NeumorphCardView;

import app.util.DebugLog;

public class AddEditEcommerceDetailActivity extends FaceDownSensorActivity {

    /**
     * One record instance for the whole life of the screen. Done fills it from the inputs and
     * inserts it. Edit fills it, adds the id from the intent, and updates it. Being final, only
     * its fields change, never the reference.
     */
    public final Ecommerce ecommerce = new Ecommerce();
    /**
     * DAO keyed by an Integer id, taken from databaseHelper in onCreate. Every create and update
     * in onOptionsItemSelected goes through it, so it must be set before any menu item can be
     * tapped.
     */
    public Dao<Ecommerce, Integer> ecommerceDao;
    /**
     * Non-null from onCreate until onDestroy releases it and sets it back to null. The null check
     * there keeps a second onDestroy pass from releasing twice.
     */
    public DatabaseHelper databaseHelper;

    /**
     * Thirteen inputs bound in onCreate. validateInputs requires eight of them. custom1 to custom5
     * are saved exactly as typed, including when they are empty.
     */
    public EditText cardNameInput;
    public EditText firstNameInput;
    public EditText usernameInput;
    public EditText passwordInput;
    public EditText emailInput;
    public EditText phoneNumberInput;
    public EditText addressInput;
    public EditText cityInput;
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;
    /**
     * Kept as a field rather than a local of the delete case, so the dialog outlives
     * onOptionsItemSelected and can be reached through the activity that both dialog listeners are
     * constructed with.
     */
    public AlertDialog deleteDialog;

    /**
     * Handed to FacebookAdHelper.showInterstitial from onBackPressed when the configured ad
     * network is fb.
     */
    public InterstitialAd interstitialAd;
    public FrameLayout admobBanner;
    public LinearLayout bannerContainer;
    public j_2 adManager;


    /**
     * Blanks every input just before finish, after a successful create or update. The ecommerce
     * record is not touched, because it was already filled from the inputs.
     */
    public final void clearFields() {
        cardNameInput.setText("");
        firstNameInput.setText("");
        usernameInput.setText("");
        passwordInput.setText("");
        emailInput.setText("");
        phoneNumberInput.setText("");
        addressInput.setText("");
        cityInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    /**
     * Used only by the edit path. The id comes from the int extra action_getid_ecommerce and is 0
     * when that extra is absent, and Dao.update matches the row by this id. The remaining fields
     * copy the input text verbatim, with no trimming.
     */
    public final void readInputs() {
        Intent i = getIntent();
        ecommerce.setId(i.getIntExtra("action_getid_ecommerce", 0));
        ecommerce.cardName = cardNameInput.getText().toString();
        ecommerce.firstName = firstNameInput.getText().toString();
        ecommerce.username = usernameInput.getText().toString();
        ecommerce.password = passwordInput.getText().toString();
        ecommerce.email = emailInput.getText().toString();
        ecommerce.phoneNumber = phoneNumberInput.getText().toString();
        ecommerce.address = addressInput.getText().toString();
        ecommerce.city = cityInput.getText().toString();
        ecommerce.custom1 = custom1Input.getText().toString();
        ecommerce.custom2 = custom2Input.getText().toString();
        ecommerce.custom3 = custom3Input.getText().toString();
        ecommerce.custom4 = custom4Input.getText().toString();
        ecommerce.custom5 = custom5Input.getText().toString();
    }

    /**
     * Checks the required inputs from top to bottom and stops at the first failure, setting an
     * error on that input and moving focus to it. A tap therefore shows at most one error, and the
     * method returns true only when all nine checks pass.
     */
    public final boolean validateInputs() {

        if (DebugLog.isEmpty(cardNameInput)) {
            cardNameInput.setError(getString(R.string.err_msg_cardName));
            cardNameInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(firstNameInput)) {
            firstNameInput.setError(getString(R.string.err_msg_firstName));
            firstNameInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(usernameInput)) {
            usernameInput.setError(getString(R.string.err_msg_username));
            usernameInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(passwordInput)) {
            passwordInput.setError(getString(R.string.err_msg_password));
            passwordInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(emailInput)) {
            emailInput.setError(getString(R.string.err_msg_email));
            emailInput.requestFocus();
            return false;
        }

        if (!emailInput.getText().toString().matches(Patterns.EMAIL_ADDRESS.toString())) {
            emailInput.setError(getString(R.string.err_msg_email));
            emailInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(phoneNumberInput)) {
            phoneNumberInput.setError(getString(R.string.err_msg_phoneNumber));
            phoneNumberInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(addressInput)) {
            addressInput.setError(getString(R.string.err_msg_address));
            addressInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(cityInput)) {
            cityInput.setError(getString(R.string.err_msg_city));
            cityInput.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * The base back handling runs first, then an interstitial is shown through the network that
     * AdConfigHelper names. "admob" and "fb" pick their own helper, and any other value falls back
     * to AdMob.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AdConfigHelper.getAdNetwork(this).equals("admob"))
            AdMobInterstitialHelper.showInterstitial(this);
        else if (AdConfigHelper.getAdNetwork(this).equals("fb"))
            FacebookAdHelper.showInterstitial(interstitialAd);
        else
            AdMobInterstitialHelper.showInterstitial(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // OrmLite counts helper users. Clearing the field makes sure the single getHelper from
        // onCreate is matched by exactly one release.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken once the screen has a context; onDestroy hands the helper back.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        ecommerceDao = databaseHelper.getEcommerceDao();
        AuthByFingerPrint.configureStatusBar(this);
        // The layout must be set before the findViewById calls below, otherwise they would not
        // find these views. The helper and DAO are taken before it so that they exist before any
        // menu tap.
        setContentView(R.layout.activity_add_edit_ecommerce_detail);
        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_eCommerce));
        adManager = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);

        bannerContainer = findViewById(R.id.banner_container);
        admobBanner = findViewById(R.id.banner_admob);
        // The banner fields are assigned just above, so they already hold their views when this
        // listener, built with the activity, is registered.
        adManager.a().addOnCompleteListener(AddEditEcommerceDetailActivity.this, new EcommerceAdConfigListener(AddEditEcommerceDetailActivity.this));

        cardNameInput = findViewById(R.id.editText_card_name);
        firstNameInput = findViewById(R.id.editText_first_name);
        usernameInput = findViewById(R.id.editText_user_name);
        passwordInput = findViewById(R.id.editText_password);
        emailInput = findViewById(R.id.editText_email);
        phoneNumberInput = findViewById(R.id.editText_phone_number);
        addressInput = findViewById(R.id.editText_address);
        cityInput = findViewById(R.id.editText_city);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);

        // Keeps the soft keyboard hidden when the screen opens, even if one of the inputs holds
        // focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A serialized Ecommerce under action_get_ecommerce_detail marks edit mode, and its fields
        // prefill every input. onCreateOptionsMenu checks the same extra. Without it, the inputs
        // start as the layout defines them.
        if (getIntent().getSerializableExtra("action_get_ecommerce_detail") != null) {
            Ecommerce model = (Ecommerce) getIntent().getSerializableExtra("action_get_ecommerce_detail");

            cardNameInput.setText(model.cardName);
            firstNameInput.setText(model.firstName);
            usernameInput.setText(model.username);
            passwordInput.setText(model.password);
            emailInput.setText(model.email);
            phoneNumberInput.setText(model.phoneNumber);
            addressInput.setText(model.address);
            cityInput.setText(model.city);
            custom1Input.setText(model.custom1);
            custom2Input.setText(model.custom2);
            custom3Input.setText(model.custom3);
            custom4Input.setText(model.custom4);
            custom5Input.setText(model.custom5);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // In edit mode done is hidden and edit and delete are shown. Without the extra, each item
        // keeps the visibility set in wallet_menu.
        if (getIntent().getSerializableExtra("action_get_ecommerce_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            // Sends the toolbar up arrow through onBackPressed so the interstitial shows here as
            // well. The break then falls through to the super call at the end.
            case android.R.id.home:
                onBackPressed();
                break;


            case R.id.done:
                // Create path. A failed validation leaves the screen unchanged, and the tap is
                // still consumed by the return true below.
                if (validateInputs()) {
                    ecommerce.cardName = cardNameInput.getText().toString();
                    ecommerce.firstName = firstNameInput.getText().toString();
                    ecommerce.username = usernameInput.getText().toString();
                    ecommerce.password = passwordInput.getText().toString();
                    ecommerce.email = emailInput.getText().toString();
                    ecommerce.phoneNumber = phoneNumberInput.getText().toString();
                    ecommerce.address = addressInput.getText().toString();
                    ecommerce.city = cityInput.getText().toString();
                    ecommerce.custom1 = custom1Input.getText().toString();
                    ecommerce.custom2 = custom2Input.getText().toString();
                    ecommerce.custom3 = custom3Input.getText().toString();
                    ecommerce.custom4 = custom4Input.getText().toString();
                    ecommerce.custom5 = custom5Input.getText().toString();
                    // On an SQLException only the stack trace is printed. clearFields and finish
                    // come after create inside the try, so the screen stays open with the user's
                    // text.
                    try {
                        ecommerceDao.create(ecommerce);
                        clearFields();
                        // The caller receives RESULT_OK together with the boolean extra
                        // action_add_ecommerce set to true.
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_ecommerce", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            case R.id.edit:
                // Edit path. readInputs also sets the id from the intent, so the update writes
                // over that existing row instead of inserting a new one.
                if (validateInputs()) {
                    readInputs();
                    try {
                        ecommerceDao.update(ecommerce);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        return true;
                    }
                    clearFields();
                    Intent newIntent = new Intent();
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    newIntent.putExtra("action_edit_credit_card", true);
                    setResult(RESULT_OK, newIntent);
                    finish();
                }
                return true;

            case R.id.delete:
            {
                // Confirmation dialog inflated from alert_dialog_main. Nothing is removed in this
                // method; the ok and close texts only receive listeners built with this activity.
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(this);
                final View dialogLayout = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(dialogLayout);
                TextView titleText = dialogLayout.findViewById(R.id.text_title);
                TextView okText = dialogLayout.findViewById(R.id.text_ok);
                TextView closeText = dialogLayout.findViewById(R.id.text_close);
                TextView dataText = dialogLayout.findViewById(R.id.text_data);
                NeumorphCardView btn_no = dialogLayout.findViewById(R.id.btn_no);

                titleText.setText("Remove data");
                dataText.setText(Html.fromHtml(getResources().getString(R.string.please_set_time_first)));

                okText.setOnClickListener(new EcommerceDeleteClickListener(this));

                closeText.setOnClickListener(new EcommerceDismissListener(this));

                deleteDialog = builder.create();
                // Back presses and taps outside do not close the dialog, which leaves the ok and
                // close texts as the way out.
                deleteDialog.setCancelable(false);
                DebugLog.setWindowBackground(0, deleteDialog.getWindow());
                deleteDialog.getWindow().setGravity(Gravity.CENTER);
                deleteDialog.show();
            }
                return true;
        }

        // Reached by home after its break, and by any item not handled above.
        return super.onOptionsItemSelected(menuItem);
    }

}
