/*
 * Displays the passports saved in the local database in a RecyclerView, with an add button, ad
 * banner, back-press interstitial and an info dialog. onCreate binds views, registers the
 * ad-config completion listener, runs loadPassports and attaches an adapter wrapping the loaded
 * list. Tapping add opens the passport form with code 601, and onActivityResult reloads the rows
 * and gives the adapter the new list. loadPassports requires the recycler view and empty text to
 * be bound, obtains the database helper lazily, and onDestroy releases that helper after a backup
 * is started.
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
import app.wallet.adapter.PassportAdapter;
import app.wallet.listeners.PassportConfigListener;
import app.wallet.listeners.PassportDialogDismissListener;
import app.util.DebugLog;
import c.k.f.c0.j_2;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.Passport;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewPassportDetailActivity extends FaceDownSensorActivity {
    public RecyclerView recyclerView;
    public PassportAdapter passportAdapter;
    public Context context;
    /**
     * Begins empty so an adapter can exist before any query; each load replaces the reference with
     * a new list from the DAO, so the adapter must be given that list again.
     */
    public List<Passport> passports = new ArrayList<>();
    public TextView emptyText;
    public ImageView addButton;
    /**
     * Null before the first load and again after onDestroy releases it, so each helper taken is
     * released once.
     */
    public DatabaseHelper databaseHelper;
    public j_2 adManager;
    public LinearLayout bannerContainer;
    public FrameLayout admobBanner;
    public InterstitialAd interstitialAd;
    /**
     * Replaces passports with a new list from the database. After an SQLException the previous
     * list and the visibility are kept. recyclerView and emptyText must be
     * bound first.
     */
    public final void loadPassports() {
        try {
            // Taken on first use and kept for the reloads that follow.
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            // All passport rows are read; on an SQLException the field is not reassigned and the
            // previous list remains.
            passports = databaseHelper.getPassportDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }


        // Worked case: with no stored passports size is 0, so the list goes and the empty message
        // appears; any positive count shows the list instead.
        if(passports.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in Passport.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 601 is the request code the add button uses; the reload runs whatever the form returned,
        // a cancel included.
        if(requestCode == 601){
            loadPassports();
            // The adapter still holds the list from before the reload, so it is given the new
            // object before being notified.
            passportAdapter.items = passports;
            passportAdapter.notifyDataSetChanged();
        }
        // 602 gets the same reload as 601.
        if(requestCode == 602){
            loadPassports();
            passportAdapter.items = passports;
            passportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ad network setting chooses the interstitial: "fb" uses the Facebook helper with
        // interstitialAd, while "admob" or anything else falls back to AdMob.
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(ViewPassportDetailActivity.this);
        } else if(AdConfigHelper.getAdNetwork(this).equals("fb")){
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(ViewPassportDetailActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_common_view_detail);
        FacebookAdHelper.setupToolbar(ViewPassportDetailActivity.this,getResources().getString(R.string.title_passportCard));
        adManager = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(ViewPassportDetailActivity.this);
        // Banner views are set before the completion listener is attached, so they are bound
        // whenever it receives this activity.
        bannerContainer = findViewById(R.id.banner_container);
        admobBanner = findViewById(R.id.banner_admob);
        // The listener sets up the banner once the ad configuration is available
        adManager.a().addOnCompleteListener(this, new PassportConfigListener(this));

        // Set before the click listener and adapters read it.
        context = this;
        addButton = findViewById(R.id.wallet_item);
        emptyText = findViewById(R.id.wallet_empty);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newAuth = new Intent(context, AddEditPassportDetailActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION prevents the system from calling onUserLeaveHint on
                // this activity as the form opens.
                newAuth.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(newAuth, 601);
            }
        });
        // Needed before loadPassports, which sets its visibility.
        recyclerView = findViewById(R.id.item_detail_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        passportAdapter = new PassportAdapter(passports,context);
        loadPassports();
        // Constructed again after the load so the adapter wraps the list loadPassports assigned,
        // since that method swaps the field for a new list.
        passportAdapter = new PassportAdapter(passports,context);
        recyclerView.setAdapter(passportAdapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        MenuItem delete = menu.findItem(R.id.action_delete);
        // The shared menu's delete item is hidden for this screen.
        delete.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // A backup starts on each destroy, ahead of the superclass teardown.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();


        // ORMLite reference-counts helpers, so release runs only if a helper was obtained, and
        // clearing the field avoids holding a released one.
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
        // Up navigation goes through onBackPressed and so shows the same interstitial as the back
        // key.
        if (i == android.R.id.home) {
            onBackPressed();
        } else if (i == R.id.vault_info) {
            // The info item shows a help dialog built from a shared layout, where rows for other
            // screens are hidden and the add, delete and content rows carry wallet strings.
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
            // The close icon's listener receives the dialog; as the dialog is cancelable, back or
            // an outside tap dismisses it as well.
            close.setOnClickListener(new PassportDialogDismissListener(this,dialog));
            dialog.setCancelable(true);
            DebugLog.showDialog(0, dialog.getWindow(), dialog);
        }
        // Each item is also handed to the superclass, and its result is what this method returns.
        return super.onOptionsItemSelected(item);
    }
}
