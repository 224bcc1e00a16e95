/*
 * Shows the installed-app list for the lock feature, with a search field that filters it, and ties
 * in database access, the lock service and interstitial ads. onCreate gets a reference-counted
 * ORMLite helper and hands it to AppListAdapter, which calls back through the SelectionListener
 * methods to swap the progress view and the list. Typing or submitting in the search view routes
 * the text to adapter.filter. onCreate also asks AppListService to restart, and onDestroy starts a
 * backup and releases the helper, so each getHelper here is paired with one releaseHelper.
 */
package com.midaza.safefolder.securefolder.appLock;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.k.f.c0.j_2;

import app.ads.AdConfigHelper;
import app.ads.AdMobInterstitialHelper;
import app.ads.FacebookAdHelper;
import app.ads.lock.ApplicationListAdsListener;
import app.applist.AppListAdapter;
import app.applist.SelectionListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.AppListInfo;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.lang.reflect.Field;
import java.sql.SQLException;

import net.yazeed44.imagepicker.ui.BaseActivity;

/**
 * Acts as its own selection listener for the adapter and as the query listener of the toolbar
 * search view.
 */
public class ApplicationListActivity extends BaseActivity implements SelectionListener, SearchView.OnQueryTextListener {
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public RelativeLayout progressLayout;
    public ProgressBar progressBar;
    public AppListAdapter adapter;
    /**
     * Null until onCreate obtains it and null again after onDestroy releases it; the null checks
     * around it keep getHelper and releaseHelper balanced.
     */
    public DatabaseHelper databaseHelper = null;
    public Dao<AppListInfo, Integer> dao;

    public FrameLayout bannerAdmob;
    public LinearLayout bannerContainer;
    /**
     * Its a() result receives the ApplicationListAdsListener registered in onCreate.
     */
    public j_2 adLoader;
    /**
     * Only one of the two interstitials is used on back press, chosen by the configured ad
     * network, and each is shown only when its field is non-null.
     */
    public InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitialAd;

    @Override
    public void onBackPressed() {
        // The default back handling runs before any ad is requested.
        super.onBackPressed();
        // Any network value other than "fb" takes the AdMob branch: "admob" passes the first test
        // and an unknown value such as "none" passes the second, so only "fb" reaches the Facebook
        // branch.
        if (AdConfigHelper.getAdNetwork(this).equals("admob") || !AdConfigHelper.getAdNetwork(this).equals("fb")){
            if (admobInterstitialAd != null){
                AdMobInterstitialHelper.showInterstitial(this);
            }
        }else{
            if (fbInterstitialAd != null){
                FacebookAdHelper.showInterstitial(fbInterstitialAd);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.configureStatusBar(this);
        setContentView(R.layout.activity_app_list);

        FacebookAdHelper.setupToolbar(this, "App Lock");

        progressLayout = findViewById(R.id.progress_layout);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerViewAppList);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The guard keeps a helper that is already held from being requested again, which would
        // raise the ORMLite usage count without a matching release.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }

        // The adapter gets this activity twice, as Context and as SelectionListener, plus the same
        // helper that onDestroy later releases.
        adapter = new AppListAdapter(this, this, databaseHelper);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // The service is asked to restart twice: once through requestRestart and once by a direct
        // start intent carrying the "action_restart" action with "extra_force_restart" set to
        // true.
        AppListService.requestRestart(this);
        Intent intent = new Intent(this, AppListService.class);
        intent.setAction("action_restart");
        intent.putExtra("extra_force_restart", true);
        startService(intent);

        adLoader = FacebookAdHelper.getAdConfigViewModel();

        // Initializes the Facebook Audience Network SDK before the ad listener below is
        // registered.
        AudienceNetworkAds.initialize(this);

        // The banner containers are looked up before the listener is attached, so these public
        // fields are already set when the listener, which holds this activity, runs.
        bannerContainer = findViewById(R.id.banner_container);
        bannerAdmob = findViewById(R.id.banner_admob);

        adLoader.a().addOnCompleteListener(this, new ApplicationListAdsListener(this));
    }

    @Override
    public void onSelectionStarted() {
        // Called by the adapter; hides the loading layout and reveals the list.
        progressLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelectionModeChanged(boolean selectionOn) {
    }

    @Override
    public void onSelectionEnded() {
        // Shows the spinner and hides the list until the adapter signals selection start again.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.searchmenu, menu);
        MenuItem item = menu.findItem(R.id.action_info);
        // The info item of the shared search menu is hidden on this screen.
        item.setVisible(false);

        MenuItem item1 = menu.findItem(R.id.listsearch);


        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // The appcompat search view's own icons are replaced through its internal child ids.
        androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView) menu.findItem(R.id.listsearch).getActionView();
        ImageView searchImage = searchView.findViewById(R.id.search_mag_icon);
        searchImage.setImageResource(R.drawable.ic_search);

        ImageView searchIcon = searchView.findViewById(R.id.search_close_btn);
        searchIcon.setImageResource(R.drawable.ic_close);

        // Binds this activity's searchable configuration; setIconifiedByDefault(false) keeps the
        // text field expanded instead of collapsing to an icon.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.textcolor));
        searchEditText.setHintTextColor(getResources().getColor(R.color.textcolor));
        AutoCompleteTextView search_text = searchView.findViewById(R.id.search_src_text);
        // Sets TextView's private mCursorDrawableRes by reflection to the cursor drawable; if the
        // field is missing or access is refused, the exception is printed and the menu is still
        // built with the default cursor.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(search_text, R.drawable.cursor); // Custom cursor drawable for the search field
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both query callbacks feed adapter.filter, so the list narrows on each keystroke as well
        // as on submit.
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The backup is started before the superclass teardown.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();

        // Builds a count query over AppListInfo rows whose islocked column is true; a SQLException
        // is printed and teardown continues to the release below.
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            dao = databaseHelper.getAppListInfoDao();
            QueryBuilder<AppListInfo, Integer> queryBuilder =
                    dao.queryBuilder();
            queryBuilder.setCountOf(true);
            Where<AppListInfo, Integer> where = queryBuilder.where();
            where.eq("islocked", true);
            queryBuilder.setWhere(where);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // releaseHelper drops this activity's use of the shared helper, and nulling the field
        // keeps it from pointing at a released helper.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.appLock_setting) {
            Intent setting = new Intent(ApplicationListActivity.this, AppLockSettingActivity.class);
            // FLAG_ACTIVITY_NO_USER_ACTION suppresses onUserLeaveHint on this activity while the
            // settings screen opens.
            setting.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(setting);

        }
        // Every item, including the settings one, still reaches the superclass for its default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the query as handled, so the search view does not run its default
        // submit action.
        adapter.filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
