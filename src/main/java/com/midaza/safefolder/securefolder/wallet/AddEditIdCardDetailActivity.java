/*
 * Lets the user enter a new ID card record, or change or delete an existing one, stored through an
 * ORMLite DAO. The launching intent picks the mode: when it carries a serialized IdCard under
 * "action_get_id_card_detail", onCreate copies its fields into the inputs and onCreateOptionsMenu
 * swaps the done item for edit and delete. Saving runs validateInputs first, then copies every
 * input into the shared idCard field. The record is then either created, or updated after
 * populateIdCard stamps the id from a separate int extra. On success the inputs are cleared, an OK
 * result with a boolean flag is set and the screen finishes; leaving by back also triggers an
 * interstitial ad.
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
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;
import app.wallet.listeners.IdCardDeleteListener;
import app.wallet.listeners.IdCardCancelClickListener;
import app.wallet.listeners.IdCardConfigListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.IdCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class AddEditIdCardDetailActivity extends FaceDownSensorActivity {

    /**
     * Passed to the Facebook helper when the configured network is "fb"; this class reads it only
     * in onBackPressed.
     */
    public InterstitialAd interstitialAd;
    /**
     * Kept in a field rather than a local so the delete confirmation dialog stays reachable
     * through this activity after onOptionsItemSelected returns; it is replaced each time delete
     * is chosen.
     */
    public AlertDialog alertDialog;
    public AdConfigViewModel adHelper;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmobContainer;


    /**
     * The null check and reset in onDestroy use this field to pair the single getHelper call in
     * onCreate with one release.
     */
    public DatabaseHelper databaseHelper;

    /**
     * Obtained once in onCreate and used by both the create and the update path. The helper
     * behind it is released in onDestroy.
     */
    public Dao<IdCard, Integer> idCardDao;

    /**
     * One reusable record for the whole screen. The done path fills it and hands it to create
     * without setting an id, while the edit path has populateIdCard set the id before update.
     */
    public final IdCard idCard = new IdCard();

    /**
     * All bound in onCreate after setContentView. Their order in validateInputs, not the order
     * here, decides which empty field gets the error and focus first.
     */
    public EditText cardNameInput;
    public EditText countryOrgInput;
    public EditText emailInput;
    public EditText idNumberInput;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText dateOfBirthInput;
    public EditText dateOfIssueInput;
    public EditText expiryDateInput;
    public EditText addressInput;
    public EditText sexInput;
    public EditText eyesColorInput;
    public EditText hairColorInput;
    public EditText heightInput;
    public EditText weightInput;

    /**
     * Free-form extra fields: loaded, saved and cleared like the others but never checked by
     * validateInputs, so they may be left empty.
     */
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken once the screen has a context; onDestroy hands the helper back.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        // The DAO comes from the helper just taken, so it must follow getHelper; it is used until
        // onDestroy releases that helper.
        idCardDao = databaseHelper.getIdCardDao();
        AuthByFingerPrint.configureStatusBar(this);

        // Must come before every findViewById below, since they look up views in this layout and
        // would return null without it.
        setContentView(R.layout.activity_add_edit_id_card_detail);

        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_idCard));
        adHelper = FacebookAdHelper.getAdConfigViewModel();

        AudienceNetworkAds.initialize(this);

        bannerContainer = findViewById(R.id.banner_container);
        bannerAdmobContainer = findViewById(R.id.banner_admob);

        adHelper.a().addOnCompleteListener(this, new IdCardConfigListener(this));

        cardNameInput = findViewById(R.id.editText_card_name);
        countryOrgInput = findViewById(R.id.editText_country_org);
        emailInput = findViewById(R.id.editText_email);
        idNumberInput = findViewById(R.id.editText_id_number);
        firstNameInput = findViewById(R.id.editText_first_name);
        lastNameInput = findViewById(R.id.editText_last_name);
        dateOfBirthInput = findViewById(R.id.editText_date_of_birth);
        dateOfIssueInput = findViewById(R.id.editText_date_of_issue);
        expiryDateInput = findViewById(R.id.editText_expiry_date);
        addressInput = findViewById(R.id.editText_address);
        sexInput = findViewById(R.id.editText_sex);
        eyesColorInput = findViewById(R.id.editText_eye_color);
        hairColorInput = findViewById(R.id.editText_hair_color);
        heightInput = findViewById(R.id.editText_height);
        weightInput = findViewById(R.id.editText_weight);

        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);

        // Keeps the soft keyboard hidden when the window gains focus, even though the screen is
        // almost all text inputs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // Edit mode is signalled only by this serializable extra, and onCreateOptionsMenu tests
        // the same key, so prefilled fields and the edit/delete menu go together. The record's id
        // is not taken from this object; populateIdCard reads it from a separate int extra.
        if (getIntent().getSerializableExtra("action_get_id_card_detail") != null) {

            IdCard idCardGet = (IdCard) getIntent().getSerializableExtra("action_get_id_card_detail");


            // Each field goes straight into its matching input; a null field leaves that input
            // empty, since setText shows null as empty text.
            cardNameInput.setText(idCardGet.cardName);
            countryOrgInput.setText(idCardGet.countryOrg);
            emailInput.setText(idCardGet.email);
            idNumberInput.setText(idCardGet.idNumber);
            firstNameInput.setText(idCardGet.firstName);
            lastNameInput.setText(idCardGet.lastName);
            dateOfBirthInput.setText(idCardGet.dateOfBirth);
            dateOfIssueInput.setText(idCardGet.dateOfIssue);
            expiryDateInput.setText(idCardGet.expiryDate);
            addressInput.setText(idCardGet.address);
            sexInput.setText(idCardGet.sex);
            eyesColorInput.setText(idCardGet.eyesColor);
            hairColorInput.setText(idCardGet.hairColor);
            heightInput.setText(idCardGet.height);
            weightInput.setText(idCardGet.weight);
            custom1Input.setText(idCardGet.custom1);
            custom2Input.setText(idCardGet.custom2);
            custom3Input.setText(idCardGet.custom3);
            custom4Input.setText(idCardGet.custom4);
            custom5Input.setText(idCardGet.custom5);

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Which items show in add mode is decided by wallet_menu itself; only the edit-mode case
        // is changed here.
        getMenuInflater().inflate(R.menu.wallet_menu, menu);

        if (getIntent().getSerializableExtra("action_get_id_card_detail") != null) {

            // Hiding done in edit mode removes the create path for a record that already exists;
            // edit and delete take its place.
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);

        }


        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.done:
                // Nothing is written unless every required field passes; on failure validateInputs
                // has already marked the first bad input and the user stays on the form.
                if (validateInputs()) {
                    idCard.cardName = cardNameInput.getText().toString();
                    idCard.countryOrg = countryOrgInput.getText().toString();
                    idCard.email = emailInput.getText().toString();
                    idCard.idNumber = idNumberInput.getText().toString();
                    idCard.firstName = firstNameInput.getText().toString();
                    idCard.lastName = lastNameInput.getText().toString();
                    idCard.dateOfBirth = dateOfBirthInput.getText().toString();
                    idCard.dateOfIssue = dateOfIssueInput.getText().toString();
                    idCard.expiryDate = expiryDateInput.getText().toString();
                    idCard.address = addressInput.getText().toString();
                    idCard.sex = sexInput.getText().toString();
                    idCard.eyesColor = eyesColorInput.getText().toString();
                    idCard.hairColor = hairColorInput.getText().toString();
                    idCard.height = heightInput.getText().toString();
                    idCard.weight = weightInput.getText().toString();
                    idCard.custom1 = custom1Input.getText().toString();
                    idCard.custom2 = custom2Input.getText().toString();
                    idCard.custom3 = custom3Input.getText().toString();
                    idCard.custom4 = custom4Input.getText().toString();
                    idCard.custom5 = custom5Input.getText().toString();
                    // Inputs are cleared and the screen finishes only after create succeeds. On
                    // SQLException the trace is printed, no result is set and the filled form
                    // stays open for another try.
                    try {
                        idCardDao.create(idCard);
                        clearInputs();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // This boolean extra lets the caller tell an add from an edit when it
                        // receives RESULT_OK.
                        intent.putExtra("action_add_id_card", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.edit:
                // populateIdCard copies the inputs and the id into idCard, and ORMLite's update
                // matches the row by that id; with no id extra in the intent the id is 0.
                if (validateInputs()) {

                    populateIdCard();
                    try {
                        idCardDao.update(idCard);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // Leaving the switch here skips the result and finish, so a failed update
                        // keeps the form open; the method still returns true.
                        break;
                    }

                    clearInputs();
                    Intent intentEdit = new Intent();
                    intentEdit.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intentEdit.putExtra("action_edit_id_card", true);
                    setResult(RESULT_OK, intentEdit);
                    finish();
                }
                break;
            case R.id.delete:

                // Builds the confirmation from a custom layout instead of the builder's own
                // buttons; acting on the user's choice is left to the two listeners, each given
                // this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(AddEditIdCardDetailActivity.this);
                View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(view);

                TextView title = view.findViewById(R.id.text_title);
                TextView okClick = view.findViewById(R.id.text_ok);
                TextView dismiss = view.findViewById(R.id.text_close);
                TextView deleteData = view.findViewById(R.id.text_data);

                title.setText("Remove data");
                deleteData.setText(getResources().getString(R.string.delete_msg));

                okClick.setOnClickListener(new IdCardDeleteListener(this));
                dismiss.setOnClickListener(new IdCardCancelClickListener(this));

                alertDialog = builder.create();
                // Not cancelable, so the back key and touches outside the dialog do not close it.
                alertDialog.setCancelable(false);
                // The window is adjusted after create() and before show(), so the background and
                // centred gravity apply when the dialog first appears.
                DebugLog.setWindowBackground(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();

                break;
            case android.R.id.home:
                // Runs this activity's back handling, interstitial included, then still lets the
                // superclass handle the same item and returns its result.
                onBackPressed();
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    /**
     * Called from the edit path in this class. The id comes from the int extra
     * "action_getid_id_card", defaulting to 0 when absent, not from the serialized object used to
     * prefill; the field copies match the done branch one for one.
     */
    public final void populateIdCard() {

        Intent intent = getIntent();
        idCard.setId(intent.getIntExtra("action_getid_id_card", 0));

        idCard.cardName = cardNameInput.getText().toString();
        idCard.countryOrg = countryOrgInput.getText().toString();
        idCard.email = emailInput.getText().toString();
        idCard.idNumber = idNumberInput.getText().toString();
        idCard.firstName = firstNameInput.getText().toString();
        idCard.lastName = lastNameInput.getText().toString();
        idCard.dateOfBirth = dateOfBirthInput.getText().toString();
        idCard.dateOfIssue = dateOfIssueInput.getText().toString();
        idCard.expiryDate = expiryDateInput.getText().toString();
        idCard.address = addressInput.getText().toString();
        idCard.sex = sexInput.getText().toString();
        idCard.eyesColor = eyesColorInput.getText().toString();
        idCard.hairColor = hairColorInput.getText().toString();
        idCard.height = heightInput.getText().toString();
        idCard.weight = weightInput.getText().toString();
        idCard.custom1 = custom1Input.getText().toString();
        idCard.custom2 = custom2Input.getText().toString();
        idCard.custom3 = custom3Input.getText().toString();
        idCard.custom4 = custom4Input.getText().toString();
        idCard.custom5 = custom5Input.getText().toString();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Empties all twenty inputs, custom ones included; both save paths call it after a successful
     * write and just before finish.
     */
    public final void clearInputs() {
        cardNameInput.setText("");
        countryOrgInput.setText("");
        emailInput.setText("");
        idNumberInput.setText("");
        firstNameInput.setText("");
        lastNameInput.setText("");
        dateOfBirthInput.setText("");
        dateOfIssueInput.setText("");
        expiryDateInput.setText("");
        addressInput.setText("");
        sexInput.setText("");
        eyesColorInput.setText("");
        hairColorInput.setText("");
        heightInput.setText("");
        weightInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");

    }


    /**
     * Checks the required inputs in a fixed order and returns at the first failure, which gets an
     * error message and focus, so at most one new error is set per call. Example: with card name
     * and email both empty, only card name is flagged; once it is filled, the next call flags
     * email.
     */
    public final boolean validateInputs() {
        if (DebugLog.isEmpty(cardNameInput)) {
            cardNameInput.setError(getString(R.string.err_msg_cardName));
            cardNameInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(countryOrgInput)) {
            countryOrgInput.setError(getString(R.string.err_msg_countryOrg));
            countryOrgInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(emailInput)) {
            emailInput.setError(getString(R.string.err_msg_email));
            emailInput.requestFocus();
            return false;
        }


        // After the emptiness check, the whole text must match Android's email pattern;
        // String.matches needs a full match, so "me@example" (no dot in the domain) or a trailing
        // space fails with the same message.
        if (!emailInput.getText().toString().matches(Patterns.EMAIL_ADDRESS.toString())) {
            emailInput.setError(getString(R.string.err_msg_email));
            emailInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(idNumberInput)) {
            idNumberInput.setError(getString(R.string.err_msg_idNumber));
            idNumberInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(firstNameInput)) {
            firstNameInput.setError(getString(R.string.err_msg_firstName));
            firstNameInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(lastNameInput)) {
            lastNameInput.setError(getString(R.string.err_msg_lastName));
            lastNameInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(dateOfBirthInput)) {
            dateOfBirthInput.setError(getString(R.string.err_msg_dateOfBirth));
            dateOfBirthInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(dateOfIssueInput)) {
            dateOfIssueInput.setError(getString(R.string.err_msg_issuingDate));
            dateOfIssueInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(expiryDateInput)) {
            expiryDateInput.setError(getString(R.string.err_msg_expirationDate));
            expiryDateInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(addressInput)) {
            addressInput.setError(getString(R.string.err_msg_address));
            addressInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(sexInput)) {
            sexInput.setError(getString(R.string.err_msg_sex));
            sexInput.requestFocus();
            return false;
        }
        // Hair colour is checked before eye colour, the reverse of their field order, so with both
        // empty hair colour gets the focus first.
        if (DebugLog.isEmpty(hairColorInput)) {
            hairColorInput.setError(getString(R.string.err_msg_hairColor));
            hairColorInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(eyesColorInput)) {
            eyesColorInput.setError(getString(R.string.err_msg_eyesColor));
            eyesColorInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(heightInput)) {
            heightInput.setError(getString(R.string.err_msg_height));
            heightInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(weightInput)) {
            weightInput.setError(getString(R.string.err_msg_weight));
            weightInput.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ORMLite's OpenHelperManager counts acquisitions against releases, so the check and reset
        // keep this to one release for the one getHelper in onCreate.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public void onBackPressed() {

        // Superclass back handling runs first, then an interstitial is picked by configured
        // network: "fb" uses the Facebook helper with the interstitialAd field, while "admob" and
        // any other value use AdMob.
        super.onBackPressed();
        // Show an interstitial from the configured ad network
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }

}
