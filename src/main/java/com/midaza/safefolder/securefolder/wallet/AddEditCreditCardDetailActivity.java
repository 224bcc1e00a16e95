/*
 * Adds or edits one credit-card record through a form of sixteen text fields, stored with an
 * ORMLite DAO. onCreate takes the database helper, binds the fields and, when the launching intent
 * carries a CreditCard under "action_get_credit_card_detail", fills them from it.
 * onCreateOptionsMenu tests the same extra to show edit and delete in place of done. Done and edit
 * run validateFields, which also requires the URL to match Patterns.WEB_URL, then copy the text
 * into the shared creditCard object, create or update its row and finish with RESULT_OK and a flag
 * extra. Delete opens a non-cancelable confirmation dialog, and onDestroy releases the helper.
 */
package com.midaza.safefolder.securefolder.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import c.k.f.c0.j_2;
import app.util.DebugLog;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;
import app.wallet.listeners.CreditCardConfigListener;
import app.wallet.listeners.CreditCardDeleteListener;
import app.wallet.listeners.CreditCardCancelClickListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.CreditCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.regex.Pattern;

public class AddEditCreditCardDetailActivity extends FaceDownSensorActivity {

    /**
     * Set in onCreate from FacebookAdHelper.getAdConfigViewModel. The result of its a() call gets
     * a CreditCardConfigListener built with this activity.
     */
    public j_2 adHelper;
    /**
     * Passed to FacebookAdHelper.showInterstitial on back only when the configured ad network is
     * "fb".
     */
    public InterstitialAd interstitialAd;

    /**
     * Holds the delete confirmation built in onOptionsItemSelected. Being public, it is reachable
     * from the OK and cancel listeners, which receive this activity.
     */
    public AlertDialog dialog;
    /**
     * Both banner containers are found in onCreate after setContentView and before the config
     * listener is registered.
     */
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmobContainer;
    /**
     * Shared by the create path (done) and the update path (edit). Each path rewrites every text
     * field from the form immediately before the DAO call.
     */
    public final CreditCard creditCard = new CreditCard();

    // The references to our fields
    public EditText cardName,cardNumber,expirationDate,cvc,issuingDate,pin,startDate,phoneNumber,url,username,password,custom1,custom2,custom3,custom4,custom5;

    /**
     * Non-null from onCreate until onDestroy releases it and resets it.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Taken from the helper in onCreate. The done path uses it to create a row and the edit path
     * to update one.
     */
    public Dao<CreditCard, Integer> creditCardDao;

    /**
     * Empties all sixteen fields, custom ones included. It runs only after a successful create or
     * update, right before finish.
     */
    public final void clearFields() {
        cardName.setText("");
        cardNumber.setText("");
        expirationDate.setText("");
        cvc.setText("");
        issuingDate.setText("");
        pin.setText("");
        startDate.setText("");
        phoneNumber.setText("");
        url.setText("");
        username.setText("");
        password.setText("");
        custom1.setText("");
        custom2.setText("");
        custom3.setText("");
        custom4.setText("");
        custom5.setText("");

    }


    /**
     * Prepares creditCard for an update. The id is read from the "action_getid_credit_card" int
     * extra, which falls back to 0 when absent, so the update targets whatever id the caller
     * passed, or 0 without one.
     */
    public final void saveFieldsToCreditCard() {

        Intent mIntent;
        mIntent = getIntent();

        creditCard.setId(mIntent.getIntExtra(
                "action_getid_credit_card", 0));
        creditCard.cardName = cardName.getText().toString();
        creditCard.cardNumber = cardNumber.getText().toString();
        creditCard.expirationDate = expirationDate.getText().toString();
        creditCard.cvc = cvc.getText().toString();
        creditCard.issuingDate = issuingDate.getText().toString();
        creditCard.pin = pin.getText().toString();
        creditCard.startDate = startDate.getText().toString();
        creditCard.phoneNumber = phoneNumber.getText().toString();
        creditCard.url = url.getText().toString();
        creditCard.username = username.getText().toString();
        creditCard.password = password.getText().toString();
        // The custom fields are copied unchecked, empty text included, since validateFields skips
        // them.
        creditCard.custom1 = custom1.getText().toString();
        creditCard.custom2 = custom2.getText().toString();
        creditCard.custom3 = custom3.getText().toString();
        creditCard.custom4 = custom4.getText().toString();
        creditCard.custom5 = custom5.getText().toString();

    }

