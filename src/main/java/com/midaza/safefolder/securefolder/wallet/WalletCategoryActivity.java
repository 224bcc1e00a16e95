/*
 * Shows the wallet's fifteen category tiles in a three-column grid and sends back navigation to
 * MainActivity. onCreate builds the category list in a fixed order from string and drawable
 * resources, registers the ad config listener, then gives the list to CategoryAdapter. The options
 * menu hides its settings and delete items, and the info action opens a help dialog with only the
 * edit row visible.
 */
package com.midaza.safefolder.securefolder.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.FacebookAdHelper;
import app.wallet.adapter.CategoryAdapter;
import app.handlers.FaceDownSensorActivity;
import app.wallet.listeners.WalletCategoryConfigAdListener;
import app.wallet.listeners.WalletDialogDismissListener;
import app.wallet.model.WalletCategory;
import core.kit.feature.config.AdConfigViewModel;
import app.util.DebugLog;

import com.facebook.ads.AudienceNetworkAds;
import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

import java.util.ArrayList;
import java.util.List;

public class WalletCategoryActivity extends FaceDownSensorActivity {
    public RecyclerView walletRecycler;
    public CategoryAdapter adapter;
    /**
     * Filled once in onCreate and passed to the adapter; its insertion order is the order the
     * tiles are handed over.
     */
    public List<WalletCategory> categories;

    public LinearLayout bannerContainer;
    public AdConfigViewModel adConfig;
    public String label;

    public FrameLayout admobContainer;

    /**
     * Replaces the default back behaviour: starts MainActivity and finishes this screen rather
     * than returning to the previous activity. The toolbar home item is routed here as well, so
     * both paths end the same way.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_wallet_category);
        // Fifteen entries, each a localized name, an icon and the same third argument 2; this list
        // is the adapter's only data, so adding or removing a line here changes the grid directly.
        categories = new ArrayList<>();
        categories.add(new WalletCategory(getResources().getString(R.string.bussinesscard), R.drawable.ic_businesscard,2));
        categories.add(new WalletCategory(getResources().getString(R.string.bankaccount), R.drawable.ic_bankaccount,2));
        categories.add(new WalletCategory(getResources().getString(R.string.iccard), R.drawable.ic_idcard,2));
        categories.add(new WalletCategory(getResources().getString(R.string.ecommerce), R.drawable.ic_ecommerce,2));
        categories.add(new WalletCategory(getResources().getString(R.string.creditcard), R.drawable.ic_creditcard,2));
        categories.add(new WalletCategory(getResources().getString(R.string.generalpupose), R.drawable.ic_generalpurpose,2));
        categories.add(new WalletCategory(getResources().getString(R.string.insurance), R.drawable.ic_insurance,2));
        categories.add(new WalletCategory(getResources().getString(R.string.licence), R.drawable.ic_license,2));
        categories.add(new WalletCategory(getResources().getString(R.string.healthpurpose), R.drawable.ic_healthpurpose,2));
        categories.add(new WalletCategory(getResources().getString(R.string.bussinessinfo), R.drawable.ic_businessinfo,2));
        categories.add(new WalletCategory(getResources().getString(R.string.webaccount), R.drawable.ic_webaccount,2));
        categories.add(new WalletCategory(getResources().getString(R.string.atmcard), R.drawable.ic_atmcard,2));
        categories.add(new WalletCategory(getResources().getString(R.string.emailaccount), R.drawable.ic_emailaccount,2));
        categories.add(new WalletCategory(getResources().getString(R.string.passportcard), R.drawable.ic_passportcard,2));
        categories.add(new WalletCategory(getResources().getString(R.string.socialnetwork), R.drawable.ic_socialnetwork,2));
        FacebookAdHelper.setupToolbar(this, getResources().getString(R.string.title_wallet));
        adConfig = FacebookAdHelper.getAdConfigViewModel();
        AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        admobContainer = findViewById(R.id.banner_admob);
        // The listener receives this activity; bannerContainer and admobContainer are assigned
        // just before, so they are set whenever it runs.
        adConfig.a().addOnCompleteListener(this, new WalletCategoryConfigAdListener(this));

        walletRecycler = findViewById(R.id.WalletRecycler);
        // Three columns, so the fifteen categories fill exactly five rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        walletRecycler.setLayoutManager(gridLayoutManager);
        adapter = new CategoryAdapter(this, categories);
        walletRecycler.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater manu = getMenuInflater();
        manu.inflate(R.menu.setting_info, menu);
        MenuItem setting = menu.findItem(R.id.info_settings);
        MenuItem info = menu.findItem(R.id.info_delete);
        // Both the settings and delete items of setting_info are hidden, so the info action
        // remains for onOptionsItemSelected.
        info.setVisible(false);
        setting.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.info_action) {
            // Builds the shared FAQ dialog but keeps only the edit row, filled with the wallet_1
            // text; unlike the detail screens, the delete row is hidden here too.
            final Dialog viewInfo = new Dialog(this);
            viewInfo.setContentView(R.layout.faq_alert_yout);
            LinearLayout info_delete = viewInfo.findViewById(R.id.linear_delete);
            LinearLayout info_rotatefile = viewInfo.findViewById(R.id.linear_rotate);
            LinearLayout info_locket = viewInfo.findViewById(R.id.linear_lock);
            LinearLayout info_slideprivate = viewInfo.findViewById(R.id.linear_slide);
            LinearLayout info_shareicon = viewInfo.findViewById(R.id.linear_share);
            LinearLayout info_browser = viewInfo.findViewById(R.id.linear_bowser);
            LinearLayout info_edit = viewInfo.findViewById(R.id.linear_content);
            TextView info_edit_txt = viewInfo.findViewById(R.id.txt_content);
            info_edit_txt.setText(getResources().getString(R.string.wallet_1));
            ImageView alert_close = viewInfo.findViewById(R.id.close);

            info_rotatefile.setVisibility(View.GONE);
            info_slideprivate.setVisibility(View.GONE);
            info_delete.setVisibility(View.GONE);
            info_locket.setVisibility(View.GONE);
            info_shareicon.setVisibility(View.GONE);
            info_browser.setVisibility(View.GONE);
            info_edit.setVisibility(View.VISIBLE);

            // Close taps go to WalletDialogDismissListener with this activity and the dialog;
            // setCancelable lets the back key cancel it as well.
            alert_close.setOnClickListener(new WalletDialogDismissListener(this, viewInfo));
            viewInfo.setCancelable(true);
            DebugLog.showDialog(0, viewInfo.getWindow(), viewInfo);
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, handled or not, and never calls
        // super.onOptionsItemSelected, so no default handling runs for any menu item.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onPause() {
        Boolean isAdShown = FacebookAdHelper.isAdShown;
        super.onPause();
    }
}
