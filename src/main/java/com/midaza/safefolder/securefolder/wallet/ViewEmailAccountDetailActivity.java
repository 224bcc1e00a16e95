/*
 * Lists every email account row from the local ORMLite database in a vertical RecyclerView, or
 * shows a fixed message when there are none, and opens the add/edit screen from the add button.
 * onCreate binds the views, passes this activity to the ad-configuration listener, then calls
 * reloadItems and builds the adapter on the loaded list. When request 801 or 802 returns,
 * reloadItems fetches a new list, which is handed to the adapter before it is notified. The
 * database helper is acquired lazily and released in onDestroy after a backup starts. Back
 * navigation runs the default handling and then shows an interstitial.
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

import core.kit.feature.config.AdConfigViewModel;
import app.handlers.FaceDownSensorActivity;
import app.ads.AdMobInterstitialHelper;
import app.ads.AdConfigHelper;
import app.ads.FacebookAdHelper;
import app.wallet.listeners.EmailAccountHelpDismissListener;
import app.wallet.listeners.EmailAccountConfigListener;
import app.wallet.adapter.EmailAccountAdapter;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.EmailAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewEmailAccountDetailActivity extends FaceDownSensorActivity {
    public RecyclerView recyclerView;
    /**
     * Starts as an empty list so it is never null, even if the first load fails; reloadItems
     * replaces this reference rather than filling the existing list.
     */
    public List<EmailAccount> items = new ArrayList();
    /**
     * Null until the first reloadItems call; onDestroy releases it and resets it to null, so one
     * getHelper is matched by one releaseHelper.
     */
    public DatabaseHelper databaseHelper;
    public Context context;
    public EmailAccountAdapter adapter;
    public ImageView addItemButton;
    public TextView emptyText;

    public AdConfigViewModel viewModel;

    public LinearLayout bannerContainer;
    public FrameLayout admobContainer;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(ViewEmailAccountDetailActivity.this);
        setContentView(R.layout.activity_common_view_detail);
        FacebookAdHelper.setupToolbar(ViewEmailAccountDetailActivity.this, getResources().getString(R.string.title_emailAccount));
        context = ViewEmailAccountDetailActivity.this;

        viewModel = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        admobContainer = findViewById(R.id.banner_admob);

        // Both banner containers are bound just above, so they are already set when this listener,
        // which receives this activity, is registered.
        viewModel.a().addOnCompleteListener(ViewEmailAccountDetailActivity.this, new EmailAccountConfigListener(this));

        addItemButton = findViewById(R.id.wallet_item);
        emptyText = findViewById(R.id.wallet_empty);
        addItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent(context, AddEditEmailAccountDetailActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION marks the launch as not user-initiated, so this
                // activity's onUserLeaveHint is not called when the editor opens; onActivityResult
                // matches request code 801 to refresh the list.
                data.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(data, 801);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.item_detail_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // reloadItems sets the visibility of recyclerView and emptyText, so both must be bound
        // before it runs, and it must run before the adapter is built so the adapter starts with
        // the loaded list.
        reloadItems();
        adapter = new EmailAccountAdapter(items, context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces items with a fresh list from the database. The helper is obtained once and kept
     * until onDestroy. On SQLException items and the views keep their old state, so the empty
     * text is not shown.
     */
    public final void reloadItems() {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(ViewEmailAccountDetailActivity.this, DatabaseHelper.class);
            }
            Dao<EmailAccount, Integer> emailAccountDetails = databaseHelper.getEmailAccountDao();
            // The field now points to a new list, so an adapter built earlier keeps showing the
            // old one until emailAccounts is reassigned.
            items = emailAccountDetails.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }

        // Exactly one of the two views is shown: one or more rows shows the list, and zero rows
        // shows the message.
        if(items.size()> 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in Email Account.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list reloads even when the editor was cancelled;
        // reassigning emailAccounts is needed because reloadItems swapped in a new list.
        if(requestCode == 801) {
            reloadItems();
            adapter.emailAccounts = items;
            adapter.notifyDataSetChanged();
        }

        // Request 802 is not started in this class but gets the same refresh, so any screen
        // returning with it also updates the list.
        if(requestCode == 802) {
            reloadItems();
            adapter.emailAccounts = items;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The backup starts before super.onDestroy and before the helper is released, on every
        // destroy, including one caused by a configuration change.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        if (databaseHelper != null) {
            // The null check means releaseHelper only balances a helper actually obtained in
            // reloadItems; OpenHelperManager counts these calls.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.vault_info) {
            // The info item builds a dialog from the shared FAQ layout and shows only its add,
            // delete and content rows, with wallet texts.
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.faq_alert_yout);
            LinearLayout linearDelete = dialog.findViewById(R.id.linear_delete);
            LinearLayout linearRotate = dialog.findViewById(R.id.linear_rotate);
            LinearLayout linearLock = dialog.findViewById(R.id.linear_lock);
            LinearLayout linearSlide = dialog.findViewById(R.id.linear_slide);

            LinearLayout linearShare = dialog.findViewById(R.id.linear_share);
            LinearLayout linearBowser = dialog.findViewById(R.id.linear_bowser);

            LinearLayout linearAddNew = dialog.findViewById(R.id.linear_addnew);
            LinearLayout linearContent = dialog.findViewById(R.id.linear_content);

            TextView txtDelete = dialog.findViewById(R.id.txt_delete);
            TextView txtAddNews = dialog.findViewById(R.id.add_new);
            TextView txtContent = dialog.findViewById(R.id.txt_content);

            ImageView btnfaqClose = dialog.findViewById(R.id.close);

            // The layout carries rows used by other screens; these five are hidden so only the
            // three wallet rows remain.
            linearRotate.setVisibility(View.GONE);
            linearSlide.setVisibility(View.GONE);
            linearLock.setVisibility(View.GONE);
            linearShare.setVisibility(View.GONE);
            linearBowser.setVisibility(View.GONE);

            linearAddNew.setVisibility(View.VISIBLE);
            linearDelete.setVisibility(View.VISIBLE);
            linearContent.setVisibility(View.VISIBLE);

            txtDelete.setText(getResources().getString(R.string.wallet1_delete));
            txtAddNews.setText(getResources().getString(R.string.wallet1_add));
            txtContent.setText(getResources().getString(R.string.wallet1_edt));

            btnfaqClose.setOnClickListener(new EmailAccountHelpDismissListener(this ,dialog));
            dialog.setCancelable(true);
            DebugLog.showDialog(0, dialog.getWindow(), dialog);
        } else if (itemId == android.R.id.home) {
            // Home goes through onBackPressed, so the toolbar arrow gets the same back handling
            // and interstitial as the system back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        // Default back handling runs first and the interstitial is requested only after it; the
        // network setting is read again for each comparison.
        super.onBackPressed();
        // Unknown ad networks fall back to AdMob
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")){
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }
}
