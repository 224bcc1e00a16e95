/*
 * Shows the licenses stored in the local database as a RecyclerView list, with an add button, ad
 * banner, back-press interstitial and a help dialog. onCreate binds views, attaches the ad-config
 * completion listener, then calls loadLicenses and builds the adapter on the list it produced. The
 * add button opens the license form with code 501; when it returns, onActivityResult reloads and
 * hands the adapter the new list. loadLicenses relies on the recycler view and empty text being
 * bound, takes the database helper on first use, and onDestroy releases it after starting a
 * backup.
 */
package com.midaza.safefolder.securefolder.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;
import app.wallet.adapter.LicenseAdapter;
import app.wallet.listeners.LicenseConfigListener;
import app.wallet.listeners.LicenseDialogDismissListener;
import app.util.DebugLog;
import c.k.f.c0.j_2;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.License;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewLicenseDetailActivity extends FaceDownSensorActivity {
    public RecyclerView recyclerView;
    public LicenseAdapter licenseAdapter;
    public Context context;
    /**
     * Empty at first; loadLicenses replaces the reference with the DAO's list rather than adding
     * to it, which is why the adapter's items are reassigned after each reload.
     */
    public List<License> licenses = new ArrayList<>();
    public TextView emptyText;
    public ImageView addButton;
    /**
     * Stays null until the first load; set back to null in onDestroy after its release, keeping
     * acquire and release paired.
     */
    public DatabaseHelper databaseHelper;
    public j_2 adManager;
    public LinearLayout bannerContainer;
    public FrameLayout admobBanner;
    public InterstitialAd interstitialAd;
    /**
     * Swaps licenses for a new list read from the database. If the query throws, the old list
     * and the visibility stay. Needs recyclerView and emptyText already bound.
     */
    public final void loadLicenses() {
        try {
            // The helper is taken once and reused by every later reload.
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            // Reads all license rows; if queryForAll throws, the assignment never happens and the
            // old list stays in place.
            licenses = databaseHelper.getLicenseDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }


        // Worked case: three stored licenses give size 3, so the list shows and the message hides;
        // zero rows show "There is no Detail in License." instead.
        if(licenses.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in License.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 501 is the code the add button starts the form with; the list reloads for any
        // resultCode, including a cancel.
        if(requestCode == 501){
            loadLicenses();
            // Reassigning items is needed because the reload created a new list object that the
            // adapter does not yet hold.
            licenseAdapter.items = licenses;
            licenseAdapter.notifyDataSetChanged();
        }
        // 502 is treated exactly like 501.
        if(requestCode == 502){
            loadLicenses();
            licenseAdapter.items = licenses;
            licenseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // "admob" and any other unmatched value show the AdMob interstitial; only "fb" shows the
        // Facebook one from the interstitialAd field.
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(ViewLicenseDetailActivity.this);
        } else if(AdConfigHelper.getAdNetwork(this).equals("fb")){
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(ViewLicenseDetailActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_common_view_detail);
        FacebookAdHelper.setupToolbar(ViewLicenseDetailActivity.this,getResources().getString(R.string.title_license));

        adManager = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(ViewLicenseDetailActivity.this);

        // Both banner views are looked up before the completion listener is added, so they are set
        // by the time it is given this activity.
        bannerContainer = findViewById(R.id.banner_container);
        admobBanner = findViewById(R.id.banner_admob);
        // The listener sets up the banner once the ad configuration is available
        adManager.a().addOnCompleteListener(this, new LicenseConfigListener(this));
        // Assigned before the click listener and adapter that use it.
        context = this;
        addButton = findViewById(R.id.wallet_item);
        emptyText = findViewById(R.id.wallet_empty);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newAuth = new Intent(context, AddEditLicenseDetailActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION keeps the system from calling onUserLeaveHint on
                // this activity when the form starts.
                newAuth.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(newAuth, 501);
            }
        });
        // Bound before loadLicenses, which toggles its visibility.
        recyclerView = findViewById(R.id.item_detail_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Loading comes before the adapter is built, so the adapter takes the list object the
        // query returned.
        loadLicenses();
        licenseAdapter = new LicenseAdapter(licenses,context);
        recyclerView.setAdapter(licenseAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        MenuItem delete = menu.findItem(R.id.action_delete);
        // The delete entry from the shared menu is hidden here.
        delete.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Each destroy starts a backup before the superclass teardown runs.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();


        // ORMLite's helper is reference-counted, so it is released only if this activity obtained
        // one, and the field is cleared afterwards.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The up button reuses onBackPressed, so it shows the same interstitial as the back key.
        if (i == android.R.id.home) {
            onBackPressed();
        } else if (i == R.id.vault_info) {
            // The info item opens a help dialog from a shared layout, hiding rows meant for other
            // screens and showing the add, delete and content rows with wallet text.
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.faq_alert_yout);
            LinearLayout linear_delete = dialog.findViewById(R.id.linear_delete);
            LinearLayout linear_rotate = dialog.findViewById(R.id.linear_rotate);
            LinearLayout linear_lock = dialog.findViewById(R.id.linear_lock);
            LinearLayout linear_slide = dialog.findViewById(R.id.linear_slide);
            LinearLayout linear_share = dialog.findViewById(R.id.linear_share);
            LinearLayout linear_bowser = dialog.findViewById(R.id.linear_bowser);
            LinearLayout linear_addnew = dialog.findViewById(R.id.linear_addnew);
            LinearLayout linear_content = dialog.findViewById(R.id.linear_content);
            TextView txt_delete = dialog.findViewById(R.id.txt_delete);
            TextView txt_addnew = dialog.findViewById(R.id.add_new);

            TextView txt_content = dialog.findViewById(R.id.txt_content);
            ImageView close = dialog.findViewById(R.id.close);
            linear_rotate.setVisibility(View.GONE);
            linear_slide.setVisibility(View.GONE);
            linear_lock.setVisibility(View.GONE);
            linear_share.setVisibility(View.GONE);
            linear_bowser.setVisibility(View.GONE);
            linear_addnew.setVisibility(View.VISIBLE);
            linear_delete.setVisibility(View.VISIBLE);
            linear_content.setVisibility(View.VISIBLE);
            txt_delete.setText(getResources().getString(R.string.wallet1_delete));
            txt_addnew.setText(getResources().getString(R.string.wallet1_add));
            txt_content.setText(getResources().getString(R.string.wallet1_edt));
            // The close icon's listener gets the dialog; being cancelable, the dialog also closes
            // on back or an outside tap.
            close.setOnClickListener(new LicenseDialogDismissListener(this,dialog));
            dialog.setCancelable(true);
            DebugLog.showDialog(0, dialog.getWindow(), dialog);
        }
        // All items also reach the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
    }
