/*
 * Provides a form for creating, editing or deleting one Passport row through an ORMLite Dao.
 * onCreate opens the database helper, binds the sixteen text inputs and, if the launching intent
 * carries a Passport under "action_get_passport_detail", copies its fields into them; the menu
 * reads that same extra to swap Done for Edit and Delete. Done and Edit both pass through
 * validateInputs, write the inputs into the shared passport field, then create or update the row
 * and finish with RESULT_OK plus a boolean extra naming the action. Delete shows a non-cancelable
 * dialog whose buttons go to separate listener classes, and onDestroy gives back the helper taken
 * in onCreate.
 */
package com.midaza.safefolder.securefolder.wallet;

import android.content.Intent;
import android.os.Bundle;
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

import app.util.DebugLog;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;
import app.wallet.listeners.PassportDeleteClickListener;
import app.wallet.listeners.PassportCancelClickListener;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.Passport;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class AddEditPassportDetailActivity extends FaceDownSensorActivity {

    /**
     * One Passport object serves both save paths; its text fields are overwritten from the inputs
     * immediately before each create or update.
     */
    public final Passport passport = new Passport();
    /**
     * Bound in onCreate after setContentView; every method that reads or clears the inputs relies
     * on onCreate having run first.
     */
    public EditText passportCardNumberInput;
    public EditText givenNameInput;
    public EditText surnameInput;
    public EditText passportNumberInput;
    public EditText dateOfIssueInput;
    public EditText dateOfExpiryInput;
    public EditText genderInput;
    public EditText dateOfBirthInput;
    public EditText placeOfBirthInput;
    public EditText authorityInput;
    public EditText typeInput;
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;
    /**
     * Set by the Delete action and public so code handed this activity, such as the delete and
     * cancel listeners, can reach it; null before Delete is first chosen.
     */
    public AlertDialog dialog;
    /**
     * Obtained in onCreate and nulled in onDestroy after release; passportDao comes from it and
     * serves both create and update.
     */
    public DatabaseHelper databaseHelper;
    public Dao<Passport, Integer> passportDao;
    public FrameLayout bannerAdmobContainer;

    /**
     * Blanks all sixteen inputs, custom fields included; the save paths call it after a successful
     * Dao call, right before finish.
     */
    public final void clearInputs() {
        passportCardNumberInput.setText("");
        givenNameInput.setText("");
        surnameInput.setText("");
        passportNumberInput.setText("");
        dateOfIssueInput.setText("");
        dateOfExpiryInput.setText("");
        genderInput.setText("");
        dateOfBirthInput.setText("");
        placeOfBirthInput.setText("");
        authorityInput.setText("");
        typeInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    /**
     * Copies every input into the shared passport and takes its id from the
     * "action_getid_passport" int extra, which picks the row Dao.update changes. With that extra
     * absent getIntExtra gives its default, so the id becomes 0.
     */
    public final void fillPassportFromInputs() {
        //retrieve the Id from the launching intent
        Intent intent = getIntent();
        passport.setId(intent.getIntExtra("action_getid_passport", 0));
        passport.passportCardNumber = passportCardNumberInput.getText().toString();
        passport.givenName = givenNameInput.getText().toString();
        passport.surname = surnameInput.getText().toString();
        passport.passportNumber = passportNumberInput.getText().toString();
        passport.dateOfIssue = dateOfIssueInput.getText().toString();
        passport.dateOfExpiry = dateOfExpiryInput.getText().toString();
        passport.gender = genderInput.getText().toString();
        passport.dateOfBirth = dateOfBirthInput.getText().toString();
        passport.placeOfBirth = placeOfBirthInput.getText().toString();
        passport.authority = authorityInput.getText().toString();
        passport.type = typeInput.getText().toString();
        passport.custom1 = custom1Input.getText().toString();
        passport.custom2 = custom2Input.getText().toString();
        passport.custom3 = custom3Input.getText().toString();
        passport.custom4 = custom4Input.getText().toString();
        passport.custom5 = custom5Input.getText().toString();
    }

    /**
     * Eleven inputs are required and checked top to bottom; the first empty one gets its error and
     * focus and false is returned at once. For example, given and surname both empty flags only
     * the given name. Unlike the license form there is no format check on any field, and the five
     * custom inputs are never checked.
     */
    public final boolean validateInputs() {
        if (DebugLog.isEmpty(passportCardNumberInput)) {
            passportCardNumberInput.setError(getString(R.string.err_msg_passportcardNumber));
            passportCardNumberInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(givenNameInput)) {
            givenNameInput.setError(getString(R.string.err_msg_givenName));
            givenNameInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(surnameInput)) {
            surnameInput.setError(getString(R.string.err_msg_surname));
            surnameInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(passportNumberInput)) {
            passportNumberInput.setError(getString(R.string.err_msg_passportNumber));
            passportNumberInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(dateOfIssueInput)) {
            dateOfIssueInput.setError(getString(R.string.err_msg_issuingDate));
            dateOfIssueInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(dateOfExpiryInput)) {
            dateOfExpiryInput.setError(getString(R.string.err_msg_expirationDate));
            dateOfExpiryInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(genderInput)) {
            genderInput.setError(getString(R.string.err_msg_sex));
            genderInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(dateOfBirthInput)) {
            dateOfBirthInput.setError(getString(R.string.err_msg_dateOfBirth));
            dateOfBirthInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(placeOfBirthInput)) {
            placeOfBirthInput.setError(getString(R.string.err_msg_placeOfBirth));
            placeOfBirthInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(authorityInput)) {
            authorityInput.setError(getString(R.string.err_msg_authority));
            authorityInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(typeInput)) {
            typeInput.setError(getString(R.string.err_msg_type));
            typeInput.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * Base Back handling runs first, then an interstitial is shown for the configured network;
     * values other than "admob" and "fb" fall back to the AdMob helper.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        //showing interstitial in AdMob
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        }
        //showing interstitial in FB
        else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            FacebookAdHelper.showInterstitial(null);

        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }

    /**
     * The Dao is ready before any menu action, setContentView comes before all findViewById calls,
     * and the inputs are bound before the edit prefill at the end.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken once the screen has a context; onDestroy hands the helper back.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        passportDao = databaseHelper.getPassportDao();

        AuthByFingerPrint.configureStatusBar(this);

        setContentView(R.layout.activity_add_edit_passport_detail);

        FacebookAdHelper.setupToolbar(this,
                getResources().getString(R.string.title_passportCard));

        FacebookAdHelper.getAdConfigViewModel();

        //Facebook
        AudienceNetworkAds.initialize(this);
        //Admob
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerAdmobContainer = findViewById(R.id.banner_admob);

        passportCardNumberInput = findViewById(R.id.editText_passport_card_number);
        givenNameInput = findViewById(R.id.editText_given_name);
        surnameInput = findViewById(R.id.editText_surname);
        passportNumberInput = findViewById(R.id.editText_passport_number);
        dateOfIssueInput = findViewById(R.id.editText_date_of_issued);
        dateOfExpiryInput = findViewById(R.id.editText_date_of_expiry);
        genderInput = findViewById(R.id.editText_gender);
        dateOfBirthInput = findViewById(R.id.editText_date_of_birth);
        placeOfBirthInput = findViewById(R.id.editText_place_of_birth);
        authorityInput = findViewById(R.id.editText_authority);
        typeInput = findViewById(R.id.editText_type);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);

        // To hide keyboard on create
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        //showing passport
        if (getIntent().getSerializableExtra("action_get_passport_detail") != null) {
            // Edit mode: every field of the passed Passport, custom ones included, is copied into
            // its input. The id is not taken from this object but from a separate int extra in
            // fillPassportFromInputs.
            Passport editPassport = (Passport) getIntent().getSerializableExtra("action_get_passport_detail");
            passportCardNumberInput.setText(editPassport.passportCardNumber);
            givenNameInput.setText(editPassport.givenName);
            surnameInput.setText(editPassport.surname);
            passportNumberInput.setText(editPassport.passportNumber);
            dateOfIssueInput.setText(editPassport.dateOfIssue);
            dateOfExpiryInput.setText(editPassport.dateOfExpiry);
            genderInput.setText(editPassport.gender);
            dateOfBirthInput.setText(editPassport.dateOfBirth);
            placeOfBirthInput.setText(editPassport.placeOfBirth);
            authorityInput.setText(editPassport.authority);
            typeInput.setText(editPassport.type);
            custom1Input.setText(editPassport.custom1);
            custom2Input.setText(editPassport.custom2);
            custom3Input.setText(editPassport.custom3);
            custom4Input.setText(editPassport.custom4);
            custom5Input.setText(editPassport.custom5);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Presence of the passport extra selects edit mode: Done is hidden, Edit and Delete shown;
        // without it the items keep whatever visibility wallet_menu declares.
        getMenuInflater().inflate(R.menu.wallet_menu, menu);

        //hide add option and show edit one
        if (getIntent().getSerializableExtra("action_get_passport_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);

        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            // Releases the reference taken in onCreate; clearing the field afterwards stops a
            // second call from releasing it again.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Uses break, so the result returned after going back is the one from
                // super.onOptionsItemSelected.
                onBackPressed();
                break;
            case R.id.done: {

                // If validation fails nothing is written and the form stays open with the error
                // shown; the item is still reported as handled.
                if (validateInputs()) {
                    // Same copy as fillPassportFromInputs, but on this add path the id is left as
                    // the passport object already holds it.
                    passport.passportCardNumber = passportCardNumberInput.getText().toString();
                    passport.givenName = givenNameInput.getText().toString();
                    passport.surname = surnameInput.getText().toString();
                    passport.passportNumber = passportNumberInput.getText().toString();
                    passport.dateOfIssue = dateOfIssueInput.getText().toString();
                    passport.dateOfExpiry = dateOfExpiryInput.getText().toString();
                    passport.gender = genderInput.getText().toString();
                    passport.dateOfBirth = dateOfBirthInput.getText().toString();
                    passport.placeOfBirth = placeOfBirthInput.getText().toString();
                    passport.authority = authorityInput.getText().toString();
                    passport.type = typeInput.getText().toString();
                    passport.custom1 = custom1Input.getText().toString();
                    passport.custom2 = custom2Input.getText().toString();
                    passport.custom3 = custom3Input.getText().toString();
                    passport.custom4 = custom4Input.getText().toString();
                    passport.custom5 = custom5Input.getText().toString();

                    // A failed create prints the stack trace and skips clearInputs, setResult and
                    // finish, so the form and its text remain for another try.
                    try {
                        // save into database
                        passportDao.create(passport);

                        // clear inputs and return success
                        clearInputs();
                        Intent returnIntent = new Intent();
                        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // "action_add_passport" marks an add; the Edit path sets
                        // "action_edit_passport" instead, letting the caller tell the two apart.
                        returnIntent.putExtra("action_add_passport", true);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                    catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            case R.id.edit:
                // Validates, fills the passport including the id from the intent, and updates the
                // row with that id.
                if (validateInputs()) {
                    fillPassportFromInputs();
                    try {
                        passportDao.update(passport);
                    }
                    catch (SQLException e) {
                        e.printStackTrace();
                        // Early return on failure leaves the inputs filled and the activity open,
                        // skipping the clear, result and finish steps.
                        return true;
                    }
                    clearInputs();
                    Intent returnIntent = new Intent();
                    returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    returnIntent.putExtra("action_edit_passport", true);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
                return true;
            case R.id.delete:
                // The confirmation dialog uses alert_dialog_main, with text_ok acting as the
                // delete button and text_close as the cancel button.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(dialogView);
                final TextView title_textView = dialogView.findViewById(R.id.text_title);
                final TextView delete_btn = dialogView.findViewById(R.id.text_ok);
                final TextView cancel_btn = dialogView.findViewById(R.id.text_close);
                final TextView delete_text = dialogView.findViewById(R.id.text_data);

                title_textView.setText("Remove data");
                delete_text.setText(getResources().getString(R.string.delete_msg));

                // Start listener to delete or cancel the data
                delete_btn.setOnClickListener(new PassportDeleteClickListener(this));
                cancel_btn.setOnClickListener(new PassportCancelClickListener(this));

                dialog = builder.create();
                // Back and outside taps do not dismiss it.
                dialog.setCancelable(false);
                DebugLog.setWindowBackground(0,
                        dialog.getWindow());
                // Window adjustments happen after create() and before show(), while the dialog's
                // window exists but is not yet displayed.
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;
        }
        // Reached for home and for items not handled above; Done, Edit and Delete each return true
        // directly.
        return super.onOptionsItemSelected(item);
    }

}
