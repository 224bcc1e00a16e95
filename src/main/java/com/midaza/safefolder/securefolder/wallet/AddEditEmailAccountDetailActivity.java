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
import app.wallet.listeners.EmailAccountDeleteClickListener;
import app.wallet.listeners.EmailAccountDismissListener;
import app.wallet.listeners.EmailAccountConfigAdListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.EmailAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import app.util.DebugLog;

public class AddEditEmailAccountDetailActivity extends FaceDownSensorActivity {

    /**
     * Single record reused for both create and update. Its fields are overwritten from the inputs
     * on each save, and on the edit path its id is also overwritten from the intent.
     */
    public final EmailAccount emailAccount = new EmailAccount();
    /**
     * DAO keyed by an Integer id, obtained from databaseHelper in onCreate. It must exist before
     * the done or edit menu items run.
     */
    public Dao<EmailAccount, Integer> emailAccountDao;
    /**
     * Set in onCreate and cleared in onDestroy right after the release, so a repeated onDestroy
     * does not release it again.
     */
    public DatabaseHelper databaseHelper;

    /**
     * Sixteen inputs bound in onCreate. Eleven must be non-empty to save, while custom1 to custom5
     * may stay blank.
     */
    public EditText titleInput;
    public EditText typeInput;
    public EditText userIdInput;
    public EditText passwordInput;
    public EditText websiteInput;
    public EditText serverInput;
    /**
     * Port and usesSSL are plain text fields. They are only checked for emptiness, never parsed,
     * so any non-empty text is stored as typed.
     */
    public EditText portInput;
    public EditText usesSslInput;
    public EditText authenticationMethodInput;
    public EditText providerInput;
    public EditText noteInput;
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;
    /**
     * Held as a field so the dialog outlives onOptionsItemSelected and stays reachable through the
     * activity that the delete and dismiss listeners are given.
     */
    public AlertDialog deleteDialog;

    /**
     * Passed to FacebookAdHelper.showInterstitial from onBackPressed when the ad network is fb.
     */
    public InterstitialAd interstitialAd;
    public FrameLayout admobBanner;
    public LinearLayout bannerContainer;
    public j_2 adManager;


