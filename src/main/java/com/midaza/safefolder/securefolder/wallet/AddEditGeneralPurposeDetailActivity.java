/*
 * Shows a form of a title and seven custom text fields for a GeneralPurpose wallet entry, and
 * either stores it as a new row or updates or deletes an existing one through an ORMLite Dao.
 * onCreate takes the database helper and Dao and wires the views. When the launching intent
 * carries an entry under action_get_general_purpose_detail, onCreate copies it into the fields,
 * and onCreateOptionsMenu uses the same extra to switch the menu from add mode to edit mode.
 * onOptionsItemSelected validates the title, copies the fields into the shared generalPurpose
 * object and writes it, then returns RESULT_OK with a boolean extra naming the action. The helper
 * taken in onCreate is released once in onDestroy.
 */
package com.midaza.safefolder.securefolder.wallet;

import android.app.Activity;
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
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.wallet.listeners.GeneralPurposeDeleteClickListener;
import app.wallet.listeners.GeneralPurposeCancelClickListener;
import app.wallet.listeners.GeneralPurposeAdsListener;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.GeneralPurpose;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class AddEditGeneralPurposeDetailActivity extends FaceDownSensorActivity {
    public EditText titleInput;
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;
    public EditText custom6Input;
    public EditText custom7Input;
    /**
     * One instance shared by the done and edit paths. It is filled from the inputs just before
     * each write, never from the entry passed in the intent.
     */
    public final GeneralPurpose generalPurpose = new GeneralPurpose();
    /**
     * Null until onCreate and set back to null in onDestroy, so the release in onDestroy happens
     * once per helper taken.
     */
    public DatabaseHelper databaseHelper = null;
    public Dao<GeneralPurpose, Integer> dao;
    /**
     * Holds the delete confirmation built in onOptionsItemSelected. It is public like the other
     * fields, so the listeners that are handed this activity can reach it.
     */
    public AlertDialog dialog;
    public LinearLayout bannerContainer;
    public FrameLayout admobBannerContainer;
    public InterstitialAd interstitialAd;
    public j_2 adConfigViewModel;



    //clear all fields of layout
    public final void clearFields() {
        // Runs only after a successful write, so a failed create or update leaves the user's text
        // in place.
        titleInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
        custom6Input.setText("");
        custom7Input.setText("");
    }

    /**
     * Used by the edit path. Unlike the done path, it also sets the id, taken from the
     * action_getid_general_purpose extra, so dao.update is keyed by that id. When the extra is
     * missing the id becomes 0; for example, an intent with only the detail extra leads to an
     * update keyed by id 0.
     */
    public final void readInputs() {
        Intent i = getIntent();
        generalPurpose.setId(i.getIntExtra("action_getid_general_purpose", 0));
        generalPurpose.title = titleInput.getText().toString();
        generalPurpose.custom1 = custom1Input.getText().toString();
        generalPurpose.custom2 = custom2Input.getText().toString();
        generalPurpose.custom3 = custom3Input.getText().toString();
        generalPurpose.custom4 = custom4Input.getText().toString();
        generalPurpose.custom5 = custom5Input.getText().toString();
        generalPurpose.custom6 = custom6Input.getText().toString();
        generalPurpose.custom7 = custom7Input.getText().toString();
    }

    // field check ( not empty ) required field is :- title.
    public final boolean validateInputs() {
        // The title is the only required field. On failure the field shows the error text and
        // takes focus, and the caller skips the write because false is returned.
        if (DebugLog.isEmpty(titleInput)) {
            titleInput.setError(getString(R.string.err_msg_title));
            titleInput.requestFocus();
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
        // Taken once the screen has a context; onDestroy hands the helper back.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        dao = databaseHelper.getGeneralPurposeDao();
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_add_edit_general_purpose_detail);

        FacebookAdHelper.setupToolbar(this,
                getResources().getString(R.string.title_generalPurpose));

        adConfigViewModel = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        admobBannerContainer = (FrameLayout) findViewById(R.id.banner_admob);
        // The two banner containers are looked up before the listener is registered with this
        // activity. The listener receives the activity, whose banner fields are public.
        adConfigViewModel.a().addOnCompleteListener(this, new GeneralPurposeAdsListener(this));

        titleInput = (EditText) findViewById(R.id.editText_title);
        custom1Input = (EditText) findViewById(R.id.editText_custom1);
        custom2Input = (EditText) findViewById(R.id.editText_custom2);
        custom3Input = (EditText) findViewById(R.id.editText_custom3);
        custom4Input = (EditText) findViewById(R.id.editText_custom4);
        custom5Input = (EditText) findViewById(R.id.editText_custom5);
        custom6Input = (EditText) findViewById(R.id.editText_custom6);
        custom7Input = (EditText) findViewById(R.id.editText_custom7);

        // Keeps the soft keyboard hidden when the window gains focus, even though the screen opens
        // on text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //Get value from intent and set
        // in inputs /fields of layout
        if (getIntent().getSerializableExtra("action_get_general_purpose_detail") != null) {
            GeneralPurpose generalPurpose = (GeneralPurpose) getIntent().getSerializableExtra("action_get_general_purpose_detail");
            titleInput.setText(generalPurpose.title);
            custom1Input.setText(generalPurpose.custom1);
            custom2Input.setText(generalPurpose.custom2);
            custom3Input.setText(generalPurpose.custom3);
            custom4Input.setText(generalPurpose.custom4);
            custom5Input.setText(generalPurpose.custom5);
            custom6Input.setText(generalPurpose.custom6);
            custom7Input.setText(generalPurpose.custom7);
        }
    }

    // Change menu icon according to action
    // If there is info in list item
    // done icon- invisible
    // edit / delete icon -visible
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // Tests the same extra as onCreate, so the menu mode and the filled form always agree.
        // Without the extra, the items keep the visibility given in wallet_menu.
        if (getIntent().getSerializableExtra("action_get_general_purpose_detail") != null) {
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
        // the field turns a second pass into a no-op.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        switch (menu.getItemId()) {
            // Add path: the copy below matches readInputs except that no id is set before create.
            case R.id.done:
                if (validateInputs()) {
                    generalPurpose.title = titleInput.getText().toString();
                    generalPurpose.custom1 = custom1Input.getText().toString();
                    generalPurpose.custom2 = custom2Input.getText().toString();
                    generalPurpose.custom3 = custom3Input.getText().toString();
                    generalPurpose.custom4 = custom4Input.getText().toString();
                    generalPurpose.custom5 = custom5Input.getText().toString();
                    generalPurpose.custom6 = custom6Input.getText().toString();
                    generalPurpose.custom7 = custom7Input.getText().toString();
                    try {
                        // The form is cleared and the result sent only after create succeeds. On
                        // SQLException the trace is printed and the screen stays open with the
                        // user's text.
                        dao.create(generalPurpose);
                        clearFields();
                        // send result back to activity
                        Intent i = new Intent();
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // The caller tells an add from an edit by which boolean extra is present:
                        // action_add_general_purpose here, action_edit_general_purpose in the edit
                        // case.
                        i.putExtra("action_add_general_purpose", true);
                        setResult(Activity.RESULT_OK, i);
                        finish();

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case R.id.edit:
                if (validateInputs()) {
                    readInputs();
                    try {
                        dao.update(generalPurpose);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // Returning here skips the clear and finish below, so a failed update
                        // leaves the form as typed.
                        return true;
                    }
                    clearFields();
                    Intent i = new Intent();
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    i.putExtra("action_edit_general_purpose", true);
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }
                return true;
            case R.id.delete:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                alertDialogBuilder.setView(view);
                TextView title = (TextView) view.findViewById(R.id.text_title);
                TextView ok = (TextView) view.findViewById(R.id.text_ok);
                TextView cancel = (TextView) view.findViewById(R.id.text_close);
                TextView msg = (TextView) view.findViewById(R.id.text_data);

                title.setText("Remove data");
                msg.setText(getResources().getString(R.string.delete_msg));
                ok.setOnClickListener(new GeneralPurposeDeleteClickListener(AddEditGeneralPurposeDetailActivity.this));
                cancel.setOnClickListener(new GeneralPurposeCancelClickListener(this));
                dialog = alertDialogBuilder.create();
                // Not cancelable, so back presses and outside touches leave the dialog open. The
                // ok and cancel views carry the only listeners attached here, and each is given
                // this activity.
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
