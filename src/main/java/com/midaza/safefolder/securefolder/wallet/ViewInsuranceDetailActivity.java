/*
 * Lists the insurance records kept in the local database in a RecyclerView, with an add button, ad
 * banner, back-press interstitial and a help dialog. onCreate binds the views, attaches the
 * ad-config completion listener, loads the rows through loadInsurances and sets the adapter. The
 * add button opens the edit form with code 701, and onActivityResult reloads the rows and points
 * the adapter at the new list. loadInsurances needs the recycler view and empty text bound first,
 * gets the database helper lazily, and onDestroy releases it after starting a backup.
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
import app.wallet.adapter.InsuranceAdapter;
import app.wallet.listeners.InsuranceAdsListener;
import app.wallet.listeners.InsuranceDialogDismissListener;
import app.util.DebugLog;
import c.k.f.c0.j_2;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.Insurance;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewInsuranceDetailActivity extends FaceDownSensorActivity {
    public RecyclerView recyclerView;
    public InsuranceAdapter insuranceAdapter;
    public Context context;
    /**
     * Starts empty so an adapter can be built before the first query; loadInsurances replaces this
     * reference with the list the DAO returns instead of filling it, so anything holding the old
     * list must be handed the new one.
     */
    public List<Insurance> insurances = new ArrayList<>();
    public TextView emptyText;
    public ImageView addButton;
    /**
     * Null until loadInsurances first needs it; onDestroy releases it and sets it back to null, so
     * each acquire is matched by one release.
     */
    public DatabaseHelper databaseHelper;
    public j_2 adManager;
    public LinearLayout bannerContainer;
    public FrameLayout admobBanner;
    public InterstitialAd interstitialAd;
    /**
     * Replaces insurances with a fresh list from the database. On SQLException the previous list
     * and the visibility are kept. recyclerView and emptyText must
     * already be bound.
     */
    public final void loadInsurances() {
        try {
            // Fetched once and then reused by later reloads, such as those after the add form
            // returns.
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            // queryForAll reads every insurance row; the field is assigned only if the query
            // succeeds, so after a failure it still holds the earlier list.
            insurances = databaseHelper.getInsuranceDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }


        // Worked case: an empty table gives size 0, so the list is hidden and the empty message
        // shown; one or more rows reverse that.
        if(insurances.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in Insurance.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for 701, the code the add button uses, triggers a reload whatever resultCode
        // is, so a cancelled form also refreshes the list.
        if(requestCode == 701){
            loadInsurances();
            // The adapter is pointed at the new list because loadInsurances swapped the field for
            // a different object; notifying alone would redraw the old one.
            insuranceAdapter.items = insurances;
            insuranceAdapter.notifyDataSetChanged();
        }
        // 702 is handled the same way as 701.
        if(requestCode == 702){
            loadInsurances();
            insuranceAdapter.items = insurances;
            insuranceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The configured network picks the interstitial: "admob" and any unrecognised value use
        // the AdMob helper, while "fb" uses the Facebook helper with the interstitialAd field.
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(ViewInsuranceDetailActivity.this);
        } else if(AdConfigHelper.getAdNetwork(this).equals("fb")){
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(ViewInsuranceDetailActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_common_view_detail);
        FacebookAdHelper.setupToolbar(ViewInsuranceDetailActivity.this,getResources().getString(R.string.title_insurance));
        adManager = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(ViewInsuranceDetailActivity.this);
        // Banner views are bound before the completion listener is attached, so they are already
        // set when this activity is handed to it.
        bannerContainer = findViewById(R.id.banner_container);
        admobBanner = findViewById(R.id.banner_admob);
        // The listener sets up the banner once the ad configuration is available
        adManager.a().addOnCompleteListener(this, new InsuranceAdsListener(this));
        // Set before the click listener and adapters that read it are created.
        context = this;
        addButton = findViewById(R.id.wallet_item);
        emptyText = findViewById(R.id.wallet_empty);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newAuth = new Intent(context, AddEditInsuranceDetailActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION stops the system from calling onUserLeaveHint on
                // this activity as the form opens.
                newAuth.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(newAuth, 701);
            }
        });
        // Must be bound before loadInsurances runs, since that method changes its visibility.
        recyclerView = findViewById(R.id.item_detail_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        insuranceAdapter = new InsuranceAdapter(insurances,context);
        loadInsurances();
        // Built again after loading so the adapter wraps the list object the query returned,
        // because loadInsurances replaces the field rather than filling the list used above.
        insuranceAdapter = new InsuranceAdapter(insurances,context);
        recyclerView.setAdapter(insuranceAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        // The shared menu's delete item is hidden on this screen.
        MenuItem delete = menu.findItem(R.id.action_delete);
        delete.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // A backup is started on every destroy, before the superclass teardown.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();

        // ORMLite counts getHelper and releaseHelper calls, so release happens only when this
        // activity took a helper, and the null reset keeps the field from pointing at a released
        // helper.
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
        // The toolbar's up button goes through onBackPressed so it gets the same interstitial as
        // the back key.
        if (i == android.R.id.home) {
            onBackPressed();
        } else if (i == R.id.vault_info) {
            // The info item builds a help dialog from a shared layout: rows for other screens are
            // hidden, and only the add, delete and content rows show, filled with wallet strings.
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
            // The close icon gets a listener that receives the dialog; since the dialog is
            // cancelable, back or an outside tap closes it too.
            close.setOnClickListener(new InsuranceDialogDismissListener(this,dialog));
            dialog.setCancelable(true);
            DebugLog.showDialog(0, dialog.getWindow(), dialog);
        }
        // Every item, handled or not, is also passed to the superclass, whose return value is
        // used.
        return super.onOptionsItemSelected(item);
    }
    }
