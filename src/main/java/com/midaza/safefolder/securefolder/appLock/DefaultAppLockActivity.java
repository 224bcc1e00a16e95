/*
 * Shows the list built by DefaultAppLockAdapter and walks the user through two system permissions
 * before switching app locking on. onCreate sets up the RecyclerView and adapter, and the adapter
 * reports back through the SelectionListener callbacks to swap between the progress layout and the
 * list with its button. Pressing the button first asks for overlay permission, then usage access.
 * Only when both are held does it write the lock preferences, open ApplicationListActivity and
 * start AppListService. Returns from settings screens arrive in onActivityResult under request
 * codes 10121 (overlay) and 1010 (usage access rechecked). The ORMLite helper taken in onCreate is
 * released in onDestroy.
 */
package com.midaza.safefolder.securefolder.appLock;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.appcompat.app.AlertDialog;

import app.util.DebugLog;

import app.applist.DefaultAppLockAdapter;
import app.applist.SelectionListener;
import app.ads.lock.DefaultLockDismissListener;
import app.ads.lock.UsageAccessClickListener;
import app.ads.AppPreferences;
import app.handlers.FaceDownSensorActivity;

import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import soup.neumorphism.NeumorphCardView;

public class DefaultAppLockActivity extends FaceDownSensorActivity implements SelectionListener {
    public RecyclerView appListView;
    public Button btnDefaultLock;
    public AppPreferences prefHelper;
    /**
     * Holds whichever permission dialog was built last. Both dialogs store themselves here, and
     * their button listeners dismiss through this field at click time, so it must be assigned
     * before the dialog is shown.
     */
    public AlertDialog permissionDialog;
    public RelativeLayout progressLayout;

    /**
     * Taken in onCreate through OpenHelperManager and released in onDestroy; it is reset to null
     * there so each acquire is released only once.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Passed to DebugLog.setWindowBackground for both permission dialogs built in this class.
     */
    public static final int DEFAULT_VALUE = 0;


