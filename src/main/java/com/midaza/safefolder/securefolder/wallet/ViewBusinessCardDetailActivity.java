/*
 * Lists the business cards held in the local ORMLite database in a vertical RecyclerView, falling
 * back to a fixed message when the table is empty, and opens AddEditBusinessCardDetailsActivity
 * from the add button. onCreate binds views, calls loadBusinessCards and gives the loaded list to
 * BusinessCardAdapter. Results for request codes 1001 and 1002 trigger a fresh query whose list
 * replaces the adapter's. The database helper is acquired on first load and released in onDestroy,
 * which also kicks off a backup. Leaving the screen shows an interstitial from the ad network
 * AdConfigHelper returns, and the info item opens a help dialog.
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
import app.wallet.adapter.BusinessCardAdapter;
import app.wallet.listeners.BusinessCardConfigAdListener;
import app.wallet.listeners.BusinessCardDismissListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.BusinessCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewBusinessCardDetailActivity extends FaceDownSensorActivity {
    public j_2 adManager;
    public LinearLayout bannerContainer;
    public FrameLayout admobBannerContainer;
    public ImageView addButton;
    /**
     * Non-null from the start so BusinessCardAdapter receives a list even when the first query
     * fails; each load swaps in a new list object.
     */
    public List<BusinessCard> businessCards= new ArrayList<BusinessCard>();
    /**
     * Null until loadBusinessCards first needs it; onDestroy releases it and sets it back to null.
     */
    public DatabaseHelper databaseHelper;
    /**
     * Used only when onBackPressed finds the configured network is "fb".
     */
    public InterstitialAd interstitialAd;

    public RecyclerView recyclerView;
    public BusinessCardAdapter businessCardAdapter;
    public TextView emptyText;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_common_view_detail);
        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_businessCard));
        adManager=FacebookAdHelper.getAdConfigViewModel();
        // Sets up the Facebook Audience Network SDK for this screen before its ads are requested.
        AudienceNetworkAds.initialize(ViewBusinessCardDetailActivity.this);
        bannerContainer = findViewById(R.id.banner_container);
        admobBannerContainer=findViewById(R.id.banner_admob);
        adManager.a().addOnCompleteListener(this, new BusinessCardConfigAdListener(this));

        // Set before the layout manager and the add-button handler read it.
        context=this;
        addButton = findViewById(R.id.wallet_item);
        emptyText = findViewById(R.id.wallet_empty);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddEditBusinessCardDetailsActivity.class);
                // This flag stops onUserLeaveHint from being called on this activity as the editor
                // comes to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // 1001 is matched in onActivityResult to refresh the list after the editor
                // finishes.
                startActivityForResult(intent, 1001);
            }
        });
        recyclerView=findViewById(R.id.item_detail_recycler);
        RecyclerView.LayoutManager businessCardManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(businessCardManager);
        // Has to follow the view lookups, since it changes recyclerView and emptyText visibility,
        // and precede the adapter, since it reassigns businessCards to the list the adapter is
        // given.
        loadBusinessCards();
        businessCardAdapter=new BusinessCardAdapter(businessCards,context);
        recyclerView.setAdapter(businessCardAdapter);

    }

    /**
     * Replaces businessCards with a fresh query and toggles the list against the empty text. On
     * SQLException the previous list and views are kept.
     */
    public final void loadBusinessCards() {
        try {
            // The helper is fetched only once per activity, so onDestroy's single releaseHelper
            // matches it.
            if (databaseHelper == null) {
                databaseHelper =
                        OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            businessCards = databaseHelper.getBusinessCardDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        // Example: five stored cards show the list; none hides it and shows the message instead.
        if(businessCards.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in Business Card.");
        }
    }

    @Override
    public void onDestroy() {
        // A backup is started on every destroy of this screen, before the helper is released.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        if (databaseHelper != null) {
            // Balances the one getHelper from loadBusinessCards in OpenHelperManager's user count;
            // setting the field to null guards against a second release and lets a later load
            // acquire it anew.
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
        // The load produces a new list object, so businessCards on the adapter must be reassigned
        // before notifyDataSetChanged or the old list stays on screen; resultCode is ignored, so
        // any return from the editor reloads.
        if (requestCode == 1001) {
            loadBusinessCards();
            businessCardAdapter.businessCards=businessCards;
            businessCardAdapter.notifyDataSetChanged();
        }
        // Request code 1002 is refreshed exactly like 1001.
        if(requestCode == 1002) {
            loadBusinessCards();
            businessCardAdapter.businessCards=businessCards;
            businessCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow is routed through onBackPressed, so it also finishes the screen and
            // shows an interstitial.
            onBackPressed();
        } else if (id == R.id.vault_info) {
            ImageView cancel;
            LinearLayout lock, updatenew, bowser, rotation, delete,change;
            final LinearLayout size, slide;
            TextView txtlock, txtsize, tdelete;

            // The info dialog reuses a shared layout: five rows are hidden and three are shown
            // with wallet-specific labels.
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

            // The three shown rows get the wallet delete, add and edit strings in place of the
            // layout's own text.
            tdelete.setText(getResources().getString(R.string.wallet1_delete));
            txtsize.setText(getResources().getString(R.string.wallet1_add));
            txtlock.setText(getResources().getString(R.string.wallet1_edt));

            cancel.setOnClickListener(new BusinessCardDismissListener(this,dialog));
            dialog.setCancelable(true);
            DebugLog.showDialog(0, dialog.getWindow(), dialog);

        }
        // Handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        // Hides the delete action that the shared menu would otherwise show here.
        MenuItem items = menu.findItem(R.id.action_delete);
        items.setVisible(false);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public void onBackPressed() {
        // Finishing starts before the ad call, so the interstitial is requested while this
        // activity is already closing.
        super.onBackPressed();
        String type = AdConfigHelper.getAdNetwork(this);
        // Example: "admob" or any unknown value shows an AdMob interstitial; only "fb" shows the
        // Facebook interstitialAd.
        if (type.equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        } else if (type.equals("fb")) {
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }

    }

}
