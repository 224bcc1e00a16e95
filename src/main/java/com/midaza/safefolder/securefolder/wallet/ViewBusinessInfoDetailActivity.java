/*
 * Presents the business info records from the local ORMLite database as a vertical RecyclerView,
 * or a fixed message when none are stored, and launches AddEditBusinessInfoDetailActivity from the
 * add button. onCreate looks up the views, calls loadBusinessInfos and passes the list to
 * BusinessInfoAdapter. Returning results with request code 1301 or 1302 re-query the table and
 * hand the new list to the adapter. The database helper is obtained on the first load and released
 * in onDestroy, which first starts a backup. Back navigation shows an interstitial from the
 * network reported by AdConfigHelper, and the info item shows a help dialog.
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
import app.wallet.adapter.BusinessInfoAdapter;
import app.wallet.listeners.BusinessInfoAdsListener;
import app.wallet.listeners.BusinessInfoDismissListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.BusinessInfo;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewBusinessInfoDetailActivity extends FaceDownSensorActivity {
    public j_2 adManager;
    public LinearLayout bannerContainer;
    public FrameLayout admobBannerContainer;
    public ImageView addButton;
    /**
     * Initialized empty so the adapter still gets a list if the first query throws; loads replace
     * the reference rather than the contents.
     */
    public List<BusinessInfo> businessInfos= new ArrayList<>();
    /**
     * Obtained on demand by loadBusinessInfos and given back in onDestroy; null whenever no helper
     * is held.
     */
    public DatabaseHelper databaseHelper;
    /**
     * Only onBackPressed reads this, handing it to FacebookAdHelper when the network is "fb".
     */
    public InterstitialAd interstitialAd;
    public RecyclerView recyclerView;
    public BusinessInfoAdapter businessInfoAdapter;
    public TextView emptyText;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_common_view_detail);
        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_businessInfo));
        adManager=FacebookAdHelper.getAdConfigViewModel();
        // Initializes the Facebook Audience Network SDK before this screen asks for any of its
        // ads.
        AudienceNetworkAds.initialize(ViewBusinessInfoDetailActivity.this);
        bannerContainer = findViewById(R.id.banner_container);
        admobBannerContainer=findViewById(R.id.banner_admob);
        adManager.a().addOnCompleteListener(this, new BusinessInfoAdsListener(this));

        context=this;
        addButton=findViewById(R.id.wallet_item);
        emptyText=findViewById(R.id.wallet_empty);
        addButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,AddEditBusinessInfoDetailActivity.class);
                // With this flag, Android does not call onUserLeaveHint on this activity when the
                // editor opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // onActivityResult checks for 1301 to reload after the editor returns.
                startActivityForResult(intent,1301);
            }
        });

        recyclerView=findViewById(R.id.item_detail_recycler);
        RecyclerView.LayoutManager businessInfoManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(businessInfoManager);
        // Needs recyclerView and emptyText already found, since it sets their visibility, and must
        // come before the adapter, since it reassigns businessInfos to the list the adapter should
        // hold.
        loadBusinessInfos();
        businessInfoAdapter=new BusinessInfoAdapter(businessInfos,context);
        recyclerView.setAdapter(businessInfoAdapter);

    }

    /**
     * Replaces businessInfos with a fresh query and switches between the list and the empty text.
     * A failed query leaves the previous list and views in place.
     */
    public final void loadBusinessInfos() {
        try {
            // Fetching the helper only on the first call keeps one getHelper to pair with the
            // releaseHelper in onDestroy.
            if (databaseHelper == null) {
                databaseHelper =
                        OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            businessInfos = databaseHelper.getBusinessInfoDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        // Example: two stored records show the list and hide the text; an empty table does the
        // reverse and sets the message.
        if(businessInfos.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in Business Info.");
        }
    }

    @Override
    public void onDestroy() {
        // Each destroy of this screen starts a backup before the database helper is let go.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        if (databaseHelper != null) {
            // Matches the single getHelper in OpenHelperManager's user count; nulling the field
            // avoids a double release and allows a fresh acquire on a later load.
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
        // Because loading creates a new list object, the adapter's businessInfos field is
        // reassigned before notifyDataSetChanged, or it would keep showing the old data;
        // resultCode is not consulted, so even a cancel reloads.
        if (requestCode == 1301) {
            loadBusinessInfos();
            businessInfoAdapter.businessInfos=businessInfos;
            businessInfoAdapter.notifyDataSetChanged();
        }
        // 1302 triggers the same reload and adapter update as 1301.
        if(requestCode == 1302) {
            loadBusinessInfos();
            businessInfoAdapter.businessInfos=businessInfos;
            businessInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow calls onBackPressed, so it finishes the screen and shows an
            // interstitial as well.
            onBackPressed();
        } else if (id == R.id.vault_info) {
            ImageView cancel;
            LinearLayout lock, updatenew, bowser, rotation, delete,change;
            final LinearLayout size, slide;
            TextView txtlock, txtsize, tdelete;

            // Builds the info dialog from a shared layout, hiding five rows and leaving three
            // visible with wallet labels.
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

            // The visible rows are relabelled with the wallet delete, add and edit strings.
            tdelete.setText(getResources().getString(R.string.wallet1_delete));
            txtsize.setText(getResources().getString(R.string.wallet1_add));
            txtlock.setText(getResources().getString(R.string.wallet1_edt));

            cancel.setOnClickListener(new BusinessInfoDismissListener(this,dialog));
            dialog.setCancelable(true);
            DebugLog.showDialog(0, dialog.getWindow(), dialog);

        }
        // Returns the superclass result even for the items handled above.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        MenuItem items = menu.findItem(R.id.action_delete);
        // The shared menu's delete action is not shown on this screen.
        items.setVisible(false);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public void onBackPressed() {
        // The activity starts finishing before the interstitial is requested.
        super.onBackPressed();
        String type = AdConfigHelper.getAdNetwork(this);
        // Example: "admob" and any unrecognized value lead to AdMob; only "fb" shows the Facebook
        // interstitialAd.
        if (type.equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        } else if (type.equals("fb")) {
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }

    }

}
