/*
 * Shows a form of sixteen text fields for a HealthandHygiene wallet entry, and stores it as a new
 * row, updates it or deletes it through an ORMLite Dao. onCreate wires the views, then takes the
 * database helper and Dao. When the launching intent carries an entry under
 * action_get_health-and_hygiene_detail, onCreate copies that entry into the fields, and
 * onCreateOptionsMenu checks the same extra to show edit and delete in place of done. Before any
 * write, validateInputs requires eleven fields and a URL that matches Patterns.WEB_URL, and then
 * the inputs are copied into the shared healthAndHygiene object. A successful write returns
 * RESULT_OK with a boolean extra naming the action, and onDestroy releases the helper.
 */
package com.midaza.safefolder.securefolder.wallet;

import android.app.Activity;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import c.k.f.c0.j_2;
import app.handlers.FaceDownSensorActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.wallet.listeners.HealthHygieneDeleteListener;
import app.wallet.listeners.HealthHygieneDialogDismissListener;
import app.wallet.listeners.HealthHygieneConfigListener;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.HealthandHygiene;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class AddEditHealthAndHygieneDetailActivity extends FaceDownSensorActivity {
    public EditText cardTitleInput;
    public EditText idNumberInput;
    public EditText bloodGroupInput;
    public EditText planInput;
    public EditText telephoneInput;
    public EditText infectionAllergyInput;
    public EditText healthNumberInput;
    public EditText emergencyNumberInput;
    public EditText urlInput;
    public EditText usernameInput;
    public EditText passwordInput;
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;
    public LinearLayout bannerContainer;
    public FrameLayout admobBannerContainer;
    /**
     * One instance shared by the add and edit paths, filled from the inputs right before each
     * write. The entry passed in the intent is never stored here.
     */
    public final HealthandHygiene healthAndHygiene = new HealthandHygiene();
    /**
     * Starts null, so the null check in onCreate takes a helper on first creation. onDestroy nulls
     * it again after releasing, so each helper taken is released once.
     */
    public DatabaseHelper databaseHelper = null;
    public InterstitialAd interstitialAd;
    /**
     * Delete confirmation dialog. It is public like the other fields, so the listeners given this
     * activity can reach it.
     */
    public AlertDialog dialog;
    public j_2 adManager;
    public Dao<HealthandHygiene, Integer> dao;

    //clear all fields of layout
    public final void clearFields() {
        // Runs only after a write succeeds, so any failed create or update keeps the typed values
        // on screen.
        cardTitleInput.setText("");
        idNumberInput.setText("");
        bloodGroupInput.setText("");
        planInput.setText("");
        telephoneInput.setText("");
        infectionAllergyInput.setText("");
        healthNumberInput.setText("");
        emergencyNumberInput.setText("");
        urlInput.setText("");
        usernameInput.setText("");
        passwordInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    public final void readInputs() {
        Intent i = getIntent();
        // Edit path only: the id comes from the action_getid_health_hygiene extra and defaults to
        // 0 when that extra is absent. So dao.update is keyed by this id, not by anything read
        // from the entry that filled the form.
        healthAndHygiene.setId(i.getIntExtra("action_getid_health_hygiene", 0));
        // All sixteen inputs are copied, the five custom ones included, so the update carries the
        // current text of every field, empty ones as empty strings.
        healthAndHygiene.cardTitle = cardTitleInput.getText().toString();
        healthAndHygiene.idNumber = idNumberInput.getText().toString();
        healthAndHygiene.bloodGroup = bloodGroupInput.getText().toString();
        healthAndHygiene.plan = planInput.getText().toString();
        healthAndHygiene.telephone = telephoneInput.getText().toString();
        healthAndHygiene.infectionAllergy = infectionAllergyInput.getText().toString();
        healthAndHygiene.healthNumber = healthNumberInput.getText().toString();
        healthAndHygiene.emergencyNumber = emergencyNumberInput.getText().toString();
        healthAndHygiene.url = urlInput.getText().toString();
        healthAndHygiene.username = usernameInput.getText().toString();
        healthAndHygiene.password = passwordInput.getText().toString();
        healthAndHygiene.custom1 = custom1Input.getText().toString();
        healthAndHygiene.custom2 = custom2Input.getText().toString();
        healthAndHygiene.custom3 = custom3Input.getText().toString();
        healthAndHygiene.custom4 = custom4Input.getText().toString();
        healthAndHygiene.custom5 = custom5Input.getText().toString();
    }

    // fields check ( not empty )
    // required fields are:-
    // Card title , Id number , Blood group , Plan , Telephone ,
    // Infection or Allergy , Health Insurance number , Emergency number ,
    // Username , password , URL
    public final boolean validateInputs() {
        // Checks stop at the first failing field, so only one error shows at a time. For example,
        // with both card title and URL empty, only the card title gets the error and focus. The
        // order differs from the layout: username and password are checked before URL. The five
        // custom fields are never checked.
        if (DebugLog.isEmpty(cardTitleInput)) {
            cardTitleInput.setError(getString(R.string.err_msg_cardTitle));
            cardTitleInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(idNumberInput)) {
            idNumberInput.setError(getString(R.string.err_msg_idNumber));
            idNumberInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(bloodGroupInput)) {
            bloodGroupInput.setError(getString(R.string.err_msg_bloodGroup));
            bloodGroupInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(planInput)) {
            planInput.setError(getString(R.string.err_msg_plan));
            planInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(telephoneInput)) {
            telephoneInput.setError(getString(R.string.err_msg_telephone));
            telephoneInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(infectionAllergyInput)) {
            infectionAllergyInput.setError
                    (getString(R.string.err_msg_infectionAllergy));
            infectionAllergyInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(healthNumberInput)) {
            healthNumberInput.setError(getString(R.string.err_msg_healthNumber));
            healthNumberInput.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(emergencyNumberInput)) {
            emergencyNumberInput.setError(getString(R.string.err_msg_emergencyNumber));
            emergencyNumberInput.requestFocus();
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
        // An empty URL is reported before the pattern test, and both failures show the same
        // message.
        if (DebugLog.isEmpty(urlInput)) {
            urlInput.setError(getString(R.string.err_msg_url));
            urlInput.requestFocus();
            return false;
        }
        // matches() needs the whole text to fit Patterns.WEB_URL, so text containing a space, such
        // as two words, fails even when one word on its own looks like a link.
        if (!Patterns.WEB_URL.matcher(urlInput.getText().toString()).matches()) {
            urlInput.setError(getString(R.string.err_msg_url));
            urlInput.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The network name is read again for each comparison. Both admob and any value other than
        // fb lead to the AdMob interstitial.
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
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_add_edit_health_and_hygiene_detail);

        FacebookAdHelper.setupToolbar(this, getResources().
                getString(R.string.title_healthAndHygiene));

        adManager = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        admobBannerContainer = (FrameLayout) findViewById(R.id.banner_admob);
        // The banner containers are looked up before this listener is registered with the
        // activity. The listener receives the activity, whose banner fields are public.
        adManager.a().addOnCompleteListener(this, new HealthHygieneConfigListener(this));

        cardTitleInput = (EditText) findViewById(R.id.editText_card_title);
        idNumberInput = (EditText) findViewById(R.id.editText_id_number);
        bloodGroupInput = (EditText) findViewById(R.id.editText_blood_group);
        planInput = (EditText) findViewById(R.id.editText_plan);
        telephoneInput = (EditText) findViewById(R.id.editText_telephone);
        infectionAllergyInput = (EditText) findViewById(R.id.editText_infection_allergy);
        healthNumberInput = (EditText) findViewById(R.id.editText_health_number);
        emergencyNumberInput = (EditText) findViewById(R.id.editText_emergency_number);
        urlInput = (EditText) findViewById(R.id.editText_url);
        usernameInput = (EditText) findViewById(R.id.editText_username);
        passwordInput = (EditText) findViewById(R.id.editText_password);
        custom1Input = (EditText) findViewById(R.id.editText_custom1);
        custom2Input = (EditText) findViewById(R.id.editText_custom2);
        custom3Input = (EditText) findViewById(R.id.editText_custom3);
        custom4Input = (EditText) findViewById(R.id.editText_custom4);
        custom5Input = (EditText) findViewById(R.id.editText_custom5);

        // Taken only when none is held, so the single release in onDestroy matches one getHelper.
        // This runs after the views are found and before the Dao is read from it.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // Both write paths use this Dao, so it must be set before any menu action runs.
        dao = databaseHelper.getHealthandHygieneDao();

        // Keeps the soft keyboard hidden when the window gains focus, even though the form opens
        // on text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                        SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //Get value from intent and set
        // in inputs /fields of layout
        if (getIntent().getSerializableExtra("action_get_health-and_hygiene_detail") != null) {
            // This local shadows the healthAndHygiene field. The passed entry only fills the
            // views, and the field stays untouched until a write.
            HealthandHygiene healthAndHygiene = (HealthandHygiene)
                    getIntent().getSerializableExtra("action_get_health-and_hygiene_detail");
            cardTitleInput.setText(healthAndHygiene.cardTitle);
            idNumberInput.setText(healthAndHygiene.idNumber);
            bloodGroupInput.setText(healthAndHygiene.bloodGroup);
            planInput.setText(healthAndHygiene.plan);
            telephoneInput.setText(healthAndHygiene.telephone);
            infectionAllergyInput.setText(healthAndHygiene.infectionAllergy);
            healthNumberInput.setText(healthAndHygiene.healthNumber);
            emergencyNumberInput.setText(healthAndHygiene.emergencyNumber);
            urlInput.setText(healthAndHygiene.url);
            usernameInput.setText(healthAndHygiene.username);
            passwordInput.setText(healthAndHygiene.password);
            custom1Input.setText(healthAndHygiene.custom1);
            custom2Input.setText(healthAndHygiene.custom2);
            custom3Input.setText(healthAndHygiene.custom3);
            custom4Input.setText(healthAndHygiene.custom4);
            custom5Input.setText(healthAndHygiene.custom5);
        }
    }

    // Change menu icon according to action
    // If there is info in list item
    // done icon- invisible
    // edit / delete icon -visible
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // Done hidden and edit and delete shown mark edit mode. Without the extra, the items keep
        // their wallet_menu visibility.
        if (getIntent().getSerializableExtra("action_get_health-and_hygiene_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check pairs this single release with the getHelper call in onCreate. Nulling
        // the field turns a repeat into a no-op.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        switch (menu.getItemId()) {
            case R.id.done:
                if (validateInputs()) {
                    // Add path: this copy matches readInputs except that no id is set before
                    // create.
                    healthAndHygiene.cardTitle = cardTitleInput.getText().toString();
                    healthAndHygiene.idNumber = idNumberInput.getText().toString();
                    healthAndHygiene.bloodGroup = bloodGroupInput.getText().toString();
                    healthAndHygiene.plan = planInput.getText().toString();
                    healthAndHygiene.telephone = telephoneInput.getText().toString();
                    healthAndHygiene.infectionAllergy = infectionAllergyInput.getText().toString();
                    healthAndHygiene.healthNumber = healthNumberInput.getText().toString();
                    healthAndHygiene.emergencyNumber = emergencyNumberInput.getText().toString();
                    healthAndHygiene.url = urlInput.getText().toString();
                    healthAndHygiene.username = usernameInput.getText().toString();
                    healthAndHygiene.password = passwordInput.getText().toString();
                    healthAndHygiene.custom1 = custom1Input.getText().toString();
                    healthAndHygiene.custom2 = custom2Input.getText().toString();
                    healthAndHygiene.custom3 = custom3Input.getText().toString();
                    healthAndHygiene.custom4 = custom4Input.getText().toString();
                    healthAndHygiene.custom5 = custom5Input.getText().toString();
                    try {
                        // The form is cleared and the result returned only after create succeeds.
                        dao.create(healthAndHygiene);
                        clearFields();
                        // send result back to activity
                        Intent i = new Intent();
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // This extra tells the caller a row was added; the edit path sets
                        // action_edit_health_hygiene instead.
                        i.putExtra("action_add_health_hygiene", true);
                        setResult(Activity.RESULT_OK, i);
                        finish();

                    } catch (SQLException e) {
                        // On failure a short error toast appears and the screen stays open with
                        // the typed values.
                        e.printStackTrace();
                        Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            case R.id.edit:
                if (validateInputs()) {
                    readInputs();
                    try {
                        // Clear, result and finish sit inside the try, so a failed update skips
                        // all three and the form stays as typed.
                        dao.update(healthAndHygiene);
                        clearFields();
                        Intent i = new Intent();
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        i.putExtra("action_edit_health_hygiene", true);
                        setResult(Activity.RESULT_OK, i);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                }

                return true;
            case R.id.delete:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.
                        Builder(this);
                View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                alertDialogBuilder.setView(view);
                TextView title = (TextView) view.findViewById(R.id.text_title);
                TextView ok = (TextView) view.findViewById(R.id.text_ok);
                TextView cancel = (TextView) view.findViewById(R.id.text_close);
                TextView msg = (TextView) view.findViewById(R.id.text_data);

                title.setText("Remove data");
                msg.setText(getResources().getString(R.string.delete_msg));
                // The ok and cancel listeners each receive this activity, whose public dialog and
                // dao fields hold the dialog built below and the Dao.
                ok.setOnClickListener(new HealthHygieneDeleteListener
                        (AddEditHealthAndHygieneDetailActivity.this));
                cancel.setOnClickListener(new HealthHygieneDialogDismissListener(this));
                dialog = alertDialogBuilder.create();
                // Not cancelable, so back presses and outside touches leave the dialog open. Only
                // the ok and cancel views have listeners attached here.
                dialog.setCancelable(false);
                DebugLog.setWindowBackground(0, (dialog.getWindow()));
                ( dialog.getWindow() ).setGravity(Gravity.CENTER);
                dialog.show();

                return true;
            case android.R.id.home:
                // The toolbar up arrow takes the same path as the back key, ad included, then
                // falls through to the superclass call below.
                onBackPressed();
                break;
        }

        // Reached for the home item and any id not listed. Every other case returns true itself.
        return super.onOptionsItemSelected(menu);
    }

    @Override
    public void onPause() {
        // Only delegates to the superclass.
        super.onPause();
    }
}
