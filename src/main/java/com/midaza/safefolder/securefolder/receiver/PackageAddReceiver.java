/*
 * Keeps the app-lock table in step with installs and removals, and restarts the lock service. A
 * fresh install adds a row for the package. If install notices are on and overlay permission is
 * granted, a full-screen dialog is then laid over other apps asking whether to lock the new app.
 * The dialog's button listeners get this receiver, so its public fields (window manager, dialog
 * view, package names) are the state they share. A removal deletes that package's rows. Screen-on,
 * boot or a "restartService" action starts AppListService when a preference says it was running.
 * The database helper is fetched lazily and released in a finally after each use.
 */
package com.midaza.safefolder.securefolder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.receiver.listener.LockAppClickListener;
import app.receiver.listener.ReceiverHideClickListener;
import app.handlers.FaceDownSensorActivity;
import app.ads.AppPreferences;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.AppListService;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.AppListInfo;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class PackageAddReceiver extends BroadcastReceiver implements View.OnKeyListener {

    public static final String TAG = PackageAddReceiver.class.getName();
    public String packageName;
    /**
     * Set afresh from the helper in each branch that touches the table.
     */
    public Dao<AppListInfo, Integer> appListDao;
    /**
     * Filled from the installed package's info; if the lookup fails they keep 0 and null, and
     * those are what the new row stores.
     */
    public int versionCode = 0;
    public String versionName = null;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View dialogView;
    public Button addButton, cancelButton;
    public TextView appNameView;
    /**
     * Set first thing in onReceive; getDatabaseHelper and the dialog listeners rely on it being
     * present.
     */
    public Context context;
    /**
     * Taken from the installed package matching the install broadcast; stays null if no installed
     * package matches.
     */
    public String appPackageName;
    /**
     * Holds the result of isAppLockNotSet, so the install and removal work runs only when it is
     * false.
     */
    public boolean isLocked;
    public DatabaseHelper databaseHelper = null;

    /**
     * Creates the ORMLite helper on first call using the stored context, so context must be set
     * before this is used.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Releases only a helper that was obtained, then clears the field so the next get acquires a
     * fresh one; each get must be paired with one release to keep ORMLite's reference count
     * balanced.
     */
    public void releaseDatabaseHelper() {
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back removes the dialog only when it is on screen; the method returns true for every
        // key, so the dialog view consumes all key events it receives.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialogView != null && dialogView.isShown()) {
                windowManager.removeViewImmediate(dialogView);
            }
        }
        return true;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        context = c;
        // An update sends PACKAGE_REMOVED then PACKAGE_ADDED, both with EXTRA_REPLACING: the app stays, and so does
        // its row with its lock.
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        switch (intent.getAction()) {
            case Intent.ACTION_PACKAGE_ADDED:
                isLocked = new AppPreferences(context).isAppLockNotSet();
                if (!isLocked) {
                    PackageManager packageManager = context.getPackageManager();
                    String packageNameTemp = intent.getDataString();
                    // The scheme-specific part is the bare package name, without the "package:"
                    // prefix.
                    String packageNameLock = intent.getData().getEncodedSchemeSpecificPart();
                    ApplicationInfo applicationInformation;
                    String pkgInfo = null;

                    try {
                        applicationInformation = packageManager.getApplicationInfo(packageNameLock, 0);
                        // The label shown to users, or "(unknown)"; it stays null when the package
                        // cannot be found.
                        pkgInfo = (String) ((applicationInformation != null) ? packageManager
                                .getApplicationLabel(applicationInformation)
                                : "(unknown)");
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageNameLock, 0);
                        versionCode = packageInfo.versionCode;
                        versionName = packageInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    try {
                        appListDao = getDatabaseHelper().getAppListInfoDao();
                        // Each fresh install gets a new row with its package name, label, and
                        // version code as text plus version name; the false and 1 are the same for
                        // every install.
                        AppListInfo appListInfo = new AppListInfo(packageNameLock, pkgInfo, false, String.valueOf(versionCode), versionName, 1);
                        appListDao.create(appListInfo);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    } finally {
                        // Released in finally so a failed insert still balances the helper's
                        // reference count.
                        releaseDatabaseHelper();
                    }

                    // A preference that was never set reads as null and is treated as off.
                    Boolean isNotify = new AppPreferences(context).getBoolean(R.string.pref_key_notify_new_install);
                    if (isNotify != null && isNotify) {

                        // Strips the 8-character "package:" prefix from the data string, e.g.
                        // "package:com.example.app" becomes "com.example.app".
                        packageName = packageNameTemp.substring(8, packageNameTemp.length()).trim();


                        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_add_lock, null);
                        addButton = (Button) dialogView.findViewById(R.id.dialog_add_lock_add);
                        cancelButton = (Button) dialogView.findViewById(R.id.dialog_add_lock_cancel);
                        appNameView = (TextView) dialogView.findViewById(R.id.dialog_add_lock_appName);

                        // Full-screen translucent window; FLAG_NOT_TOUCH_MODAL lets touches
                        // outside it reach the windows behind.
                        layoutParams = new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT,
                                // From Android 8 an app may lay a window over others only as an application overlay.
                                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                        : WindowManager.LayoutParams.TYPE_PHONE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                                PixelFormat.TRANSLUCENT);
                        layoutParams.gravity = Gravity.CENTER;

                        dialogView.setOnKeyListener(this);
                        // Without focus in touch mode, the view would not receive the back key
                        // that onKey handles.
                        dialogView.setFocusableInTouchMode(true);
                        addButton.setOnClickListener(new LockAppClickListener(this));
                        cancelButton.setOnClickListener(new ReceiverHideClickListener(this));

                        // Scans the installed packages for the new one to fill the prompt text; if
                        // none matches, the layout's own text stays.
                        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
                        final int max = packageInfoList.size();
                        for (int i = 0; i < max; i++) {
                            if (packageInfoList.get(i).packageName.equals(packageName)) {
                                String installedAppName = packageInfoList.get(i).applicationInfo.loadLabel(context.getPackageManager()).toString();
                                appPackageName = packageInfoList.get(i).applicationInfo.packageName;

                                // An empty label falls back to a generic name so the prompt never
                                // shows empty quotes.
                                if (installedAppName == null || (installedAppName != null && installedAppName.length() == 0)) {
                                    installedAppName = "Newly installed application";
                                }
                                appNameView.setTypeface(Typeface.DEFAULT_BOLD);
                                appNameView.setText("Do you want to lock '" + installedAppName + "' app?");
                                break;
                            }
                        }

                        try {
                            // The dialog is added only when overlay permission is granted; any
                            // exception from adding the window is printed instead of ending the
                            // receiver.
                            if (FaceDownSensorActivity.checkOverlayPermission(context)) {
                                windowManager.addView(dialogView, layoutParams);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                break;
            case "restartService":
            case Intent.ACTION_SCREEN_ON:
            case Intent.ACTION_BOOT_COMPLETED:
                Log.i(TAG, "onReceive: restartService");
                boolean isServiceRunning = false;
                // A missing preference counts as not running, so the service is started only after
                // it has been recorded as running.
                Boolean bool = new AppPreferences(context).getBoolean(R.string.pref_is_service_running);
                if (bool != null) {
                    isServiceRunning = bool;
                }
                if (isServiceRunning) {
                    try {
                        Intent broadcastIntent = new Intent(context, AppListService.class);
                        context.startService(broadcastIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                try {
                    isLocked =new AppPreferences(context).isAppLockNotSet();

                    if (!isLocked) {
                        String removedPackageName = intent.getData().getEncodedSchemeSpecificPart();
                        // This app's own package, or any name containing it, is never deleted from
                        // the table.
                        if (!removedPackageName.contains(context.getPackageName())) {
                            appListDao = getDatabaseHelper().getAppListInfoDao();
                            DeleteBuilder<AppListInfo, Integer> deleteBuilder = appListDao.deleteBuilder();
                            Where<AppListInfo, Integer> where = deleteBuilder.where();
                            where.eq("package_name", removedPackageName);
                            appListDao.delete(deleteBuilder.prepare());
                        }
                    }
                } catch (Exception e) {
                    // Any lookup or database failure is printed; the finally still releases the
                    // helper.
                    e.printStackTrace();
                } finally {
                    releaseDatabaseHelper();
                }
                break;
        }
    }
}
