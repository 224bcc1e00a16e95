/*
 * Lists every stored general-purpose wallet record in a RecyclerView, and shows a text message
 * instead when the table is empty. onCreate binds the views, registers an ad-config completion
 * listener, then calls loadItems, which reads all rows through the ORMLite DatabaseHelper, and
 * passes the resulting list to a new adapter. The add button opens the add/edit screen with
 * request code 1401; a result for 1401 or 1402 makes onActivityResult reload and swap the fresh
 * list into the adapter. Back and toolbar-home both lead to an interstitial from the configured
 * network, and onDestroy starts a backup and releases the helper that loadItems acquired.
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
import app.wallet.adapter.GeneralPurposeAdapter;
import app.wallet.listeners.ConfigFetchListener;
import app.wallet.listeners.GeneralPurposeDismissListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.GeneralPurpose;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewGeneralPurposeDetailActivity extends FaceDownSensorActivity {
    public ImageView addButton;
    public TextView emptyText;
    /**
     * Set to this activity in onCreate; the add-button listener and the layout manager read it.
     */
    public Context context;
    public RecyclerView recyclerView;
    public LinearLayout bannerContainer;
    public ConfigManager adManager;
    public FrameLayout bannerAdmobContainer;
    public GeneralPurposeAdapter adapter;
    /**
     * Null until the first loadItems call; once set, it is a held helper reference that onDestroy
     * must release exactly once.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Each successful loadItems replaces this with a new list rather than filling it, so the
     * adapter keeps its old reference until it is reassigned.
     */
    public List<GeneralPurpose> items = new ArrayList<>();
    /**
     * Handed to the Facebook interstitial helper only when the configured network is "fb".
     */
    public InterstitialAd interstitialAd;

    /**
     * Gets the ORMLite helper only once and keeps it until onDestroy releases it, so this activity
     * holds a single reference. recyclerView and emptyText must already be bound. If the query
     * throws, items and the views keep their previous state.
     */
    public final void loadItems() {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            items = databaseHelper.getGeneralPurposeDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        // The row count alone picks the view: 0 rows hides the list and shows the message, while 3
        // rows shows the list and hides the message.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in General Purpose.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so the list is refreshed even if the add/edit screen
        // was cancelled. The adapter field is reassigned because loadItems built a new list;
        // notifying alone would redraw the adapter's previous list.
        if (requestCode == 1401) {
            loadItems();
            adapter.generalPurposes = items;
            adapter.notifyDataSetChanged();
        }
        // 1402 gets exactly the same reload as 1401.
        if (requestCode == 1402) {
            loadItems();
            adapter.generalPurposes = items;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handles back navigation first; the interstitial is requested afterwards.
        super.onBackPressed();
        // The network name picks the helper. "admob" and any unrecognised value both use the AdMob
        // helper, and only "fb" uses the Facebook helper with interstitialAd.
        if (AdConfigHelper.getAdNetwork(ViewGeneralPurposeDetailActivity.this).equals(
                "admob")
                ) {
            AdMobInterstitialHelper.showInterstitial(ViewGeneralPurposeDetailActivity.this);
        } else if (AdConfigHelper
                .getAdNetwork(ViewGeneralPurposeDetailActivity.this)
                .equals("fb")) {
            FacebookAdHelper
                    .showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper
                    .showInterstitial(ViewGeneralPurposeDetailActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        // This layout is shared with the other wallet detail screens, so the view ids looked up
        // below are common to all of them.
        setContentView(R.layout.activity_common_view_detail);
        FacebookAdHelper.setupToolbar(
                ViewGeneralPurposeDetailActivity.this,
                getResources().getString(R.string.title_generalPurpose));
        this.context = this;
        adManager = FacebookAdHelper.getConfigManager();
        AudienceNetworkAds.initialize(this);
        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        bannerAdmobContainer = (FrameLayout) findViewById(R.id.banner_admob);
        // Registers ConfigFetchListener with this activity for when the call on adManager
        // completes; both banner container fields are already set at this point.
        adManager.a().addOnCompleteListener(ViewGeneralPurposeDetailActivity.this, new ConfigFetchListener(ViewGeneralPurposeDetailActivity.this));
        addButton = (ImageView) findViewById(R.id.wallet_item);
        emptyText = (TextView) findViewById(R.id.wallet_empty);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditGeneralPurposeDetailActivity.class);
                // With this flag, launching the add/edit screen does not call onUserLeaveHint on
                // this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent, 1401);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.item_detail_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Must run after recyclerView and emptyText are bound, because loadItems sets their
        // visibility.
        loadItems();
        // Built after loadItems so that it receives the queried list. If that first query failed,
        // it gets the initial empty list and the views keep their layout defaults.
        adapter = new GeneralPurposeAdapter(items, context);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        MenuItem settings = menu.findItem(R.id.action_delete);
        // Hides the delete action for this screen; the other items from the shared menu stay as
        // inflated.
        settings.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The backup is requested before super.onDestroy, and it runs whether or not any rows were
        // ever loaded.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();

        // OpenHelperManager counts references, so each getHelper must be matched by one
        // releaseHelper. The null check skips release when loadItems never got a helper, and
        // nulling the field prevents a second release.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Toolbar home goes through onBackPressed, so it also triggers the interstitial.
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            case R.id.vault_info: {
                // Reuses the shared FAQ layout. Only the add, delete and content rows are left
                // visible, and they are filled with the wallet help texts.
                final Dialog dialog = new Dialog(ViewGeneralPurposeDetailActivity.this);
                dialog.setContentView(R.layout.faq_alert_yout);
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.linear_delete);
                LinearLayout rotate = (LinearLayout) dialog.findViewById(R.id.linear_rotate);
                LinearLayout lock = (LinearLayout) dialog.findViewById(R.id.linear_lock);
                LinearLayout slide = (LinearLayout) dialog.findViewById(R.id.linear_slide);
                LinearLayout share = (LinearLayout) dialog.findViewById(R.id.linear_share);
                LinearLayout browser = (LinearLayout) dialog.findViewById(R.id.linear_bowser);
                LinearLayout addItem = (LinearLayout) dialog.findViewById(R.id.linear_addnew);
                LinearLayout contentItem = (LinearLayout) dialog.findViewById(R.id.linear_content);
                TextView yourText = (TextView) dialog.findViewById(R.id.txt_delete);
                TextView yourText1 = (TextView) dialog.findViewById(R.id.add_new);
                TextView yourText2 = (TextView) dialog.findViewById(R.id.txt_content);
                ImageView yourBtn = (ImageView) dialog.findViewById(R.id.close);
                rotate.setVisibility(View.GONE);
                slide.setVisibility(View.GONE);
                lock.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                browser.setVisibility(View.GONE);
                addItem.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                contentItem.setVisibility(View.VISIBLE);
                yourText.setText(this.getResources().getString(R.string.wallet1_delete));
                yourText1.setText(this.getResources().getString(R.string.wallet1_add));
                yourText2.setText(this.getResources().getString(R.string.wallet1_edt));

                // The close button dismisses through GeneralPurposeDismissListener; because the
                // dialog is cancelable, back or an outside tap also closes it.
                yourBtn.setOnClickListener(new GeneralPurposeDismissListener(ViewGeneralPurposeDetailActivity.this, dialog));
                dialog.setCancelable(true);
                DebugLog.showDialog(0, dialog.getWindow(), dialog);
                break;
            }
        }
        // Every item, handled or not, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }


}
