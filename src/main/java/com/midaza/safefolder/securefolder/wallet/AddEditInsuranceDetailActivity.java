/*
 * Lets the user enter a new insurance card record, or change or delete an existing one, through an
 * ORMLite DAO. The mode comes from the launching intent: a serialized Insurance under
 * "action_get_insurance_detail" prefills the inputs in onCreate and makes onCreateOptionsMenu show
 * edit and delete instead of done. Both save paths run validateInputs, copy the inputs into the
 * shared insurance field and then create it, or update it after populateInsurance sets its id from
 * the int extra "action_getid_insurance". A successful save clears the form, returns RESULT_OK
 * with a boolean flag and finishes; back navigation also shows an interstitial ad.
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

import core.kit.feature.config.AdConfigViewModel;
import app.handlers.FaceDownSensorActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;
import app.wallet.listeners.InsuranceDeleteClickListener;
import app.wallet.listeners.InsuranceDismissListener;
import app.wallet.listeners.InsuranceAdConfigListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.Insurance;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class AddEditInsuranceDetailActivity extends FaceDownSensorActivity {


    /**
     * Obtained once in onCreate for both create and update. The helper behind it is
     * released in onDestroy.
     */
    public Dao<Insurance, Integer> insuranceDao;
    /**
     * One reusable record: the done path hands it to create without setting an id, and the edit
     * path gives it the id from the intent before update.
     */
    public final Insurance insurance = new Insurance();
    /**
     * Read only in onBackPressed, where it goes to the Facebook helper when the configured network
     * is "fb".
     */
    public InterstitialAd interstitialAd;
    /**
     * Kept in a field so the delete confirmation stays reachable through this activity after
     * onOptionsItemSelected returns; replaced on every delete.
     */
    public AlertDialog alertDialog;
    public AdConfigViewModel adHelper;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmobContainer;
    public EditText cardNameInput;
    public EditText companyNameInput;
    public EditText coverageTypeInput;
    public EditText memberNameInput;
    public EditText memberNumberInput;
    public EditText genderInput;
    public EditText dateOfIssueInput;
    public EditText dateOfExpiryInput;
    public EditText addressInput;
    /**
     * Optional fields: loaded, saved and cleared with the rest but skipped by validateInputs.
     */
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;
    /**
     * onDestroy uses this to pair the one getHelper call in onCreate with a single release.
     */
    public DatabaseHelper databaseHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken once the screen has a context; onDestroy hands the helper back.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        // Depends on the helper just taken, so it must follow getHelper and is used until
        // onDestroy releases that helper.
        insuranceDao = databaseHelper.getInsuranceDao();
        AuthByFingerPrint.configureStatusBar(this);

        // All findViewById lookups below depend on this layout being set first.
        setContentView(R.layout.activity_add_edit_insurance_detail);

        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_insurance));

        adHelper = FacebookAdHelper.getAdConfigViewModel();

        AudienceNetworkAds.initialize(this);

        bannerContainer = findViewById(R.id.banner_container);
        bannerAdmobContainer = findViewById(R.id.banner_admob);

        adHelper.a().addOnCompleteListener(this, new InsuranceAdConfigListener(this));

        cardNameInput = findViewById(R.id.editText_card_name);
        companyNameInput = findViewById(R.id.editText_company_name);
        coverageTypeInput = findViewById(R.id.editText_coverage_type);
        memberNameInput = findViewById(R.id.editText_member_name);
        memberNumberInput = findViewById(R.id.editText_member_number);
        genderInput = findViewById(R.id.editText_gender);
        dateOfIssueInput = findViewById(R.id.editText_date_of_issue);
        dateOfExpiryInput = findViewById(R.id.editText_date_of_expiry);
        addressInput = findViewById(R.id.editText_address);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // The same key is tested in onCreateOptionsMenu, so prefilled fields and the edit/delete
        // menu go together; the id used for update comes from a different extra.
        if (getIntent().getSerializableExtra("action_get_insurance_detail") != null) {

            Insurance insuranceGet = (Insurance) getIntent().getSerializableExtra("action_get_insurance_detail");

            // A null field in the passed object shows as an empty input, since setText treats null
            // as empty text.
            cardNameInput.setText(insuranceGet.cardName);
            companyNameInput.setText(insuranceGet.companyName);
            coverageTypeInput.setText(insuranceGet.coverageType);
            memberNameInput.setText(insuranceGet.memberName);
            memberNumberInput.setText(insuranceGet.memberNumber);
            genderInput.setText(insuranceGet.gender);
            dateOfIssueInput.setText(insuranceGet.dateOfIssue);
            dateOfExpiryInput.setText(insuranceGet.dateOfExpiry);
            addressInput.setText(insuranceGet.address);
            custom1Input.setText(insuranceGet.custom1);
            custom2Input.setText(insuranceGet.custom2);
            custom3Input.setText(insuranceGet.custom3);
            custom4Input.setText(insuranceGet.custom4);
            custom5Input.setText(insuranceGet.custom5);

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Add-mode visibility comes from wallet_menu itself; only edit mode is changed here.
        getMenuInflater().inflate(R.menu.wallet_menu, menu);

        if (getIntent().getSerializableExtra("action_get_insurance_detail") != null) {

            // Hiding done removes the create path for a record that already exists; edit and
            // delete replace it.
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);

        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.done:
                // Nothing is saved unless all required fields pass; the first failing input
                // already carries an error and focus.
                if (validateInputs()) {

                    insurance.cardName = cardNameInput.getText().toString();
                    insurance.companyName = companyNameInput.getText().toString();
                    insurance.coverageType = coverageTypeInput.getText().toString();
                    insurance.memberName = memberNameInput.getText().toString();
                    insurance.memberNumber = memberNumberInput.getText().toString();
                    insurance.gender = genderInput.getText().toString();
                    insurance.dateOfIssue = dateOfIssueInput.getText().toString();
                    insurance.dateOfExpiry = dateOfExpiryInput.getText().toString();
                    insurance.address = addressInput.getText().toString();
                    insurance.custom1 = custom1Input.getText().toString();
                    insurance.custom2 = custom2Input.getText().toString();
                    insurance.custom3 = custom3Input.getText().toString();
                    insurance.custom4 = custom4Input.getText().toString();
                    insurance.custom5 = custom5Input.getText().toString();

                    // Clearing, the result and finish happen only after create succeeds; on
                    // SQLException the trace is printed and the filled form stays open for another
                    // try.
                    try {
                        insuranceDao.create(insurance);
                        clearInputs();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // Tells the caller this was an add; the edit path sends
                        // "action_edit_insurance" instead.
                        intent.putExtra("action_add_insurance", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.edit:
                // populateInsurance copies the inputs and the id, and ORMLite's update matches the
                // row by that id; without the id extra it is 0.
                if (validateInputs()) {

                    populateInsurance();
                    try {
                        insuranceDao.update(insurance);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // Leaving the switch skips the result and finish, so a failed update keeps
                        // the form open while the method still returns true.
                        break;
                    }

                    clearInputs();
                    Intent intentEdit = new Intent();
                    intentEdit.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intentEdit.putExtra("action_edit_insurance", true);
                    setResult(RESULT_OK, intentEdit);
                    finish();
                }
                break;
            case R.id.delete:
                // A custom-layout confirmation; the two listeners, each given this activity, are
                // what act on the user's choice.
                AlertDialog.Builder builder = new AlertDialog.Builder(AddEditInsuranceDetailActivity.this);
                View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(view);

                TextView title = view.findViewById(R.id.text_title);
                TextView okClick = view.findViewById(R.id.text_ok);
                TextView dismiss = view.findViewById(R.id.text_close);
                TextView deleteData = view.findViewById(R.id.text_data);

                title.setText("Remove data");
                deleteData.setText(getResources().getString(R.string.delete_msg));

                okClick.setOnClickListener(new InsuranceDeleteClickListener(this));

                dismiss.setOnClickListener(new InsuranceDismissListener(this));

                alertDialog = builder.create();
                // Not cancelable, so the back key and outside touches do not close it.
                alertDialog.setCancelable(false);
                // Background and gravity are set between create() and show(), so they apply when
                // the dialog first appears.
                DebugLog.setWindowBackground(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();

                break;
            case android.R.id.home:
                // Runs this activity's back handling, interstitial included, then also passes the
                // item to the superclass and returns its result.
                onBackPressed();
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }


        return true;
    }

    /**
     * Called from the edit path in this class. The id comes from the int extra
     * "action_getid_insurance", defaulting to 0 when absent, not from the serialized object; the
     * field copies match the done branch.
     */
    public final void populateInsurance() {

        Intent intent = getIntent();
        insurance.setId(intent.getIntExtra("action_getid_insurance", 0));

        insurance.cardName = cardNameInput.getText().toString();
        insurance.companyName = companyNameInput.getText().toString();
        insurance.coverageType = coverageTypeInput.getText().toString();
        insurance.memberName = memberNameInput.getText().toString();
        insurance.memberNumber = memberNumberInput.getText().toString();
        insurance.gender = genderInput.getText().toString();
        insurance.dateOfIssue = dateOfIssueInput.getText().toString();
        insurance.dateOfExpiry = dateOfExpiryInput.getText().toString();
        insurance.address = addressInput.getText().toString();
        insurance.custom1 = custom1Input.getText().toString();
        insurance.custom2 = custom2Input.getText().toString();
        insurance.custom3 = custom3Input.getText().toString();
        insurance.custom4 = custom4Input.getText().toString();
        insurance.custom5 = custom5Input.getText().toString();

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Empties all fourteen inputs; both save paths call it after a successful write, just before
     * finish.
     */
    public final void clearInputs() {

        cardNameInput.setText("");
        companyNameInput.setText("");
        coverageTypeInput.setText("");
        memberNameInput.setText("");
        memberNumberInput.setText("");
        genderInput.setText("");
        dateOfIssueInput.setText("");
        dateOfExpiryInput.setText("");
        addressInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");


    }

    /**
     * Checks the nine required inputs in order and returns at the first failure, which gets an
     * error message and focus, so one call sets at most one new error. Example: with company name
     * and address both empty, only company name is flagged until it is filled. Unlike the ID card
     * form, there is no email check and no format check at all.
     */
    public final boolean validateInputs() {

        if (DebugLog.isEmpty(cardNameInput)) {
            cardNameInput.setError(getString(R.string.err_msg_cardName));
            cardNameInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(companyNameInput)) {
            companyNameInput.setError(getString(R.string.err_msg_companyName));
            companyNameInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(coverageTypeInput)) {
            coverageTypeInput.setError(getString(R.string.err_msg_coverageType));
            coverageTypeInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(memberNameInput)) {
            memberNameInput.setError(getString(R.string.err_msg_memberName));
            memberNameInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(memberNumberInput)) {
            memberNumberInput.setError(getString(R.string.err_msg_memberNumber));
            memberNumberInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(genderInput)) {
            // Gender reuses the sex error message.
            genderInput.setError(getString(R.string.err_msg_sex));
            genderInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(dateOfIssueInput)) {
            dateOfIssueInput.setError(getString(R.string.err_msg_issuingDate));
            dateOfIssueInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(dateOfExpiryInput)) {
            dateOfExpiryInput.setError(getString(R.string.err_msg_expirationDate));
            dateOfExpiryInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(addressInput)) {
            addressInput.setError(getString(R.string.err_msg_address));
            addressInput.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // OpenHelperManager counts acquisitions against releases, so the check and reset keep this
        // to exactly one release for the getHelper in onCreate.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Superclass back handling runs first; then "fb" shows the Facebook interstitial from the
        // interstitialAd field, while "admob" and every other configured value fall back to AdMob.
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
