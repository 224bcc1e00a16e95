/*
 * Shows the bank accounts stored in the local ORMLite database as a vertical RecyclerView list, or
 * a fixed message when there are none, with a button that opens AddEditBankAccountDetailActivity.
 * onCreate binds the views, runs loadBankAccounts and hands the resulting list to
 * BankAccountAdapter. When a launched screen returns with request code 201 or 202, the list is
 * queried again and swapped into the adapter. The database helper is taken on the first load and
 * released in onDestroy, which also starts a backup. Going back shows an interstitial from
 * whichever ad network AdConfigHelper reports, and the info menu item opens a help dialog.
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
import c.k.f.c0.j_2;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;
import app.wallet.adapter.BankAccountAdapter;
import app.wallet.listeners.BankAccountAdConfigListener;
import app.wallet.listeners.BankAccountDismissListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.BankAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewBankAccountDetailActivity extends FaceDownSensorActivity {
    public j_2 adManager;
    public LinearLayout bannerContainer;
    public FrameLayout admobBannerContainer;
    public ImageView addButton;
    /**
     * Starts as an empty list rather than null, so the adapter built in onCreate still gets a list
     * if the first query throws; loadBankAccounts replaces this reference instead of filling it.
     */
    public List<BankAccount> bankAccounts = new ArrayList<>();
    /**
     * Acquired lazily by loadBankAccounts through OpenHelperManager and released in onDestroy;
     * null means no helper is currently held.
     */
    public DatabaseHelper databaseHelper;
    /**
     * Read only by onBackPressed, which passes it to FacebookAdHelper.showInterstitial when the
     * configured network is "fb".
     */
    public InterstitialAd interstitialAd;

    public RecyclerView recyclerView;
    public BankAccountAdapter bankAccountAdapter;
    public TextView emptyText;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_common_view_detail);

        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_bankAccount));
        context = this;

        adManager = FacebookAdHelper.getAdConfigViewModel();
        // Initializes the Facebook Audience Network SDK for this activity before any banner or
        // interstitial from it is requested.
        AudienceNetworkAds.initialize(ViewBankAccountDetailActivity.this);
        bannerContainer = findViewById(R.id.banner_container);
        admobBannerContainer = findViewById(R.id.banner_admob);
        adManager.a().addOnCompleteListener(this, new BankAccountAdConfigListener(this));
        addButton = findViewById(R.id.wallet_item);
        emptyText = findViewById(R.id.wallet_empty);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddEditBankAccountDetailActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION keeps Android from calling onUserLeaveHint on this
                // activity when the editor is brought to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // 201 is the request code onActivityResult checks to reload the list once the
                // editor closes.
                startActivityForResult(intent, 201);
            }
        });

        recyclerView=findViewById(R.id.item_detail_recycler);
        RecyclerView.LayoutManager bankManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(bankManager);
        // Must run after recyclerView and emptyText are bound, because it toggles their
        // visibility, and before the adapter is built, because it replaces bankAccounts with the
        // list the adapter should receive.
        loadBankAccounts();
        bankAccountAdapter = new BankAccountAdapter(bankAccounts,context);
        recyclerView.setAdapter(bankAccountAdapter);


    }

    /**
     * Replaces bankAccounts with a fresh query and switches between the list and the empty text.
     * If the query throws, the previous list and views stay as they were, so a failure never shows
     * the empty text.
     */
    public final void loadBankAccounts() {
        try {
            // Only the first call acquires the helper and later calls reuse it, so there is a
            // single getHelper to balance against the releaseHelper in onDestroy.
            if (databaseHelper == null) {
                databaseHelper =
                        OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            bankAccounts = databaseHelper.getBankAccountDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        // Example: a query returning three rows shows the list and hides the text; zero rows hides
        // the list and shows the message.
        if(bankAccounts.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in Bank Account.");
        }
    }

    @Override
    public void onDestroy() {
        // Starts a backup each time this screen is destroyed, ahead of releasing the database
        // helper.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        if (databaseHelper != null) {
            // OpenHelperManager counts its users, so this balances the one getHelper from
            // loadBankAccounts; clearing the field stops a repeated call from releasing twice and
            // lets a later load acquire the helper again.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // loadBankAccounts assigns a new list object, so the adapter's accounts field has to be
        // pointed at it before notifyDataSetChanged, or the adapter keeps drawing the old list;
        // resultCode is not checked, so a cancelled editor also reloads.
        if (requestCode == 201) {
            loadBankAccounts();
            bankAccountAdapter.accounts=bankAccounts;
            bankAccountAdapter.notifyDataSetChanged();
        }
        // Request code 202 gets the same reload and adapter swap as 201.
        if(requestCode == 202) {
            loadBankAccounts();
            bankAccountAdapter.accounts=bankAccounts;
            bankAccountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's up arrow goes through onBackPressed, so it closes the screen and shows
            // an interstitial just like the back key.
            onBackPressed();
        } else if (id == R.id.vault_info) {
            ImageView cancel;
            LinearLayout lock, updatenew, bowser, rotation, delete,change;
            final LinearLayout size, slide;
            TextView txtlock, txtsize, tdelete;

            // Builds the info dialog from a shared layout, hiding five of its rows and relabelling
            // the three that stay visible.
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.faq_alert_yout);
            delete = dialog.findViewById(R.id.linear_delete);
            size = dialog.findViewById(R.id.linear_rotate);
            lock = dialog.findViewById(R.id.linear_lock);
            slide = dialog.findViewById(R.id.linear_slide);
            updatenew = dialog.findViewById(R.id.linear_share);
            bowser = dialog.findViewById(R.id.linear_bowser);
            rotation = dialog.findViewById(R.id.linear_addnew);
            change=dialog.findViewById(R.id.linear_content);
            tdelete = dialog.findViewById(R.id.txt_delete);
            txtsize = dialog.findViewById(R.id.add_new);
            txtlock = dialog.findViewById(R.id.txt_content);
            cancel = dialog.findViewById(R.id.close);

            size.setVisibility(View.GONE);
            slide.setVisibility(View.GONE);
            lock.setVisibility(View.GONE);
            updatenew.setVisibility(View.GONE);
            bowser.setVisibility(View.GONE);

            rotation.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            change.setVisibility(View.VISIBLE);

            // The visible rows keep the layout's views but get the wallet's delete, add and edit
            // texts.
            tdelete.setText(getResources().getString(R.string.wallet1_delete));
            txtsize.setText(getResources().getString(R.string.wallet1_add));
            txtlock.setText(getResources().getString(R.string.wallet1_edt));

            cancel.setOnClickListener(new BankAccountDismissListener(this,dialog));
            dialog.setCancelable(true);
            DebugLog.showDialog(0, dialog.getWindow(), dialog);

        }
        // Both handled branches still fall through to the superclass result instead of returning
        // true.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        // The shared menu's delete action is hidden on this screen.
        MenuItem items = menu.findItem(R.id.action_delete);
        items.setVisible(false);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so the activity is already finishing when the
        // interstitial is requested.
        super.onBackPressed();
        String type = AdConfigHelper.getAdNetwork(this);
        // Example: "admob" and any unrecognized value both go to AdMob; only "fb" uses the
        // Facebook interstitialAd field.
        if (type.equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        } else if (type.equals("fb")) {
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }

    }
}