    /**
     * Checks eleven required fields in order: card name, number, expiration date, CVC, issuing
     * date, PIN, start date, URL, phone number, user name and password. It stops at the first
     * failure, setting that field's error and focus and returning false. Example: with the PIN and
     * password both blank, only the PIN is flagged this time. custom1 to custom5 are not checked.
     */
    public final boolean validateFields() {
        if (DebugLog.isEmpty(cardName)) {
            cardName.setError(getString(R.string.err_msg_cardName));
            cardName.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(cardNumber)) {
            cardNumber.setError(getString(R.string.err_msg_cardNumber));
            cardNumber.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(expirationDate)) {
            expirationDate.setError(getString(R.string.err_msg_expirationDate));
            expirationDate.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(cvc)) {
            cvc.setError(getString(R.string.err_msg_cvc));
            cvc.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(issuingDate)) {
            issuingDate.setError(getString(R.string.err_msg_issuingDate));
            issuingDate.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(pin)) {
            pin.setError(getString(R.string.err_msg_pin));
            pin.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(startDate)) {
            startDate.setError(getString(R.string.err_msg_startDate));
            startDate.requestFocus();
            return false;
        }
        // URL is checked before phone number, although saving and binding handle phone number
        // first. With both blank, the URL gets the error first.
        if (DebugLog.isEmpty(url)) {
            url.setError(getString(R.string.err_msg_url));
            url.requestFocus();
            return false;
        }
        // matches() needs the whole text to be a web address. A value that is not one fails and
        // shows the same message as an empty one.
        Pattern patternURL = Patterns.WEB_URL;
        // Example: "example.com" passes, while "my bank" fails because matches() cannot cover the
        // space, and the user sees the same URL error as for an empty field.
        if (!patternURL.matcher(url.getText().toString()).matches()) {
            url.setError(getString(R.string.err_msg_url));
            url.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(phoneNumber)) {
            phoneNumber.setError(getString(R.string.err_msg_phoneNumber));
            phoneNumber.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(username)) {
            username.setError(getString(R.string.err_msg_username));
            username.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(password)) {
            password.setError(getString(R.string.err_msg_password));
            password.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * super handles the back action first, then an interstitial is shown. Any network value other
     * than "admob" or "fb" takes the AdMob branch, so AdMob is the fallback.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken once the screen has a context; onDestroy hands the helper back.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        creditCardDao = databaseHelper.getCreditCardDao();
        AuthByFingerPrint.configureStatusBar(this);
        // The lookups below depend on this layout being set; before it, findViewById returns no
        // views.
        setContentView(R.layout.activity_add_edit_credit_card_detail);
        FacebookAdHelper.setupToolbar(this,getResources().getString(R.string.title_creditCard));
        adHelper = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer   = findViewById(R.id.banner_container);
        bannerAdmobContainer = findViewById(R.id.banner_admob);
        adHelper.a().addOnCompleteListener(this, new CreditCardConfigListener(this));
        cardName = findViewById(R.id.editText_card_name);
        cardNumber = findViewById(R.id.editText_card_number);
        expirationDate = findViewById(R.id.editText_expiration_date);
        cvc = findViewById(R.id.editText_cvc);
        issuingDate = findViewById(R.id.editText_issuing_date);
        pin = findViewById(R.id.editText_pin);
        startDate = findViewById(R.id.editText_start_date);
        phoneNumber = findViewById(R.id.editText_phone_number);
        url = findViewById(R.id.editText_url);
        username = findViewById(R.id.editText_user_name);
        password = findViewById(R.id.editText_password);
        custom1 = findViewById(R.id.editText_custom1);
        custom2 = findViewById(R.id.editText_custom2);
        custom3 = findViewById(R.id.editText_custom3);
        custom4 = findViewById(R.id.editText_custom4);
        custom5 = findViewById(R.id.editText_custom5);
        // Keeps the soft keyboard hidden on entry even if a field holds focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A non-null CreditCard extra selects edit mode. The fields are filled from it here, and
        // onCreateOptionsMenu applies the same test to swap the menu items. Without the extra the
        // form starts empty.
        if (getIntent().getSerializableExtra("action_get_credit_card_detail") != null) {

            // This object only fills the form. The saved object is creditCard, whose id comes from
            // the separate int extra read in saveFieldsToCreditCard.
            final CreditCard mCreditCard = (CreditCard) getIntent().getSerializableExtra("action_get_credit_card_detail");

            cardName.setText(mCreditCard.cardName);
            cardNumber.setText(mCreditCard.cardNumber);
            expirationDate.setText(mCreditCard.expirationDate);
            cvc.setText(mCreditCard.cvc);
            issuingDate.setText(mCreditCard.issuingDate);
            pin.setText(mCreditCard.pin);
            startDate.setText(mCreditCard.startDate);
            phoneNumber.setText(mCreditCard.phoneNumber);
            url.setText(mCreditCard.url);
            username.setText(mCreditCard.username);
            password.setText(mCreditCard.password);
            custom1.setText(mCreditCard.custom1);
            custom2.setText(mCreditCard.custom2);
            custom3.setText(mCreditCard.custom3);
            custom4.setText(mCreditCard.custom4);
            custom5.setText(mCreditCard.custom5);

        }

    }

    /**
     * In edit mode, done is hidden and edit and delete are shown. In add mode the items keep the
     * visibility set in the wallet_menu resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);

        if (getIntent().getSerializableExtra("action_get_credit_card_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the reset limit this to one releaseHelper call per getHelper made in
        // onCreate.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Home calls onBackPressed and breaks, so its result comes from super; delete, done
            // and edit return true.
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.delete:
                // Builds the confirmation from the alert_dialog_main layout. OK gets
                // CreditCardDeleteListener and close gets CreditCardCancelClickListener, both
                // constructed with this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View convertView = (View) this.getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(convertView);
                TextView titleTextView = (TextView) convertView.findViewById(R.id.text_title);
                TextView positiveButton = (TextView) convertView.findViewById(R.id.text_ok);
                TextView negativeButton = (TextView) convertView.findViewById(R.id.text_close);
                TextView data = (TextView) convertView.findViewById(R.id.text_data);

                titleTextView.setText("Remove data");
                data.setText(getResources().getString(R.string.delete_msg));
                positiveButton.setOnClickListener(new CreditCardDeleteListener(this));
                negativeButton.setOnClickListener(new CreditCardCancelClickListener(this));
                dialog = builder.create();
                // Not cancelable, so a back press or an outside tap does not close it; only its
                // two buttons' listeners can act on it.
                dialog.setCancelable(false);
                DebugLog.setWindowBackground(0, dialog.getWindow());

                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                dialog.show();

                return true;
            // Add mode copies the fields inline without setting an id, then creates a row. If
            // create throws, the trace is printed and nothing after it in the try runs, so the
            // screen stays open with the form filled.
            case R.id.done:
                if (validateFields()) {
                    creditCard.cardName = cardName.getText().toString();
                    creditCard.cardNumber = cardNumber.getText().toString();
                    creditCard.expirationDate = expirationDate.getText().toString();
                    creditCard.cvc = cvc.getText().toString();
                    creditCard.issuingDate = issuingDate.getText().toString();
                    creditCard.pin = pin.getText().toString();
                    creditCard.startDate = startDate.getText().toString();
                    creditCard.phoneNumber = phoneNumber.getText().toString();
                    creditCard.url = url.getText().toString();
                    creditCard.username = username.getText().toString();
                    creditCard.password = password.getText().toString();
                    creditCard.custom1 = custom1.getText().toString();
                    creditCard.custom2 = custom2.getText().toString();
                    creditCard.custom3 = custom3.getText().toString();
                    creditCard.custom4 = custom4.getText().toString();
                    creditCard.custom5 = custom5.getText().toString();
                    try {
                        creditCardDao.create(creditCard);
                        clearFields();
                        Intent upIntent = new Intent();
                        upIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // The true "action_add_credit_card" extra lets the caller tell an add from
                        // an edit, which sends "action_edit_credit_card" instead.
                        upIntent.putExtra("action_add_credit_card", true);
                        setResult(RESULT_OK, upIntent);
                        finish();

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            // saveFieldsToCreditCard sets the id from the intent and copies every field before
            // update. Clearing, the result and finish sit inside the try after update, so they run
            // only when the update succeeds.
            case R.id.edit:
                if (validateFields()) {
                    saveFieldsToCreditCard();
                    try {
                        creditCardDao.update(creditCard);
                        clearFields();
                        Intent upIntent = new Intent();
                        upIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        upIntent.putExtra("action_edit_credit_card", true);
                        setResult(RESULT_OK, upIntent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

}
