/*
 * Presents every ID card record from the database as a RecyclerView list, or an empty-state
 * message when none exist. onCreate sets up the shared detail layout, attaches
 * IdCardConfigAdListener to the ad configuration, loads the rows through loadItems and gives them
 * to an IdCardAdapter. Tapping add opens AddEditIdCardDetailActivity with request code 401;
 * results for 401 or 402 re-run loadItems and hand the new list to the adapter. Back and toolbar
 * home end with an interstitial from the configured network, and onDestroy starts a backup before
 * releasing the ORMLite helper reference.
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
import app.wallet.adapter.IdCardAdapter;
import app.wallet.listeners.IdCardConfigAdListener;
import app.wallet.listeners.IdCardDismissListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.IdCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewIdCardDetailActivity extends FaceDownSensorActivity {
    public ImageView addButton;
    public TextView emptyText;
    /**
     * Assigned in onCreate before its first use by the layout manager and the add-button listener.
     */
    public Context context;
    public RecyclerView recyclerView;
    public LinearLayout bannerContainer;
    public ConfigManager adManager;
    public FrameLayout bannerAdmobContainer;
    /**
     * Null means no helper reference is held. loadItems sets it, and onDestroy releases it and
     * resets it to null.
     */
    public DatabaseHelper databaseHelper = null;
    public IdCardAdapter adapter;
    /**
     * Each successful query swaps in a new list, so code that holds the previous reference, such
     * as the adapter, needs reassigning.
     */
    public List<IdCard> items = new ArrayList<>();
    /**
     * Read only when the configured network is "fb".
     */
    public InterstitialAd interstitialAd;

    /**
     * Gets the ORMLite helper once and holds it until onDestroy releases it, so this activity
     * keeps a single reference. recyclerView and emptyText must already be bound. If the query
     * throws, items and the views keep their previous state.
     */
    public final void loadItems() {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this,
                        DatabaseHelper.class);
            }
            items = databaseHelper.getIdCardDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        // Only emptiness matters here: 0 cards hides the list and shows the message, while 5 cards
        // shows the list and hides the message.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in Id Card.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so any return from the add/edit screen reloads the list. idCards
        // is reassigned because loadItems replaced items with a new list object, which the adapter
        // would not otherwise see.
        if (requestCode == 401) {
            loadItems();
            adapter.idCards = items;
            adapter.notifyDataSetChanged();
        }
        // 402 is refreshed exactly like 401.
        if (requestCode == 402) {
            loadItems();
            adapter.idCards = items;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is handled by the superclass before the ad is requested.
        super.onBackPressed();
        // "admob" uses the AdMob helper, "fb" uses the Facebook helper with interstitialAd, and
        // every other value falls back to AdMob.
        if (AdConfigHelper.getAdNetwork(ViewIdCardDetailActivity.this).equals(
                "admob")
                ) {
            AdMobInterstitialHelper.showInterstitial(ViewIdCardDetailActivity.this);
        } else if (AdConfigHelper
                .getAdNetwork(ViewIdCardDetailActivity.this)
                .equals("fb")) {
            FacebookAdHelper
                    .showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper
                    .showInterstitial(ViewIdCardDetailActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        // The layout is shared with the other wallet detail screens, so the ids looked up here are
        // common to all of them.
        setContentView(R.layout.activity_common_view_detail);
        FacebookAdHelper.setupToolbar(
                ViewIdCardDetailActivity.this,
                getResources().getString(R.string.title_idCard));
        this.adManager = FacebookAdHelper.getConfigManager();
        AudienceNetworkAds.initialize(this);
        this.bannerContainer = ((LinearLayout) findViewById(R.id.banner_container));
        this.bannerAdmobContainer = (FrameLayout) findViewById(R.id.banner_admob);
        // IdCardConfigAdListener is attached with this activity as scope, after both banner
        // containers have been looked up.
        this.adManager.a().addOnCompleteListener(ViewIdCardDetailActivity.this, new IdCardConfigAdListener(ViewIdCardDetailActivity.this));
        // Must be set before the click listener and the LinearLayoutManager below read it.
        context = this;
        addButton = (ImageView) findViewById(R.id.wallet_item);
        emptyText = (TextView) findViewById(R.id.wallet_empty);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditIdCardDetailActivity.class);
                // Launching with this flag means onUserLeaveHint is not called on this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent, 401);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.item_detail_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Runs only after recyclerView and emptyText are bound, since loadItems changes their
        // visibility.
        loadItems();
        // Receives the list loadItems produced, or the initial empty list if that first query
        // threw.
        adapter = new IdCardAdapter(items, context);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        MenuItem settings = menu.findItem(R.id.action_delete);
        // Hides the delete action on this screen.
        settings.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The backup starts on every destroy, before the superclass teardown.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();

        // Releases only a helper that loadItems actually obtained, keeping ORMLite's reference
        // count balanced; nulling the field prevents a second release.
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
                // Toolbar home reuses onBackPressed and so also shows the interstitial.
                onBackPressed();
                break;
            }
            case R.id.vault_info: {
                // A help dialog on the shared FAQ layout, with only the add, delete and content
                // rows visible and filled with the wallet help texts.
                final Dialog dialog = new Dialog(ViewIdCardDetailActivity.this);
                dialog.setContentView(R.layout.faq_alert_yout);
                LinearLayout delete = (LinearLayout) dialog.findViewById(R.id.linear_delete);
                LinearLayout rotate = (LinearLayout) dialog.findViewById(R.id.linear_rotate);
                LinearLayout lock = (LinearLayout) dialog.findViewById(R.id.linear_lock);
                LinearLayout slide = (LinearLayout) dialog.findViewById(R.id.linear_slide);
                LinearLayout share = (LinearLayout) dialog.findViewById(R.id.linear_share);
                LinearLayout browser= (LinearLayout) dialog.findViewById(R.id.linear_bowser);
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
                // The close button dismisses the dialog through IdCardDismissListener, and because
                // it is cancelable, back or an outside tap closes it too.
                yourBtn.setOnClickListener(new IdCardDismissListener(ViewIdCardDetailActivity.this,dialog));
                dialog.setCancelable(true);
                DebugLog.showDialog(0,dialog.getWindow(), dialog);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