    /**
     * Empties every input right before finish on a successful save. The emailAccount record keeps
     * the values already copied into it.
     */
    public final void clearFields() {
        titleInput.setText("");
        typeInput.setText("");
        userIdInput.setText("");
        passwordInput.setText("");
        websiteInput.setText("");
        serverInput.setText("");
        portInput.setText("");
        usesSslInput.setText("");
        authenticationMethodInput.setText("");
        providerInput.setText("");
        noteInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    /**
     * Edit-path copy of the inputs into emailAccount. The id is the int extra
     * action_getid_email_account, or 0 if the extra is missing, and Dao.update then targets the
     * row with that id. Text is copied verbatim, with no trimming.
     */
    public final void readInputs() {
        Intent i = getIntent();
        emailAccount.setId(i.getIntExtra("action_getid_email_account", 0));
        emailAccount.title = titleInput.getText().toString();
        emailAccount.type = typeInput.getText().toString();
        emailAccount.userId = userIdInput.getText().toString();
        emailAccount.password = passwordInput.getText().toString();
        emailAccount.website = websiteInput.getText().toString();
        emailAccount.server = serverInput.getText().toString();
        emailAccount.port = portInput.getText().toString();
        emailAccount.usesSSL = usesSslInput.getText().toString();
        emailAccount.authenticationMethod = authenticationMethodInput.getText().toString();
        emailAccount.provider = providerInput.getText().toString();
        emailAccount.note = noteInput.getText().toString();
        emailAccount.custom1 = custom1Input.getText().toString();
        emailAccount.custom2 = custom2Input.getText().toString();
        emailAccount.custom3 = custom3Input.getText().toString();
        emailAccount.custom4 = custom4Input.getText().toString();
        emailAccount.custom5 = custom5Input.getText().toString();
    }

    /**
     * Walks the required inputs in screen order and stops at the first empty one, showing its
     * error string and moving focus there, so only that field is flagged per tap. For example,
     * with title filled and type blank, type gets err_msg_type and the method returns false. It
     * returns true only when every check passes.
     */
    public final boolean validateInputs() {

        if (DebugLog.isEmpty(titleInput)) {
            titleInput.setError(getString(R.string.err_msg_title));
            titleInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(typeInput)) {
            typeInput.setError(getString(R.string.err_msg_type));
            typeInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(userIdInput)) {
            userIdInput.setError(getString(R.string.err_msg_userId));
            userIdInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(passwordInput)) {
            passwordInput.setError(getString(R.string.err_msg_password));
            passwordInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(websiteInput)) {
            websiteInput.setError(getString(R.string.err_msg_website));
            websiteInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(websiteInput)) {
            websiteInput.setError(getString(R.string.err_msg_website));
            websiteInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(serverInput)) {
            serverInput.setError(getString(R.string.err_msg_server));
            serverInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(portInput)) {
            portInput.setError(getString(R.string.err_msg_port));
            portInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(usesSslInput)) {
            usesSslInput.setError(getString(R.string.err_msg_usesSSL));
            usesSslInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(authenticationMethodInput)) {
            authenticationMethodInput.setError(getString(R.string.err_msg_authenticationMethod));
            authenticationMethodInput.requestFocus();
            return false;
        }

        if (DebugLog.isEmpty(providerInput)) {
            providerInput.setError(getString(R.string.err_msg_provider));
            providerInput.requestFocus();
            return false;
        }

        // Note is required here as well, so a record cannot be saved with an empty note.
        if (DebugLog.isEmpty(noteInput)) {
            noteInput.setError(getString(R.string.err_msg_note));
            noteInput.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * The base back handling runs first, then an interstitial from the network that AdConfigHelper
     * reports. "admob" and "fb" choose their helper, and any other value uses AdMob.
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
        emailAccountDao = databaseHelper.getEmailAccountDao();
        AuthByFingerPrint.configureStatusBar(this);
        // The layout must be in place before the findViewById calls that follow, or they would not
        // find these views.
        setContentView(R.layout.activity_add_edit_email_account_detail);
        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_emailAccount));
        adManager = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        admobBanner = findViewById(R.id.banner_admob);
        // Registered after both banner fields are assigned. The listener is constructed with this
        // activity.
        adManager.a().addOnCompleteListener(AddEditEmailAccountDetailActivity.this, new EmailAccountConfigAdListener(AddEditEmailAccountDetailActivity.this));

        titleInput = findViewById(R.id.editText_title);
        typeInput = findViewById(R.id.editText_type);
        userIdInput = findViewById(R.id.editText_user_id);
        passwordInput = findViewById(R.id.editText_password);
        websiteInput = findViewById(R.id.editText_website);
        serverInput = findViewById(R.id.editText_server);
        portInput = findViewById(R.id.editText_port);
        usesSslInput = findViewById(R.id.editText_usesSSL);
        authenticationMethodInput = findViewById(R.id.editText_authentication_method);
        providerInput = findViewById(R.id.editText_provider);
        noteInput = findViewById(R.id.editText_note);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);

