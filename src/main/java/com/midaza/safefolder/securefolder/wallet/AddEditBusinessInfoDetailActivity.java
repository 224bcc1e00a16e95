/*
 * Adds or edits one business-info record through a form of twelve text fields, stored with an
 * ORMLite DAO. onCreate takes the database helper, binds the fields and, when the launching intent
 * carries a BusinessInfo under "action_get_business_info_detail", fills them from it.
 * onCreateOptionsMenu reads the same extra to show edit and delete instead of done. The done and
 * edit items run validateFields, copy the text into the shared businessInfo object, create or
 * update its row, then finish with RESULT_OK and a flag extra. Delete opens a non-cancelable
 * confirmation dialog, and onDestroy releases the helper taken in onCreate.
 */
package com.midaza.safefolder.securefolder.wallet;

import android.content.Intent;
import android.os.Bundle;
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
import app.wallet.listeners.BusinessInfoConfigListener;
import app.wallet.listeners.BusinessInfoDeleteListener;
import app.wallet.listeners.BusinessInfoDialogDismissListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.BusinessInfo;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class AddEditBusinessInfoDetailActivity extends FaceDownSensorActivity {

    /**
     * Set in onCreate from FacebookAdHelper.getAdConfigViewModel. The result of its a() call gets
     * a completion listener built with this activity.
     */
    public j_2 adHelper;
    /**
     * Handed to FacebookAdHelper.showInterstitial on back only when the configured ad network is
     * "fb".
     */
    public InterstitialAd interstitialAd;


    /**
     * Holds the delete confirmation built in onOptionsItemSelected. Being public, it is reachable
     * from the button listeners, which are constructed with this activity.
     */
    public AlertDialog dialog;
    /**
     * Both banner containers are looked up in onCreate after setContentView and before the config
     * listener is registered, so they are already set when that listener is built.
     */
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmobContainer;
    /**
     * One instance serves both the create path (done) and the update path (edit). Each path
     * overwrites its text fields from the form just before writing, so a save stores what the form
     * shows at that moment.
     */
    public final BusinessInfo businessInfo = new BusinessInfo();

    // The references to our fields
    public EditText companyName, businessStatus, establishedDate,
            mediaResponse, productRating, rating, rewards, custom1, custom2, custom3, custom4, custom5;

    /**
     * Non-null only between onCreate and onDestroy. The null check in onDestroy relies on this.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Taken from the helper in onCreate. The done path uses it to create a row and the edit path
     * to update one.
     */
    public Dao<BusinessInfo, Integer> businessInfoDao;

    /**
     * Empties all twelve fields, the optional custom ones included. The save paths call it only
     * after a successful write, just before finish.
     */
    public final void clearFields() {
        companyName.setText("");
        businessStatus.setText("");
        establishedDate.setText("");
        mediaResponse.setText("");
        productRating.setText("");
        rating.setText("");
        rewards.setText("");
        custom1.setText("");
        custom2.setText("");
        custom3.setText("");
        custom4.setText("");
        custom5.setText("");

    }


    /**
     * Prepares businessInfo for an update. The id comes from the "action_getid_business_info" int
     * extra and defaults to 0 when the caller put none, so with no extra the update targets id 0.
     */
    public final void saveFieldsToBusinessInfo() {

        Intent mIntent;
        mIntent = getIntent();

        businessInfo.setId(mIntent.getIntExtra(
                "action_getid_business_info", 0));
        businessInfo.companyName = companyName.getText().toString();
        businessInfo.businessStatus = businessStatus.getText().toString();
        businessInfo.establishedDate = establishedDate.getText().toString();
        businessInfo.mediaResponse = mediaResponse.getText().toString();
        businessInfo.productRating = productRating.getText().toString();
        businessInfo.rating = rating.getText().toString();
        businessInfo.rewards = rewards.getText().toString();

        // The custom fields are copied as they are, empty text included, because validateFields
        // does not check them.
        businessInfo.custom1 = custom1.getText().toString();
        businessInfo.custom2 = custom2.getText().toString();
        businessInfo.custom3 = custom3.getText().toString();
        businessInfo.custom4 = custom4.getText().toString();
        businessInfo.custom5 = custom5.getText().toString();

    }

    /**
     * Checks the seven required fields in a fixed order and stops at the first one
     * DebugLog.isEmpty reports. That field gets its error message and focus, and the method
     * returns false. Example: with company name filled and both business status and rating blank,
     * only business status is flagged; rating is checked on a later try. custom1 to custom5 are
     * not checked.
     */
    public final boolean validateFields() {
        if (DebugLog.isEmpty(companyName)) {
            companyName.setError(getString(R.string.err_msg_companyName));
            companyName.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(businessStatus)) {
            businessStatus.setError(getString(R.string.err_msg_businessStatus));
            businessStatus.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(establishedDate)) {
            establishedDate.setError(getString(R.string.err_msg_establishedDate));
            establishedDate.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(mediaResponse)) {
            mediaResponse.setError(getString(R.string.err_msg_mediaResponse));
            mediaResponse.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(productRating)) {
            productRating.setError(getString(R.string.err_msg_productRating));
            productRating.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(rating)) {
            rating.setError(getString(R.string.err_msg_rating));
            rating.requestFocus();
            return false;
        }
        if (DebugLog.isEmpty(rewards)) {
            rewards.setError(getString(R.string.err_msg_rewards));
            rewards.requestFocus();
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
     * than "admob" or "fb" takes the last branch, so AdMob is the default.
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
        businessInfoDao = databaseHelper.getBusinessInfoDao();
        AuthByFingerPrint.configureStatusBar(this);
        // The findViewById calls below need this layout set first; before it they find no views.
        setContentView(R.layout.activity_add_edit_business_info_detail);
        FacebookAdHelper.setupToolbar(this,getResources().getString(R.string.title_businessInfo));
        adHelper = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer   = findViewById(R.id.banner_container);
        bannerAdmobContainer = findViewById(R.id.banner_admob);
        adHelper.a().addOnCompleteListener(this, new BusinessInfoConfigListener(this));
        companyName = (EditText) findViewById(R.id.editText_company_name);
        businessStatus = (EditText) findViewById(R.id.editText_business_status);
        establishedDate = (EditText) findViewById(R.id.editText_established_date);
        mediaResponse = (EditText) findViewById(R.id.editText_media_response);
        productRating = (EditText) findViewById(R.id.editText_product_rating);
        rating = (EditText) findViewById(R.id.editText_rating);
        rewards = (EditText) findViewById(R.id.editText_rewards);
        custom1 = (EditText) findViewById(R.id.editText_custom1);
        custom2 = (EditText) findViewById(R.id.editText_custom2);
        custom3 = (EditText) findViewById(R.id.editText_custom3);
        custom4 = (EditText) findViewById(R.id.editText_custom4);
        custom5 = (EditText) findViewById(R.id.editText_custom5);

        // Keeps the soft keyboard hidden when the screen opens, even if a field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A non-null BusinessInfo extra means edit mode: the fields are filled from it, and the
        // same test in onCreateOptionsMenu switches the menu. Without the extra the form starts
        // empty for a new record.
        if (getIntent().getSerializableExtra("action_get_business_info_detail") != null) {

            // This object only fills the form. The object that gets saved is businessInfo, whose
            // id comes from the separate int extra read in saveFieldsToBusinessInfo.
            final BusinessInfo mBusinessInfo = (BusinessInfo) getIntent().getSerializableExtra("action_get_business_info_detail");

            companyName.setText(mBusinessInfo.companyName);
            businessStatus.setText(mBusinessInfo.businessStatus);
            establishedDate.setText(mBusinessInfo.establishedDate);
            mediaResponse.setText(mBusinessInfo.mediaResponse);
            productRating.setText(mBusinessInfo.productRating);
            rating.setText(mBusinessInfo.rating);
            rewards.setText(mBusinessInfo.rewards);

            custom1.setText(mBusinessInfo.custom1);
            custom2.setText(mBusinessInfo.custom2);
            custom3.setText(mBusinessInfo.custom3);
            custom4.setText(mBusinessInfo.custom4);
            custom5.setText(mBusinessInfo.custom5);

        }

    }

    /**
     * In edit mode, done is hidden and edit and delete are shown. In add mode the items keep
     * whatever visibility the wallet_menu resource gives them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wallet_menu, menu);

        if (getIntent().getSerializableExtra("action_get_business_info_detail") != null) {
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

            // Home calls onBackPressed and breaks, so its return value comes from super; the other
            // three handled items return true.
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.delete:
                // Builds the confirmation from the alert_dialog_main layout. The OK text gets the
                // delete listener and the close text gets the dismiss listener, both given this
                // activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View convertView = (View) this.getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(convertView);
                TextView titleTextView = (TextView) convertView.findViewById(R.id.text_title);
                TextView positiveButton = (TextView) convertView.findViewById(R.id.text_ok);
                TextView negativeButton = (TextView) convertView.findViewById(R.id.text_close);
                TextView data = (TextView) convertView.findViewById(R.id.text_data);

                titleTextView.setText("Remove data");
                data.setText(getResources().getString(R.string.delete_msg));
                positiveButton.setOnClickListener(new BusinessInfoDeleteListener(this));
                negativeButton.setOnClickListener(new BusinessInfoDialogDismissListener(this));
                dialog = builder.create();
                // Not cancelable, so a back press or an outside touch leaves it open; only its two
                // buttons' listeners can act on it.
                dialog.setCancelable(false);
                DebugLog.setWindowBackground(0, dialog.getWindow());

                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                dialog.show();


                return true;
            // Add mode copies the fields inline without setting an id, then creates a row. On
            // SQLException the trace is printed and the screen stays open with the form intact,
            // because clearFields and finish run after create inside the try.
            case R.id.done:
                if (validateFields()) {
                    businessInfo.companyName = companyName.getText().toString();
                    businessInfo.businessStatus = businessStatus.getText().toString();
                    businessInfo.establishedDate = establishedDate.getText().toString();
                    businessInfo.mediaResponse = mediaResponse.getText().toString();
                    businessInfo.productRating = productRating.getText().toString();
                    businessInfo.rating = rating.getText().toString();
                    businessInfo.rewards = rewards.getText().toString();

                    businessInfo.custom1 = custom1.getText().toString();
                    businessInfo.custom2 = custom2.getText().toString();
                    businessInfo.custom3 = custom3.getText().toString();
                    businessInfo.custom4 = custom4.getText().toString();
                    businessInfo.custom5 = custom5.getText().toString();
                    try {
                        businessInfoDao.create(businessInfo);
                        clearFields();
                        Intent upIntent = new Intent();
                        upIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // The true "action_add_business_info" extra lets the caller tell an add
                        // from an edit, which sets "action_edit_business_info" instead.
                        upIntent.putExtra("action_add_business_info", true);
                        setResult(RESULT_OK, upIntent);
                        finish();

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            // saveFieldsToBusinessInfo sets the id and copies the fields before update. A failed
            // update prints the trace and returns at once, leaving the form filled and the screen
            // open; clearing, the result and finish only follow a successful update.
            case R.id.edit:
                if (validateFields()) {
                    saveFieldsToBusinessInfo();
                    try {
                        businessInfoDao.update(businessInfo);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        return true;
                    }
                    clearFields();
                    Intent upIntent = new Intent();
                    upIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    upIntent.putExtra("action_edit_business_info", true);
                    setResult(RESULT_OK, upIntent);
                    finish();
                }
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

}