    /**
     * Called by the adapter through SelectionListener: hides the progress layout and shows the
     * list and the lock button.
     */
    @Override
    public void onSelectionStarted() {
        progressLayout.setVisibility(View.GONE);
        appListView.setVisibility(View.VISIBLE);
        btnDefaultLock.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of onSelectionStarted: shows the progress layout and hides the list and the
     * button.
     */
    @Override
    public void onSelectionEnded() {
        progressLayout.setVisibility(View.VISIBLE);
        appListView.setVisibility(View.GONE);
        btnDefaultLock.setVisibility(View.GONE);
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {
    }

    /**
     * Builds and shows the overlay dialog when overlay permission is missing, or every time when
     * force is true. With force false and permission already held it does nothing. onCreate calls
     * it with false and the lock button with true.
     */
    public void showOverlayPermissionDialog(final Context context, boolean force) {
        if (!FaceDownSensorActivity.checkOverlayPermission(context) || force) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View customLayout = this.getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            builder.setView(customLayout);

            TextView tvTitle, tvOk, tvCancel, txtTitle;
            NeumorphCardView btnNo;
            tvTitle = customLayout.findViewById(R.id.text_title);
            tvOk = customLayout.findViewById(R.id.text_ok);
            tvCancel = customLayout.findViewById(R.id.text_close);
            txtTitle = customLayout.findViewById(R.id.text_data);
            btnNo = customLayout.findViewById(R.id.btn_no);

            // The shared dialog layout's title view is hidden; the message comes from an HTML
            // string resource instead.
            tvTitle.setVisibility(View.GONE);
            txtTitle.setText(Html.fromHtml(getResources().getString(R.string.app_permission_overlay_alert)));

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        permissionDialog.dismiss();
                        // Opens this package's overlay permission screen. Request code 10121 sends
                        // the return to onActivityResult, which restarts AppListService once
                        // permission is held.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getApplicationContext().getPackageName()));
                        startActivityForResult(intent, 10121);
                    } catch (ActivityNotFoundException e) {
                        // Fall back to the app details screen, then to the general settings screen
                        try {
                            permissionDialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + DefaultAppLockActivity.this.getPackageName()));
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(intent, 10121);
                        } catch (Exception e2) {
                            // Request code 0 matches no case in onActivityResult, so coming back
                            // from the general settings screen triggers nothing.
                            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                        }
                    }
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("DefaultAppLockActivity", "onClick:111::: ");
                    permissionDialog.dismiss();
                }
            });


            permissionDialog = builder.create();
            // Not cancelable, so back presses and outside taps leave it open; only its two buttons
            // close it.
            permissionDialog.setCancelable(false);

            DebugLog.setWindowBackground(DEFAULT_VALUE, permissionDialog.getWindow());
            permissionDialog.getWindow().setGravity(Gravity.CENTER);

            permissionDialog.show();
        }
    }

    /**
     * Treats usage access as granted when a daily query from time 0 to now returns at least one
     * entry. Without access the system hands back an empty list.
     */
    public boolean hasUsageStatsPermission(Context context) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, 0, System.currentTimeMillis());

        return !stats.isEmpty();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Only 1010 and 10121 are handled; any other request code passes through with no action.
        switch (requestCode) {

            case 1010:
                // Setup finishes only if usage access was actually granted. Otherwise the activity
                // stays open so the user can press the button again.
                if (hasUsageStatsPermission(this)) {

                    startService(new Intent(getApplicationContext(), AppListService.class));

                    // These writes mirror the button's success path, except that this path opens
                    // MainActivity instead of ApplicationListActivity; keep the two in step when
                    // changing either.
                    AppPreferences appPrefs = new AppPreferences(this);
                    appPrefs.put(R.string.pref_key_vibrate, true).apply();
                    AppPreferences.setLockEnabled(this, true);

                    // commit writes synchronously, so the flag is stored before finish runs below.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                    editor.putBoolean("pref_default_apps", true);
                    editor.commit();

                    appPrefs.put(R.string.pref_key_notify_new_install, true).apply();
                    startActivity(new Intent(this, MainActivity.class));
                    finish();

                }
                break;

            case 10121:

                // Below Android M drawing overlays needs no runtime grant, so the check passes;
                // from M on Settings.canDrawOverlays decides.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || Settings.canDrawOverlays(this)) {

                    if (FaceDownSensorActivity.checkOverlayPermission(getApplicationContext())) {
                        // The service is restarted only if FaceDownSensorActivity's own overlay
                        // check agrees as well.
                        AppListService.requestRestart(this);
                    }
                }

                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AuthByFingerPrint.configureStatusBar(this);

        setContentView(R.layout.activity_default_lock);
        prefHelper = new AppPreferences(this);
        final ProgressBar progressBar = findViewById(R.id.progressBar);

        progressLayout = findViewById(R.id.progress_layout);
        appListView = findViewById(R.id.default_app_list_recycler_view);

        btnDefaultLock = findViewById(R.id.default_lock_app);

        appListView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
        appListView.setLayoutManager(mLayoutManager);

        // This guard keeps onCreate from taking a second helper reference, because each getHelper
        // must be matched by the single releaseHelper in onDestroy.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }

        // The activity is passed as both context and SelectionListener, so the adapter drives the
        // visibility callbacks above.
        DefaultAppLockAdapter adapter = new DefaultAppLockAdapter(this, this, databaseHelper);
        appListView.setAdapter(adapter);
        // Prompts on entry only when overlay permission is missing.
        showOverlayPermissionDialog(this,false);

        btnDefaultLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Permissions are demanded in a fixed order, overlay first and then usage access;
                // the lock is set up only when both are held.
                if (!FaceDownSensorActivity.checkOverlayPermission(DefaultAppLockActivity.this)) {
                    showOverlayPermissionDialog(DefaultAppLockActivity.this, true);
                    Toast.makeText(DefaultAppLockActivity.this, "Please give permission of overlay.", Toast.LENGTH_SHORT).show();
                } else {
                    if (!hasUsageStatsPermission(DefaultAppLockActivity.this)) {
                        if (!hasUsageStatsPermission(DefaultAppLockActivity.this)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(DefaultAppLockActivity.this);
                            View customLayout = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                            builder.setView(customLayout);

                            TextView tvTitle, tvOk, tvCancel, txtTitle;
                            NeumorphCardView btnNo;
                            tvTitle = customLayout.findViewById(R.id.text_title);
                            tvOk = customLayout.findViewById(R.id.text_ok);
                            tvCancel = customLayout.findViewById(R.id.text_close);
                            txtTitle = customLayout.findViewById(R.id.text_data);
                            btnNo = customLayout.findViewById(R.id.btn_no);
                            tvTitle.setVisibility(View.GONE);

                            tvOk.setText(getResources().getString(R.string.permit_d));
                            txtTitle.setText(Html.fromHtml(getResources().getString(R.string.app_permission_usage_alert)));

                            // The grant button's action lives in UsageAccessClickListener and the
                            // close button's action in DefaultLockDismissListener.
                            tvOk.setOnClickListener(new UsageAccessClickListener(DefaultAppLockActivity.this));

                            tvCancel.setOnClickListener(new DefaultLockDismissListener(DefaultAppLockActivity.this));

                            permissionDialog = builder.create();
                            permissionDialog.setCancelable(false);

                            DebugLog.setWindowBackground(DEFAULT_VALUE, permissionDialog.getWindow());
                            permissionDialog.getWindow().setGravity(Gravity.CENTER);
                            permissionDialog.show();

                        }
                    } else {
                        // With both permissions held, this turns on vibration, locking, the
                        // default-apps flag and new-install notices, then hands off to the app
                        // list.
                        prefHelper.put(R.string.pref_key_vibrate, true).apply();
                        AppPreferences.setLockEnabled(DefaultAppLockActivity.this, true);

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(DefaultAppLockActivity.this).edit();
                        editor.putBoolean("pref_default_apps", true);
                        editor.commit();

                        prefHelper.put(R.string.pref_key_notify_new_install, true).apply();


                        Log.e("TAGAPPLOCK==>>>>", "onClick:44 ");

                        Intent intent = new Intent(DefaultAppLockActivity.this, ApplicationListActivity.class);
                        // FLAG_ACTIVITY_NO_USER_ACTION suppresses the onUserLeaveHint callback on
                        // this activity while the list screen opens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent);
                        // The service is started after the next screen is launched and before
                        // finish, so it keeps running once this activity is gone.
                        DefaultAppLockActivity.this.startService(new Intent(DefaultAppLockActivity.this.getApplicationContext(), AppListService.class));
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {

        // startBackup runs on every destroy, before the superclass teardown.
        SafeFolderBackupService.startBackup(this);

        super.onDestroy();
        // The helper is released after super, and clearing the field prevents a second release.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
}
