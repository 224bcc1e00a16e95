/*
 * Provides a form for creating, editing or deleting one License row stored through an ORMLite Dao.
 * onCreate opens the database helper, wires the ad banner views and the seventeen text inputs,
 * and, when the launching intent carries a License under "action_get_license_detail", fills the
 * inputs from it. That same extra later makes the menu hide Done and show Edit and Delete. Done
 * and Edit both run validateInputs first, copy the inputs into the shared license field, then
 * create or update the row and finish with RESULT_OK and a boolean extra telling the caller which
 * action happened. Delete opens a non-cancelable confirmation dialog whose buttons are handled by
 * separate listener classes, and onDestroy releases the helper taken in onCreate.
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
import app.util.DebugLog;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;
import app.wallet.listeners.LicenseDeleteClickListener;
import app.wallet.listeners.LicenseDismissClickListener;
import app.wallet.listeners.LicenseConfigAdListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.License;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class AddEditLicenseDetailActivity extends FaceDownSensorActivity {

    /**
     * Single License instance reused by the Done and Edit paths; each save overwrites all its text
     * fields from the inputs right before the Dao call, so it holds no state the user can see
     * between saves.
     */
    public final License license = new License();
    /**
     * All inputs below are bound in onCreate after setContentView; clearInputs,
     * fillLicenseFromInputs, validateInputs and the save paths dereference them, so none of those
     * may run before onCreate.
     */
    public EditText licenseNameInput;
    public EditText licenseHolderInput;
    public EditText idNumberInput;
    public EditText cityLocationInput;
    public EditText dateIssuedInput;
    public EditText expirationDateInput;
    public EditText nicInput;
    public EditText stateProvinceInput;
    public EditText licenseClassInput;
    public EditText phoneNumberInput;
    public EditText addressInput;
    public EditText urlInput;
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;
    /**
     * Confirmation dialog from the Delete action, kept in a public field so code that is handed
     * this activity, such as the delete and dismiss listeners, can reach it; it stays null until
     * Delete is first chosen.
     */
    public AlertDialog dialog;
    /**
     * Taken from OpenHelperManager in onCreate and set back to null in onDestroy after release;
     * licenseDao is obtained from it and used for both create and update.
     */
    public DatabaseHelper databaseHelper;
    public Dao<License, Integer> licenseDao;
    public LinearLayout bannerContainer;
    /**
     * Assigned from FacebookAdHelper.getAdConfigViewModel in onCreate; its a() result is what
     * LicenseConfigAdListener is attached to.
     */
    public j_2 adHelper;
    public FrameLayout bannerAdmobContainer;
    // This Fb interstitial ad object
    public InterstitialAd interstitialAd;

    /**
     * Empties all seventeen inputs, the five custom ones included; the Done and Edit paths call it
     * only after their Dao call succeeds and just before finish.
     */
    public final void clearInputs() {
        licenseNameInput.setText("");
        licenseHolderInput.setText("");
        idNumberInput.setText("");
        cityLocationInput.setText("");
        dateIssuedInput.setText("");
        expirationDateInput.setText("");
        nicInput.setText("");
        stateProvinceInput.setText("");
        licenseClassInput.setText("");
        phoneNumberInput.setText("");
        addressInput.setText("");
        urlInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    /**
     * Copies every input into the shared license and sets its id from the launching intent, so
     * Dao.update on the Edit path targets that row. If the intent lacks "action_getid_license",
     * getIntExtra returns the default and the id becomes 0.
     */
    public final void fillLicenseFromInputs() {
        //retrieve the Id from the launching intent
        Intent intent = getIntent();
        license.setId(intent.getIntExtra("action_getid_license", 0));
        license.licenseName = licenseNameInput.getText().toString();
        license.licenseHolder = licenseHolderInput.getText().toString();
        license.idNumber = idNumberInput.getText().toString();
        license.cityLocation = cityLocationInput.getText().toString();
        license.dateIssued = dateIssuedInput.getText().toString();
        license.expirationDate = expirationDateInput.getText().toString();
        license.nic = nicInput.getText().toString();
        license.stateProvince = stateProvinceInput.getText().toString();
        license.licenseClass = licenseClassInput.getText().toString();
        license.phoneNumber = phoneNumberInput.getText().toString();
        license.address = addressInput.getText().toString();
        license.url = urlInput.getText().toString();
        license.custom1 = custom1Input.getText().toString();
        license.custom2 = custom2Input.getText().toString();
        license.custom3 = custom3Input.getText().toString();
        license.custom4 = custom4Input.getText().toString();
        license.custom5 = custom5Input.getText().toString();
    }

    /**
     * Checks the required inputs in a fixed order and stops at the first problem: that field gets
     * its error text and focus, and false is returned. For example, with the name filled and the
     * holder empty, only the holder shows an error even when later fields are empty too. The five
     * custom inputs are never checked, and the URL is the only field with a format rule.
     */
    public final boolean validateInputs() {
        if (DebugLog.isEmpty(licenseNameInput)) {
            licenseNameInput.setError(getString(R.string.err_msg_licenseName));
            licenseNameInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(licenseHolderInput)) {
            licenseHolderInput.setError(getString(R.string.err_msg_licenseHolder));
            licenseHolderInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(idNumberInput)) {
            idNumberInput.setError(getString(R.string.err_msg_idNumber));
            idNumberInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(cityLocationInput)) {
            cityLocationInput.setError(getString(R.string.err_msg_city));
            cityLocationInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(dateIssuedInput)) {
            dateIssuedInput.setError(getString(R.string.err_msg_issuingDate));
            dateIssuedInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(expirationDateInput)) {
            expirationDateInput.setError(getString(R.string.err_msg_expirationDate));
            expirationDateInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(nicInput)) {
            nicInput.setError(getString(R.string.err_msg_nicOrAnyDate));
            nicInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(stateProvinceInput)) {
            stateProvinceInput.setError(getString(R.string.err_msg_stateProvince));
            stateProvinceInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(licenseClassInput)) {
            licenseClassInput.setError(getString(R.string.err_msg_class));
            licenseClassInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(phoneNumberInput)) {
            phoneNumberInput.setError(getString(R.string.err_msg_phoneNumber));
            phoneNumberInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(addressInput)) {
            addressInput.setError(getString(R.string.err_msg_address));
            addressInput.requestFocus();
            return false;
        } else if (DebugLog.isEmpty(urlInput)) {
            urlInput.setError(getString(R.string.err_msg_url));
            urlInput.requestFocus();
            return false;
        } else if (!Patterns.WEB_URL.matcher(urlInput.getText().toString()).matches()) {
            urlInput.setError(getString(R.string.err_msg_url));
            urlInput.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * Lets the base class handle Back first, then shows an interstitial chosen by the configured
     * ad network; any value other than "admob" or "fb" falls back to the AdMob helper, and the
     * network is read once per comparison.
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
            FacebookAdHelper.showInterstitial(interstitialAd);

        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }

    /**
     * Order matters here: the Dao is obtained before any menu action can run, setContentView must
     * come before every findViewById, and the inputs must be bound before the edit prefill at the
     * end.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken once the screen has a context; onDestroy hands the helper back.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        licenseDao = databaseHelper.getLicenseDao();

        AuthByFingerPrint.configureStatusBar(this);


        setContentView(R.layout.activity_add_edit_license_detail);

        FacebookAdHelper.setupToolbar(this,
                getResources().getString(R.string.title_license));

        adHelper = FacebookAdHelper.getAdConfigViewModel();

        //Facebook
        AudienceNetworkAds.initialize(this);
        //Admob
        bannerContainer = findViewById(R.id.banner_container);
        bannerAdmobContainer = findViewById(R.id.banner_admob);
        // Hands completion handling to LicenseConfigAdListener, which receives this activity; both
        // banner container fields are assigned just above, before this registration.
        adHelper.a().addOnCompleteListener(this, new LicenseConfigAdListener(this));


        licenseNameInput = findViewById(R.id.editText_license_name);
        licenseHolderInput = findViewById(R.id.editText_license_holder);
        idNumberInput = findViewById(R.id.editText_id_number);
        cityLocationInput = findViewById(R.id.editText_city_location);
        dateIssuedInput = findViewById(R.id.editText_date_issued);
        expirationDateInput = findViewById(R.id.editText_expiration_date);
        nicInput = findViewById(R.id.editText_nic);
        stateProvinceInput = findViewById(R.id.editText_state);
        licenseClassInput = findViewById(R.id.editText_class);
        phoneNumberInput = findViewById(R.id.editText_phone_number);
        addressInput = findViewById(R.id.editText_address);
        urlInput = findViewById(R.id.editText_url);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);

        // To hide keyboard on create
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        //showing license
        if (getIntent().getSerializableExtra("action_get_license_detail") != null) {
           // Edit mode: the serializable extra is read once for the null test and again here, and
           // every field of the passed License, custom ones included, is copied into its input.
           // The row id is not taken from this object; fillLicenseFromInputs reads it from a
           // separate int extra.
           License editLicense = (License) getIntent().getSerializableExtra("action_get_license_detail");
            licenseNameInput.setText(editLicense.licenseName);
            licenseHolderInput.setText(editLicense.licenseHolder);
            idNumberInput.setText(editLicense.idNumber);
            cityLocationInput.setText(editLicense.cityLocation);
            dateIssuedInput.setText(editLicense.dateIssued);
            expirationDateInput.setText(editLicense.expirationDate);
            nicInput.setText(editLicense.nic);
            stateProvinceInput.setText(editLicense.stateProvince);
            licenseClassInput.setText(editLicense.licenseClass);
            phoneNumberInput.setText(editLicense.phoneNumber);
            addressInput.setText(editLicense.address);
            urlInput.setText(editLicense.url);
            custom1Input.setText(editLicense.custom1);
            custom2Input.setText(editLicense.custom2);
            custom3Input.setText(editLicense.custom3);
            custom4Input.setText(editLicense.custom4);
            custom5Input.setText(editLicense.custom5);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The same extra as in onCreate decides the mode: when present Done is hidden and Edit and
        // Delete are shown; otherwise the items keep the visibility defined in wallet_menu.
        getMenuInflater().inflate(R.menu.wallet_menu, menu);

        //hide add option and show edit one
        if (getIntent().getSerializableExtra("action_get_license_detail") != null) {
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
            // Releases the reference taken in onCreate. Nulling the field keeps the same
            // reference from being released twice.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // A break rather than a return, so after going back the call still reaches
                // super.onOptionsItemSelected and returns its result.
                onBackPressed();
                break;
            case R.id.done: {

                // On failed validation nothing is saved and the screen stays open showing the
                // error from validateInputs; true is still returned.
                if (validateInputs()) {
                    // Same copy as fillLicenseFromInputs except that the id is not set from the
                    // intent on this add path.
                    license.licenseName = licenseNameInput.getText().toString();
                    license.licenseHolder = licenseHolderInput.getText().toString();
                    license.idNumber = idNumberInput.getText().toString();
                    license.cityLocation = cityLocationInput.getText().toString();
                    license.dateIssued = dateIssuedInput.getText().toString();
                    license.expirationDate = expirationDateInput.getText().toString();
                    license.nic = nicInput.getText().toString();
                    license.stateProvince = stateProvinceInput.getText().toString();
                    license.licenseClass = licenseClassInput.getText().toString();
                    license.phoneNumber = phoneNumberInput.getText().toString();
                    license.address = addressInput.getText().toString();
                    license.url = urlInput.getText().toString();
                    license.custom1 = custom1Input.getText().toString();
                    license.custom2 = custom2Input.getText().toString();
                    license.custom3 = custom3Input.getText().toString();
                    license.custom4 = custom4Input.getText().toString();
                    license.custom5 = custom5Input.getText().toString();

                    // If create throws, the stack trace is printed and clearInputs, setResult and
                    // finish are all skipped, so the user keeps the form and its text.
                    try {
                        // save into database
                        licenseDao.create(license);

                        // clear inputs and return success
                        clearInputs();
                        Intent returnIntent = new Intent();
                        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // The caller can tell an add from an edit by which boolean extra is set:
                        // "action_add_license" here, "action_edit_license" on the Edit path.
                        returnIntent.putExtra("action_add_license", true);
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
                // Edit path: validate, copy the inputs plus the id from the intent, then update
                // the row with that id.
                if (validateInputs()) {
                    fillLicenseFromInputs();
                    try {
                        licenseDao.update(license);
                    }
                    catch (SQLException e) {
                        e.printStackTrace();
                        // Returning here keeps the inputs filled and the activity open after a
                        // failed update, since the clear, result and finish steps below are
                        // skipped.
                        return true;
                    }
                    clearInputs();
                    Intent returnIntent = new Intent();
                    returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    returnIntent.putExtra("action_edit_license", true);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
                return true;
            case R.id.delete:
                // Builds a custom confirmation dialog from alert_dialog_main; its text_ok view
                // serves as the delete button and text_close as the cancel button.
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
                delete_btn.setOnClickListener(new LicenseDeleteClickListener(this));
                cancel_btn.setOnClickListener(new LicenseDismissClickListener(this));

                dialog = builder.create();
                // Not cancelable, so Back and taps outside the dialog do not dismiss it.
                dialog.setCancelable(false);
                DebugLog.setWindowBackground(0,
                        dialog.getWindow());
                // Window settings are applied between create() and show(), once the dialog and its
                // window exist and before it appears.
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;
        }
        // Reached for the home item and any item not listed; Done, Edit and Delete return true on
        // their own.
        return super.onOptionsItemSelected(item);
    }

}
