/*
 * Lists every stored ATM record in a RecyclerView and opens AddEditAtmDetailsActivity for adding
 * new ones. reloadAtmList queries the DAO into atmList and switches between the list and an
 * empty-state message. onCreate calls it before building the ATMAdapter, so the adapter starts
 * with the loaded list. When a request coded 101 or 102 returns, the list is queried again and the
 * new list object is handed to the adapter before notifyDataSetChanged. The database helper is
 * obtained lazily in reloadAtmList and released in onDestroy, after
 * SafeFolderBackupService.startBackup is called.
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

import androidx.core.content.res.ResourcesCompat;

import c.k.f.c0.j_2;
import app.handlers.FaceDownSensorActivity;
import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.wallet.listeners.AtmConfigListener;
import app.wallet.listeners.AtmHelpDismissListener;
import app.wallet.adapter.ATMAdapter;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.midaza.safefolder.securefolder.walletModels.ATM;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import n.a.a.a.i_2;

public class ViewAtmDetailActivity extends FaceDownSensorActivity {

    /**
     * Set to this in onCreate and used by the click listener and the adapter, where a bare this
     * inside the anonymous listener would mean the listener itself.
     */
    public Context context;

    public RecyclerView itemRecyclerView;
    public ATMAdapter atmAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Reassigned by every successful reload, so the adapter must be given the new reference each
     * time.
     */
    public List<ATM> atmList;
    public ImageView walletItemImage;

   public TextView emptyText;
    public DatabaseHelper databaseHelper = null;
    public j_2 adHelper;
    public LinearLayout bannerContainer;
    public FrameLayout admobBannerContainer;
    public InterstitialAd interstitialAd;

    /**
     * Starting with an empty list keeps atmList non-null even if the first query throws. The helper
     * is obtained in reloadAtmList, once the screen has a context; onDestroy releases it.
     */
    public ViewAtmDetailActivity() {
        atmList = new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        // The content view must be set before every findViewById below.
        setContentView(R.layout.activity_common_view_detail);

        FacebookAdHelper.setupToolbar(this,getResources().getString(R.string.title_atm));
        context = this;

        adHelper = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);

        bannerContainer = findViewById(R.id.banner_container);
        admobBannerContainer = findViewById(R.id.banner_admob);

        adHelper.a().addOnCompleteListener(this, new AtmConfigListener(this));
        walletItemImage=findViewById(R.id.wallet_item);
        emptyText=findViewById(R.id.wallet_empty);

        i_2.b_2 builder1 = new i_2.b_2(this);
            builder1.d(walletItemImage);
            i_2.e(builder1.c_4, "You can add ATM card detail in tapping on \"+\" icon.");
            i_2.b(builder1.c_4, 1000);
            builder1.c();
            int showcaseColor = ResourcesCompat.getColor(getResources(), R.color.showcase_color, null);
            i_2.f(builder1.c_4, showcaseColor);
            builder1.f("sequence_13");
            builder1.e();



        // Request code 101 identifies this launch when onActivityResult fires.
        walletItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditAtmDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent, 101);
            }
        });

        // The recycler and the empty-text view must be found before reloadAtmList, which sets
        // their visibility. The adapter is built after it so it holds the freshly loaded list.
        itemRecyclerView = findViewById(R.id.item_detail_recycler);
        layoutManager = new LinearLayoutManager(context);
        itemRecyclerView.setLayoutManager(layoutManager);
        reloadAtmList();
        atmAdapter = new ATMAdapter(atmList, context);
        itemRecyclerView.setAdapter(atmAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the resultCode, so a cancelled add also triggers a new query.
        // Reassigning atms is needed because reloadAtmList swaps in a new list object rather than
        // filling the old one.
        if (requestCode == 101) {
            reloadAtmList();
            atmAdapter.atms = atmList;
            atmAdapter.notifyDataSetChanged();
        }
        // Handled the same way as 101; this class itself only starts requests with code 101.
        if (requestCode == 102) {
            reloadAtmList();
            atmAdapter.atms = atmList;
            atmAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Reacquires the helper if onDestroy already cleared it. If the query throws, atmList keeps
     * its previous contents and the list and empty-state message are left as they were.
     */
    public final void reloadAtmList() {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            // queryForAll returns a new list with every row, and on success it replaces atmList
            // outright.
            atmList = databaseHelper.getAtmDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        // Example: three rows show the recycler and hide the message; zero rows hide the recycler
        // and show the empty text.
        if (atmList.size() > 0) {
            itemRecyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            itemRecyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no Detail in ATM.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        // The delete action from the shared menu is hidden on this screen.
        menu.findItem(R.id.action_delete).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.vault_info:
                // Reuses the FAQ layout as a help dialog. Every row except add-new, delete and
                // content is hidden, and those three get wallet text.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.faq_alert_yout);
                LinearLayout deleteLinear = dialog.findViewById(R.id.linear_delete);
                LinearLayout rotateLinear = dialog.findViewById(R.id.linear_rotate);
                LinearLayout LockLinear =  dialog.findViewById(R.id.linear_lock);
                LinearLayout slideLinear = dialog.findViewById(R.id.linear_slide);
                LinearLayout Sharelinear =  dialog.findViewById(R.id.linear_share);
                LinearLayout  bowserLinear= dialog.findViewById(R.id.linear_bowser);
                LinearLayout  addnewLinear= dialog.findViewById(R.id.linear_addnew);
                LinearLayout  contentLinear= dialog.findViewById(R.id.linear_content);
                TextView    deleteText= dialog.findViewById(R.id.txt_delete);
                TextView    addNew= dialog.findViewById(R.id.add_new);
                TextView    contentText= dialog.findViewById(R.id.txt_content);

                ImageView imageView =  dialog.findViewById(R.id.close);
                rotateLinear.setVisibility(View.GONE);
                slideLinear.setVisibility(View.GONE);
                LockLinear.setVisibility(View.GONE);
                Sharelinear.setVisibility(View.GONE);
                bowserLinear.setVisibility(View.GONE);
                addnewLinear.setVisibility(View.VISIBLE);
                deleteLinear.setVisibility(View.VISIBLE);
                contentLinear.setVisibility(View.VISIBLE);
                deleteText.setText(getResources().getString(R.string.wallet1_delete));
                addNew.setText(getResources().getString(R.string.wallet1_add));
                contentText.setText(getResources().getString(R.string.wallet1_edt));
                imageView.setOnClickListener(new AtmHelpDismissListener(this,dialog));
                // Besides the close image, back presses and outside touches can close this dialog.
                dialog.setCancelable(true);
                DebugLog.showDialog(0, dialog.getWindow(), dialog);
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen before an interstitial is chosen. Any network value other than
        // "fb" takes the AdMob branch.
        super.onBackPressed();
        if (AdConfigHelper.getAdNetwork(this).equals("admob")) {
            AdMobInterstitialHelper.showInterstitial(this);
        } else if (AdConfigHelper.getAdNetwork(this).equals("fb")) {
            FacebookAdHelper.showInterstitial(interstitialAd);
        } else {
            AdMobInterstitialHelper.showInterstitial(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // The backup is started before the superclass teardown and before the helper is released.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
}
