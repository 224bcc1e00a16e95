/*
 * Lets the user add a new contact or edit an existing one, store it through an ORMLite DAO, and
 * dial the typed number. The screen is in edit mode whenever the launching intent carries a string
 * extra "action_edit_contact"; onCreate then pre-fills the fields from the intent, and the save
 * button updates the row instead of creating one. Both save paths and the dial button first pass
 * validateInputs. The database helper is acquired lazily on the first save and released in
 * onDestroy. Back navigation shows an interstitial ad chosen by the configured ad network.
 */
package com.midaza.safefolder.securefolder.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.ads.contact.ContactDetailsConfigListener;
import app.ads.contact.ContactDetailsDialogCloseListener;
import app.ads.contact.ContactDetailsDialogDismissListener;
import app.handlers.FaceDownSensorActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.util.DebugLog;

import c.k.f.c0.j_2;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.Contacts;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import n.a.a.a.i_2;

public class AddEditContactDetailsActivity extends FaceDownSensorActivity {

    // All Variables Declaration Section
    public EditText contactNameInput;
    public EditText contactNumberInput;
    public DatabaseHelper databaseHelper;
    /**
     * Set in onCreate from FacebookAdHelper.getAdConfigViewModel(); the completion listener is
     * registered on the result of its a() call.
     */
    public j_2 adHelper;
    public LinearLayout fbNativeContainer, fbBannerContainer;
    public FrameLayout admobNativeContainer, commonFrame, admobBannerContainer;
    /**
     * Passed to the Facebook interstitial helper on back press when the network is "fb"; no method
     * in this class assigns it.
     */
    public InterstitialAd interstitialAd;
    public NativeAdLayout nativeAdLayout;
    public Button callButton, addContactButton;


    // Function for validation
    public static boolean validateInputs(AddEditContactDetailsActivity View) {
        if (DebugLog.isEmpty(View.contactNameInput)) {
            View.contactNameInput.setError(View.getString(R.string.err_msg_name));
            View.contactNameInput.requestFocus();
        } else if (View.contactNameInput.getText().toString().startsWith(" ")) {
            View.contactNameInput.setError(View.getString(R.string.err_msg_name_msg));
            View.contactNameInput.requestFocus();
        } else if (DebugLog.isEmpty(View.contactNumberInput)) {
            View.contactNumberInput.setError(View.getString(R.string.err_msg_phoneNumber));
            View.contactNumberInput.requestFocus();
        } else {
            return true;
        }

        return false;
    }

