/*
 * Shows every health-and-hygiene wallet entry stored in the database as a RecyclerView list, with
 * an empty-state message when there are none. onCreate binds the shared detail layout, registers
 * HealthAdConfigListener for the ad configuration, then runs loadItems and wraps its result in a
 * HealthAndHygieneAdapter. The add button starts the add/edit screen under request code 1501;
 * results for 1501 or 1502 re-query and push the new list into the adapter. Pressing back or
 * toolbar home shows an interstitial chosen by network name, and onDestroy requests a backup and
 * then returns the ORMLite helper reference taken in loadItems.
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

import app.util.DebugLog;
import app.config.remote.fetch.ConfigManager;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;
import app.wallet.adapter.HealthAndHygieneAdapter;
import app.wallet.listeners.HealthAdConfigListener;
import app.wallet.listeners.HealthDismissListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.HealthandHygiene;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewHealthAndHygieneDetailActivity extends FaceDownSensorActivity {
    public ImageView addButton;
    public TextView emptyText;
    /**
     * Assigned in onCreate and captured by the add-button listener and the LinearLayoutManager.
     */
    public Context context;
    public RecyclerView recyclerView;
    public LinearLayout bannerContainer;
    public ConfigManager adManager;
    public FrameLayout bannerAdmobContainer;
    public HealthAndHygieneAdapter adapter;
    /**
     * Stays null until loadItems first runs; while non-null, this activity owes OpenHelperManager
     * one release, which onDestroy performs.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Replaced wholesale by each successful query, never mutated in place, so the adapter must be
     * handed the new reference after every reload.
     */
    public List<HealthandHygiene> items = new ArrayList<>();
    /**
     * Used only on the "fb" branch of onBackPressed.
     */
    public InterstitialAd interstitialAd;

    /**
     * The helper is fetched once and kept for later reloads, so repeated calls add no extra
     * references to release. Needs recyclerView and emptyText already bound, because both get
     * their visibility set below.
     */
    public final void loadItems() {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            Dao<HealthandHygiene, Integer> healthandHygieneDaos = databaseHelper.getHealthandHygieneDao();
            // The query can throw the checked java.sql.SQLException. The outer catch only handles
            // Android's unchecked android.database.SQLException from getting the helper or DAO. In
            // either case items and the views keep their previous state.
            try {
                items = healthandHygieneDaos.queryForAll();
            } catch (SQLException e) {
                e.printStackTrace();
                return;
            }
        } catch (android.database.SQLException e) {
            e.printStackTrace();
            return;
        }
        // Visibility depends only on whether the list is empty: 0 entries shows the message and
        // hides the list, while 2 entries shows the list and hides the message.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in Health and Hygiene.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so even a cancelled add/edit screen triggers a reload.
        // healthAndHygienes is reassigned before notifying because loadItems produced a new list
        // object; otherwise the adapter would redraw the list it was built with.
        if (requestCode == 1501) {
            loadItems();
            adapter.healthAndHygienes = items;
            adapter.notifyDataSetChanged();
        }
        // Handled the same way as 1501: reload, reassign and notify.
        if (requestCode == 1502) {
            loadItems();
            adapter.healthAndHygienes = items;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass back handling runs before any ad is shown.
        super.onBackPressed();
        // "admob" selects the AdMob helper and "fb" the Facebook helper with interstitialAd; any
        // other name also falls back to AdMob.
        if (AdConfigHelper.getAdNetwork(ViewHealthAndHygieneDetailActivity.this).equals(
                "admob")
                ) {
            AdMobInterstitialHelper.showInterstitial(ViewHealthAndHygieneDetailActivity.this);
        } else if (AdConfigHelper
                .getAdNetwork(ViewHealthAndHygieneDetailActivity.this)
                .equals("fb")) {
            FacebookAdHelper
                    .showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper
                    .showInterstitial(ViewHealthAndHygieneDetailActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        // The same layout serves every wallet detail screen, which is why generic ids such as
        // wallet_item and item_detail_recycler are used.
        setContentView(R.layout.activity_common_view_detail);
        FacebookAdHelper.setupToolbar(
                ViewHealthAndHygieneDetailActivity.this,
                getResources().getString(R.string.title_healthAndHygiene));
        this.context = this;
        adManager = FacebookAdHelper.getConfigManager();
        AudienceNetworkAds.initialize(this);
        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        bannerAdmobContainer = (FrameLayout) findViewById(R.id.banner_admob);
        // Both banner containers are looked up before this HealthAdConfigListener is attached,
        // with this activity as its scope, to completion of the call on adManager.
        adManager.a().addOnCompleteListener(ViewHealthAndHygieneDetailActivity.this, new HealthAdConfigListener(ViewHealthAndHygieneDetailActivity.this));
        addButton = (ImageView) findViewById(R.id.wallet_item);
        emptyText = (TextView) findViewById(R.id.wallet_empty);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditHealthAndHygieneDetailActivity.class);
                // Keeps the launch of the add/edit screen from calling onUserLeaveHint on this
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent, 1501);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.item_detail_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Placed after every findViewById, because loadItems touches recyclerView and emptyText.
        loadItems();
        // The adapter starts with whatever loadItems left in items: the queried rows, or the
        // initial empty list if the query threw.
        adapter = new HealthAndHygieneAdapter(items, context);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        MenuItem settings = menu.findItem(R.id.action_delete);
        // Removes the delete action from view; the rest of the shared menu stays as inflated.
        settings.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The backup request comes before the superclass teardown and happens on every destroy.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        // release all helper and database helper to avoid memory leading
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                // Routing home through onBackPressed gives the toolbar button the same ad
                // behaviour as the back key.
                onBackPressed();
                break;
            }
            case R.id.vault_info: {
                // Builds a help dialog from the shared FAQ layout. The rotate, slide, lock, share
                // and browser rows are hidden, and the add, delete and content rows show the
                // wallet help strings.
                final Dialog dialog = new Dialog(
                        ViewHealthAndHygieneDetailActivity.this);
                dialog.setContentView(R.layout.faq_alert_yout);
                LinearLayout delete = (LinearLayout) dialog
                        .findViewById(R.id.linear_delete);
                LinearLayout rotate = (LinearLayout) dialog
                        .findViewById(R.id.linear_rotate);
                LinearLayout lock = (LinearLayout) dialog
                        .findViewById(R.id.linear_lock);
                LinearLayout slide = (LinearLayout) dialog
                        .findViewById(R.id.linear_slide);
                LinearLayout share = (LinearLayout) dialog
                        .findViewById(R.id.linear_share);
                LinearLayout browser = (LinearLayout) dialog
                        .findViewById(R.id.linear_bowser);
                LinearLayout addItem = (LinearLayout) dialog
                        .findViewById(R.id.linear_addnew);
                LinearLayout contentItem = (LinearLayout) dialog
                        .findViewById(R.id.linear_content);
                TextView yourText = (TextView) dialog
                        .findViewById(R.id.txt_delete);
                TextView yourText1 = (TextView) dialog
                        .findViewById(R.id.add_new);
                TextView yourText2 = (TextView) dialog
                        .findViewById(R.id.txt_content);
                ImageView yourBtn = (ImageView) dialog.findViewById(R.id.close);
                rotate.setVisibility(View.GONE);
                slide.setVisibility(View.GONE);
                lock.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                browser.setVisibility(View.GONE);
                addItem.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                contentItem.setVisibility(View.VISIBLE);
                yourText.setText(this.getResources().getString(
                        R.string.wallet1_delete));
                yourText1
                        .setText(this.getResources().getString(R.string.wallet1_add));
                yourText2.setText(this.getResources().getString(
                        R.string.wallet1_edt));

                // HealthDismissListener receives the dialog so the close button can dismiss it.
                // setCancelable(true) also lets back or an outside touch close it.
                yourBtn.setOnClickListener(
                        new HealthDismissListener(
                                ViewHealthAndHygieneDetailActivity.this, dialog));
                dialog.setCancelable(true);
                DebugLog.showDialog(0,
                        dialog.getWindow(), dialog);
                break;
            }
        }
        // Both handled cases still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