        // The soft keyboard stays hidden when the screen opens, even if an input has focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A serialized EmailAccount under action_get_email_account_detail switches the screen to
        // edit mode and prefills every input from it. onCreateOptionsMenu reads the same extra to
        // choose the menu items.
        if (getIntent().getSerializableExtra("action_get_email_account_detail") != null) {
            EmailAccount model = (EmailAccount) getIntent().getSerializableExtra("action_get_email_account_detail");

            titleInput.setText(model.title);
            typeInput.setText(model.type);
            userIdInput.setText(model.userId);
            passwordInput.setText(model.password);
            websiteInput.setText(model.website);
            serverInput.setText(model.server);
            portInput.setText(model.port);
            usesSslInput.setText(model.usesSSL);
            authenticationMethodInput.setText(model.authenticationMethod);
            providerInput.setText(model.provider);
            noteInput.setText(model.note);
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
        // With the detail extra present, done is hidden and edit and delete appear. Otherwise the
        // visibility from wallet_menu is kept.
        if (getIntent().getSerializableExtra("action_get_email_account_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            // The up arrow goes through onBackPressed, so the interstitial shows as it does for
            // the back key. The break then reaches the super call at the end.
            case android.R.id.home:
                onBackPressed();
                break;


            case R.id.done:
                // Create path. If validation fails, nothing is saved and true is still returned so
                // the tap counts as handled.
                if (validateInputs()) {
                    emailAccount.title = titleInput.getText().toString();
                    emailAccount.type = typeInput.getText().toString();
                    emailAccount.userId = userIdInput.getText().toString();
                    emailAccount.password = passwordInput.getText().toString();
                    emailAccount.website = websiteInput.getText().toString();
                    emailAccount.server = serverInput.getText().toString();
                    emailAccount.port = portInput.getText().toString();
                    emailAccount.usesSSL = usesSslInput.getText().toString();
                    emailAccount.authenticationMethod = authenticationMethodInput.getText().toString();
                    emailAccount.provider = providerInput.getText().toString();
                    emailAccount.note = noteInput.getText().toString();
                    emailAccount.custom1 = custom1Input.getText().toString();
                    emailAccount.custom2 = custom2Input.getText().toString();
                    emailAccount.custom3 = custom3Input.getText().toString();
                    emailAccount.custom4 = custom4Input.getText().toString();
                    emailAccount.custom5 = custom5Input.getText().toString();
                    // On an SQLException only the stack trace is printed. clearFields and finish
                    // sit after create in the try, so the screen keeps the user's text.
                    try {
                        emailAccountDao.create(emailAccount);
                        clearFields();
                        // The caller is told of the insert through RESULT_OK and the boolean extra
                        // action_add_email_account set to true.
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_email_account", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            case R.id.edit:
                // Edit path. readInputs fills the record and also sets the id from the intent, so
                // update overwrites the existing row instead of adding one.
                if (validateInputs()) {
                    readInputs();
                    try {
                        emailAccountDao.update(emailAccount);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        return true;
                    }
                    clearFields();
                    Intent newIntent = new Intent();
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // The caller receives RESULT_OK with action_edit_email_account set to true.
                    newIntent.putExtra("action_edit_email_account", true);
                    setResult(RESULT_OK, newIntent);
                    finish();
                }
                return true;

            case R.id.delete:
            {
                // Confirmation dialog inflated from alert_dialog_main. This method removes nothing
                // itself; it only attaches listeners built with this activity to the ok and close
                // texts.
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(this);
                final View dialogLayout = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(dialogLayout);
                TextView titleText = dialogLayout.findViewById(R.id.text_title);
                TextView okText = dialogLayout.findViewById(R.id.text_ok);
                TextView closeText = dialogLayout.findViewById(R.id.text_close);
                TextView dataText = dialogLayout.findViewById(R.id.text_data);

                titleText.setText("Remove data");
                // The body text comes from R.string.delete_msg, while the title is set directly as
                // a literal string.
                dataText.setText(getResources().getString(R.string.delete_msg));
                okText.setOnClickListener(new EmailAccountDeleteClickListener(this));
                closeText.setOnClickListener(new EmailAccountDismissListener(this));

                deleteDialog = builder.create();
                // Back presses and outside taps do not close the dialog, so the ok and close texts
                // are the way out of it.
                deleteDialog.setCancelable(false);
                DebugLog.setWindowBackground(0, deleteDialog.getWindow());
                deleteDialog.getWindow().setGravity(Gravity.CENTER);
                deleteDialog.show();
            }
            return true;
        }

        // Reached by home after its break, and by any menu item not handled above.
        return super.onOptionsItemSelected(menuItem);
    }

}
