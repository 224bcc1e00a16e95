/*
 * Lists the stored social network entries in a vertical RecyclerView, with an add button that
 * opens AddEditSocialNetworkDetailActivity for a result. loadDetails reads every row through the
 * ORMLite DAO into socialNetworks and switches between the list and an empty message.
 * onActivityResult reruns loadDetails and hands the new list object to the adapter, because each
 * load replaces the list rather than filling it. The database helper is opened lazily on first
 * load and released in onDestroy, which first requests a backup. Ad setup starts in onCreate
 * through a completion listener, and leaving the screen calls an interstitial helper picked by the
 * configured ad network.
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
import app.wallet.adapter.SocialNetworkAdapter;
import app.handlers.FaceDownSensorActivity;
import app.wallet.listeners.ViewSocialNetworkConfigListener;
import app.wallet.listeners.SocialNetworkDismissListener;
import core.kit.feature.config.AdConfigViewModel;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.SocialNetwork;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewSocialNetworkDetailActivity extends FaceDownSensorActivity {
    public Context context;
    public DatabaseHelper databaseHelper;
    public SocialNetworkAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView addButton;
    public TextView emptyText;
    public LinearLayout bannerContainer;
    public AdConfigViewModel adConfig;
    /**
     * Starts as an empty list so the adapter has a non-null list even if the first query fails;
     * each successful load replaces this reference, so the adapter must be pointed at it again
     * afterwards.
     */
    public List<SocialNetwork> socialNetworks = new ArrayList<>();

    public FrameLayout admobContainer;
    /**
     * Handed to FacebookAdHelper.showInterstitial on back when the configured network is "fb";
     * this class never assigns it itself.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_common_view_detail);

        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_socialNetwork));
        context = this;
        adConfig = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        admobContainer = findViewById(R.id.banner_admob);
        // Registers a completion listener that receives this activity; bannerContainer and
        // admobContainer are assigned just above, so they are already set whenever the listener
        // runs.
        adConfig.a().addOnCompleteListener(this, new ViewSocialNetworkConfigListener(this));

        addButton = findViewById(R.id.wallet_item);
        emptyText = findViewById(R.id.wallet_empty);
        addButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                Intent intent = new Intent(context, AddEditSocialNetworkDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // Request code 901 marks a return from the add screen; onActivityResult reloads
                // for it whatever result code comes back, so even a cancelled add triggers a
                // reload.
                startActivityForResult(intent, 901);
            }
        });

        recyclerView = findViewById(R.id.item_detail_recycler);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Must run after recyclerView and emptyText are found, because loadDetails changes their
        // visibility, and before the adapter is built, so the adapter starts with the freshly
        // loaded list or, if the query failed, the initial empty one.
        loadDetails();
        adapter = new SocialNetworkAdapter(socialNetworks, context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads all entries and shows either the list or the empty message. The helper is opened once,
     * on first use, and kept until onDestroy releases it. On SQLException the previous list and
     * views stay in place.
     */
    public final void loadDetails() {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            // queryForAll returns a new list; from here the field and the adapter hold different
            // lists until a caller reassigns adapter.networks.
            socialNetworks = databaseHelper.getSocialNetworkDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        // Example: zero rows hides the recycler and shows the fixed message; one or more rows
        // shows the recycler and hides the message.
        if (socialNetworks.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in Social Network.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, so OK and cancel both refresh; request code 902 below gets
        // the identical reload.
        if (requestCode == 901) {
            loadDetails();
            // Needed because loadDetails replaced the list object; notifying without this
            // assignment would redraw the old list.
            adapter.networks = socialNetworks;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 902) {
            loadDetails();
            adapter.networks = socialNetworks;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        // The shared menu's delete action is hidden on this screen, leaving info and home for
        // onOptionsItemSelected.
        menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.vault_info:
                final Dialog viewInfo = new Dialog(this);
                viewInfo.setContentView(R.layout.faq_alert_yout);
                LinearLayout info_delete = viewInfo.findViewById(R.id.linear_delete);
                LinearLayout info_rotatefile = viewInfo.findViewById(R.id.linear_rotate);
                LinearLayout info_locket = viewInfo.findViewById(R.id.linear_lock);
                LinearLayout info_slideprivate = viewInfo.findViewById(R.id.linear_slide);
                LinearLayout info_shareicon = viewInfo.findViewById(R.id.linear_share);
                LinearLayout info_browser = viewInfo.findViewById(R.id.linear_bowser);
                LinearLayout info_addnew = viewInfo.findViewById(R.id.linear_addnew);
                LinearLayout info_edit = viewInfo.findViewById(R.id.linear_content);

                TextView info_delete_txt = viewInfo.findViewById(R.id.txt_delete);
                TextView info_addnew_txt = viewInfo.findViewById(R.id.add_new);
                TextView info_edit_txt = viewInfo.findViewById(R.id.txt_content);
                ImageView alert_close = viewInfo.findViewById(R.id.close);

                // Of the shared FAQ layout, only the add, delete and edit rows stay visible, and
                // their texts are set to the wallet strings below.
                info_rotatefile.setVisibility(View.GONE);
                info_slideprivate.setVisibility(View.GONE);
                info_locket.setVisibility(View.GONE);
                info_shareicon.setVisibility(View.GONE);
                info_browser.setVisibility(View.GONE);
                info_addnew.setVisibility(View.VISIBLE);
                info_delete.setVisibility(View.VISIBLE);
                info_edit.setVisibility(View.VISIBLE);

                info_delete_txt.setText(getResources().getString(R.string.wallet1_delete));
                info_addnew_txt.setText(getResources().getString(R.string.wallet1_add));
                info_edit_txt.setText(getResources().getString(R.string.wallet1_edt));

                // Close taps go to SocialNetworkDismissListener, which receives this activity and
                // the dialog; setCancelable also lets the back key cancel it.
                alert_close.setOnClickListener(new SocialNetworkDismissListener(this, viewInfo));
                viewInfo.setCancelable(true);
                DebugLog.showDialog(0, viewInfo.getWindow(), viewInfo);

                break;
            case android.R.id.home:
                // The toolbar up arrow acts like the back key, so it also reaches the interstitial
                // logic; both cases then still fall through to super.onOptionsItemSelected.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing when the interstitial helper is
        // called. Any network value other than "admob" or "fb" falls back to AdMob.
        super.onBackPressed();
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        }
        else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }

    @Override
    public void onDestroy() {
        // The backup request is issued before super.onDestroy, each time this screen is destroyed.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        // Releases the helper only if loadDetails opened it, pairing one release with the single
        // getHelper call; nulling the field stops a later loadDetails from reusing a released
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
}