    // Function for navigation Exit of Activity
    @Override
    public void onBackPressed() {
        // The activity is finished by the superclass first; the ad is then shown over whatever
        // screen is underneath.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        // Main content view
        setContentView(R.layout.activity_add_edit_contact_details);

        // Tool bar creation
        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.save_contacts));

        // The ad container lookups below come before the listener is registered, so the fields are
        // already set when the completion callback, which receives this activity, runs.
        adHelper = FacebookAdHelper.getAdConfigViewModel();
        //FB
        AudienceNetworkAds.initialize(this);
        // Ad
        fbNativeContainer = findViewById(R.id.card_square_fb_native);
        admobNativeContainer = findViewById(R.id.card_square_admob_native);
        admobBannerContainer = findViewById(R.id.banner_square_admob);
        fbBannerContainer = findViewById(R.id.banner_square_fb);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        commonFrame = findViewById(R.id.framcommon);
        adHelper.a().addOnCompleteListener(this, new ContactDetailsConfigListener(this));

        // Edit text creation
        contactNameInput = findViewById(R.id.edit_text_contact_name);
        contactNumberInput = findViewById(R.id.edit_text_contact_number);

        // Button creation
        addContactButton = findViewById(R.id.button_add_contacts);
        callButton = findViewById(R.id.button_call);

        // Evaluating the Showcase View coding from here on fore
        i_2.b_2 builder = new i_2.b_2(this);
        builder.d(addContactButton);
        i_2.e(builder.c_4, "Save your contact name and number.");
        builder.c();
        int color = ResourcesCompat.getColor(getResources(), R.color.showcase_color, null);
        i_2.f(builder.c_4, color);
        builder.g();
        i_2.b(builder.c_4, 1000);
        builder.f("sequence_05");
        builder.e();
        DebugLog.showKeyboard(contactNameInput);
        // At this point the number field is still empty, so the cursor goes to position 0; edit
        // mode fills the text afterwards.
        contactNumberInput.setSelection(contactNumberInput.getText().length());

        // Edit contact using get text method
        if (getIntent().getStringExtra("action_edit_contact") != null) {
            // Replaces the "save contacts" toolbar title set a few lines above, and setTitle below
            // sets the edit title as well.
            FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.edit_contacts));
            // Intent declaration
            Intent intentEdit = getIntent();
            // get value of args using intent getExtras method
            String getContactName = intentEdit.getStringExtra("action_get_contact_name");
            String getContactPhone = intentEdit.getStringExtra("action_get_contact_phone");
            // set text Edit text values getVal method
            contactNameInput.setText(getContactName);
            contactNumberInput.setText(String.valueOf(getContactPhone));
            DebugLog.showKeyboard(contactNameInput);
            DebugLog.showKeyboard(contactNumberInput);
            // Button set Text value
            addContactButton.setText("SAVE");
            // Title set Text value
            setTitle(getString(R.string.title_edit_contacts));
        }

        // Button on click listener with validate Input method
        addContactButton.setOnClickListener(view -> {
            // Contact Edit Method
            if (getIntent().getStringExtra("action_edit_contact") != null) {
                if (validateInputs(AddEditContactDetailsActivity.this)) {

                    Intent intent = getIntent();
                    // The row id to update comes from the intent, and defaults to 0 if the extra
                    // is absent.
                    final int contactId = intent.getIntExtra("action_get_contact_id", 0);

                    // Get the string value of text view
                    DebugLog.showKeyboard(contactNameInput);
                    DebugLog.showKeyboard(contactNumberInput);

                    String contactName = contactNameInput.getText().toString();
                    String contactNumber = contactNumberInput.getText().toString();

                    // The entity is built with the id so that the DAO's update can match the
                    // existing row by its id.
                    Contacts contacts = new Contacts();
                    contacts.setContactId(contactId);
                    contacts.setContactName(contactName);
                    contacts.setContactNumber(contactNumber);

                    // The helper is obtained from OpenHelperManager on first use only. onDestroy
                    // releases it only when it was obtained, which keeps acquire and release
                    // paired.
                    if (databaseHelper == null) {
                        databaseHelper = OpenHelperManager.getHelper(AddEditContactDetailsActivity.this, DatabaseHelper.class);
                    }
                    Dao<Contacts, Integer> contactsDao = databaseHelper.getContactsDao();
                    // Dao methods throw the checked java.sql.SQLException. The Android runtime
                    // SQLException is caught separately. Both are logged and the activity stays
                    // open with the typed values intact.
                    try {
                        contactsDao.update(contacts);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // Returning here skips setResult and finish, so a failed update leaves the
                        // screen open with the user's text.
                        return;
                    } catch (java.sql.SQLException e) {
                        e.printStackTrace();
                        return;
                    }

                    DebugLog.showKeyboard(contactNameInput);
                    contactNumberInput.setSelection(contactNumberInput.getText().length());
                    Intent intentEdit = new Intent();
                    intentEdit.putExtra("action_edit_contact", true);
                    intentEdit.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // The result is set from the incoming intent held in intent; the intentEdit
                    // built just above is not passed.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else {
                if (validateInputs(AddEditContactDetailsActivity.this)) {
                    // Get the string value of text view
                    Contacts contact = new Contacts();
                    // A new contact carries no id here; the row id is left to create().
                    contact.contactName = contactNameInput.getText().toString();
                    contact.contactNumber = contactNumberInput.getText().toString();

                    DebugLog.showKeyboard(contactNameInput);
                    DebugLog.showKeyboard(contactNumberInput);

                    // add a new Contacts object to the database
                    try {
                        if (databaseHelper == null) {
                            databaseHelper = OpenHelperManager.getHelper(AddEditContactDetailsActivity.this, DatabaseHelper.class);
                        }
                        // get our dao
                        Dao<Contacts, Integer> contactDao = databaseHelper.getContactsDao();
                        // The fields are cleared, and the result set, only after create() returns;
                        // any exception jumps past them to the catch blocks, so the activity stays
                        // open.
                        contactDao.create(contact);
                        contactNameInput.setText("");
                        contactNumberInput.setText("");
                        // close activity after data added to the database
                        Intent intentAdd = new Intent();
                        // The caller can tell an add from an edit by this boolean extra on the
                        // RESULT_OK intent.
                        intentAdd.putExtra("action_add_contact", true);
                        intentAdd.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        setResult(Activity.RESULT_OK, intentAdd);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    } catch (java.sql.SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Button on click listener for calling
        callButton.setOnClickListener(view -> {
            // Intent creation for calling
            if (validateInputs(AddEditContactDetailsActivity.this)) {
                String contactNumber = contactNumberInput.getText().toString();
                // ACTION_DIAL opens the dialer with the number pre-filled and does not place the
                // call itself. The raw text is appended to "tel:" without reformatting.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                callIntent.setData(Uri.parse("tel:" + contactNumber));
                startActivity(callIntent);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.setting_info, menu);
        // The menu resource is shared with other screens; the settings and delete items are hidden
        // here, which leaves the info action and any others in the resource.
        MenuItem navSettings = menu.findItem(R.id.info_settings);
        MenuItem navDelete = menu.findItem(R.id.info_delete);
        navSettings.setVisible(false);
        navDelete.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Releasing only when databaseHelper is non-null avoids calling releaseHelper for a screen
        // that never saved. Nulling the field keeps a second release from following.
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The two switches run one after the other. A home press triggers onBackPressed, with its
        // ad, and then falls through the second switch without a match.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        switch (item.getItemId()) {
            case R.id.info_action:
                // Both branches build the same dialog from the shared layout, hide six sections
                // and show only the content block. They differ in the help text and in which close
                // listener is attached.
                if (getIntent().getStringExtra("action_edit_contact") != null) {
                    Dialog dialog = new Dialog(AddEditContactDetailsActivity.this);
                    dialog.setContentView(R.layout.faq_alert_yout);
                    LinearLayout deleteLayout = dialog.findViewById(R.id.linear_delete);
                    LinearLayout hideLayout = dialog.findViewById(R.id.linear_rotate);
                    LinearLayout unlockLayout = dialog.findViewById(R.id.linear_lock);
                    LinearLayout shareLayout = dialog.findViewById(R.id.linear_slide);
                    LinearLayout faqLayout = dialog.findViewById(R.id.linear_share);
                    LinearLayout feedbackLayout = dialog.findViewById(R.id.linear_bowser);
                    LinearLayout mainLayout = dialog.findViewById(R.id.linear_content);
                    TextView textView = dialog.findViewById(R.id.txt_content);
                    textView.setText(getResources().getString(R.string.contact2_edt));
                    ImageView closeButton = dialog.findViewById(R.id.close);
                    // Hiding these sections leaves only mainLayout and its text visible in the
                    // shared dialog layout.
                    hideLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.GONE);
                    unlockLayout.setVisibility(View.GONE);
                    faqLayout.setVisibility(View.GONE);
                    feedbackLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    closeButton.setOnClickListener(new ContactDetailsDialogDismissListener(this, dialog));
                    // Cancelable lets the back key or an outside tap dismiss the dialog as well as
                    // the close icon.
                    dialog.setCancelable(true);
                    Window window = dialog.getWindow();
                    // The dialog window, the dialog and 0 are handed to DebugLog.showDialog, which
                    // shows the dialog.
                    DebugLog.showDialog(0, window, dialog);
                } else {

                    Dialog dialog = new Dialog(AddEditContactDetailsActivity.this);
                    dialog.setContentView(R.layout.faq_alert_yout);
                    LinearLayout deleteLayout = dialog.findViewById(R.id.linear_delete);
                    LinearLayout hideLayout = dialog.findViewById(R.id.linear_rotate);
                    LinearLayout unlockLayout = dialog.findViewById(R.id.linear_lock);
                    LinearLayout shareLayout = dialog.findViewById(R.id.linear_slide);
                    LinearLayout faqLayout = dialog.findViewById(R.id.linear_share);
                    LinearLayout feedbackLayout = dialog.findViewById(R.id.linear_bowser);
                    LinearLayout mainLayout = dialog.findViewById(R.id.linear_content);
                    TextView textView = dialog.findViewById(R.id.txt_content);
                    textView.setText(getResources().getString(R.string.contact_info));
                    ImageView closeButton = dialog.findViewById(R.id.close);
                    hideLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.GONE);
                    unlockLayout.setVisibility(View.GONE);
                    faqLayout.setVisibility(View.GONE);
                    feedbackLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    closeButton.setOnClickListener(new ContactDetailsDialogCloseListener(this, dialog));
                    dialog.setCancelable(true);
                    Window window = dialog.getWindow();
                    DebugLog.showDialog(0, window, dialog);
                }
                break;
        }
        // The superclass result is returned for every item, including the ones already handled
        // above.
        return super.onOptionsItemSelected(item);
    }


}
