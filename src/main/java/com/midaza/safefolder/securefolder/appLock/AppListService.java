/*
 * Watches which app is in the foreground and asks LockerService to show or hide a lock screen for
 * apps stored as locked in the database. onStartCommand loads the locked package names once into
 * lockedApps, registers a screen receiver and starts a handler loop that calls checkForegroundApp
 * each cycle; below API 22 schedulePolling also sets a repeating alarm that re-sends action_start.
 * checkForegroundApp compares the newest usage-stats package with lastPackageName and acts only
 * when it changes. The screen receiver stops polling and drops the Wi-Fi and Bluetooth receivers
 * on screen-off and restores them on screen-on; those receivers force a changed radio back and
 * request the lock when the entries setting.wifi or setting.bluetooth are locked.
 */
package com.midaza.safefolder.securefolder.appLock;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import app.ads.AppPreferences;
import app.ads.FacebookAdHelper;
import app.handlers.FaceDownSensorActivity;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.AppListInfo;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppListService extends Service {
    /**
     * Static flag set true on the start path and false in onDestroy and on action_stop.
     */
    public static boolean isRunning;
    /**
     * Cached by getStartPendingIntent, so setting and cancelling the alarm use the same
     * PendingIntent object.
     */
    public static PendingIntent startPendingIntent;
    public Handler handler;
    public ActivityManager activityManager;
    public UsageStatsManager usageStatsManager;
    public UsageStats recentUsageStats;
    public List<UsageStats> usageStatsList;
    public String currentPackageName;
    public String lastPackageName;
    public boolean isStarted;
    public boolean isStoppedManually;
    /**
     * Package name to flag: a key being present means the app is locked, and the value decides
     * whether showLockScreen actually starts the lock. Filled with true for every database row
     * whose islocked column is true.
     */
    public Map<String, Boolean> lockedApps;
    /**
     * showLockScreen cancels any runnable stored here for the package on handler and then drops
     * the entry.
     */
    public Map<String, Runnable> pendingRunnables;
    /**
     * Set by action_restart so onDestroy sends restartService and returns early; stopMonitoring
     * clears it.
     */
    public boolean restartRequested;
    /**
     * Bluetooth state captured when the receiver is registered; the receiver forces the adapter
     * back to this value.
     */
    public boolean mBtEnabled;
    public BroadcastReceiver screenReceiver;
    public BroadcastReceiver wifiReceiver;
    public BroadcastReceiver bluetoothReceiver;
    public AppPreferences prefs;
    public DatabaseHelper databaseHelper = null;
    /**
     * Wi-Fi state captured when the receiver is registered; WifiStateReceiver never updates it, so
     * it stays the state the radio is forced back to.
     */
    public boolean mWifiEnabled;
    /**
     * Rows with islocked true. The receivers test membership with contains on a freshly built
     * AppListInfo, which goes through AppListInfo.equals.
     */
    public List<AppListInfo> appList = new ArrayList<>();
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the service.
     */
    public Handler pollHandler = new Handler();
    public Runnable pollRunnable;
    /**
     * End of the usage-stats window queried by the most recent checkForegroundApp call.
     */
    public long lastCheckTime;

    public class LocalBinder extends Binder {
    }

    public class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.wifi.WIFI_STATE_CHANGED")) {
                AppListInfo appListInfo = new AppListInfo();
                appListInfo.setAppName("Wifi");
                appListInfo.setPackageName("setting.wifi");
                // Probe entry for the locked Wi-Fi setting; nothing happens unless it is in
                // appList.
                if (AppListService.this.appList.contains(appListInfo)) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    // Revert the Wi-Fi change and ask for the lock
                    if (wifiManager != null && AppListService.this.mWifiEnabled != wifiManager.isWifiEnabled()) {
                        wifiManager.setWifiEnabled(AppListService.this.mWifiEnabled);
                        // Without overlay permission the change is still reverted, but no lock
                        // screen is requested.
                        if (FaceDownSensorActivity.checkOverlayPermission(AppListService.this.getApplicationContext())) {
                            try {
                                Intent k = LockerService.getLockIntent(context, "Wifi");
                                k.setAction(LockerService.ACTION_SHOW_LOCK);
                                k.putExtra(LockerService.EXTRA_PACKAGE_NAME, "Wifi");
                                context.startService(k);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered only when getDefaultAdapter returned an adapter, which is why defaultAdapter is
     * used below without a null check.
     */
    public class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                Log.i("AppListService", "onReceive: Bluetooth change receiver ===>" + intent.getAction());
                AppListInfo appListInfo = new AppListInfo();
                appListInfo.setAppName("Bluetooth");
                appListInfo.setPackageName("setting.bluetooth");
                if (AppListService.this.appList.contains(appListInfo)) {
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    // Revert the Bluetooth change and ask for the lock
                    if (AppListService.this.mBtEnabled != defaultAdapter.isEnabled()) {
                        // Example: recorded state off and the adapter now on, so disable() is
                        // called; recorded on and now off, so enable() is called.
                        if (!AppListService.this.mBtEnabled) {
                            defaultAdapter.disable();
                        } else {
                            defaultAdapter.enable();
                        }
                        if (FaceDownSensorActivity.checkOverlayPermission(AppListService.this.getApplicationContext())) {
                            try {
                                Intent k = LockerService.getLockIntent(context, "Bluetooth");
                                k.setAction(LockerService.ACTION_SHOW_LOCK);
                                k.putExtra(LockerService.EXTRA_PACKAGE_NAME, "Bluetooth");
                                context.startService(k);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pauses monitoring while the screen is off and resumes it when the screen is turned back on.
     */
    public final class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                AppListService appListService = AppListService.this;
                // Clearing the last package makes the next check treat the current foreground app
                // as new, so a locked app that was open when the screen went off gets the lock
                // again.
                appListService.lastPackageName = "";
                // On API 22 and above schedulePolling calls startPolling again; because
                // startPolling removes the previous runnable first, only one loop ends up running.
                appListService.startPolling();
                AppListService.this.schedulePolling(AppListService.this);
                AppListService appListService2;
                // Unlike onStartCommand, which registers both radio receivers whenever the system
                // services exist, they are re-registered here only when their setting entry is
                // locked.
                if (AppListService.this.appList.size() > 0) {
                    AppListInfo appListInfo = new AppListInfo();
                    appListInfo.setAppName("Wifi");
                    appListInfo.setPackageName("setting.wifi");
                    AppListInfo appListInfo2 = new AppListInfo();
                    appListInfo2.setAppName("Bluetooth");
                    appListInfo2.setPackageName("setting.bluetooth");
                    if (AppListService.this.appList.contains(appListInfo)) {
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        if (wifiManager != null) {
                            AppListService.this.mWifiEnabled = wifiManager.isWifiEnabled();
                            appListService2 = AppListService.this;
                            appListService2.wifiReceiver = appListService2.new WifiStateReceiver();
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                            appListService2 = AppListService.this;
                            appListService2.registerReceiver(appListService2.wifiReceiver, intentFilter);
                        }
                    }
                    if (AppListService.this.appList.contains(appListInfo2) && BluetoothAdapter.getDefaultAdapter() != null) {
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        AppListService.this.mBtEnabled = defaultAdapter.isEnabled();
                        appListService2 = AppListService.this;
                        appListService2.bluetoothReceiver = appListService2.new BluetoothStateReceiver();
                        IntentFilter intentFilter2 = new IntentFilter();
                        intentFilter2.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                        appListService2 = AppListService.this;
                        appListService2.registerReceiver(appListService2.bluetoothReceiver, intentFilter2);
                    }
                }
            }
            if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                AppListService appListService3 = AppListService.this;
                boolean z = AppListService.isRunning;
                // Stops both the handler loop and, below API 22, the repeating alarm, so no checks
                // run while the screen is off.
                appListService3.cancelPolling(AppListService.this);
                AppListService.this.unregisterStateReceivers();
            }
        }
    }

    /**
     * Results in the action_restart branch of onStartCommand.
     */
    public static final void requestRestart(Context context) {
        Intent intent = new Intent(context, AppListService.class);
        intent.setAction("action_restart");
        context.startService(intent);
    }

    /**
     * Created once; the fixed request code and action_start let cancelPolling cancel the alarm
     * that schedulePolling set.
     */
    public static final PendingIntent getStartPendingIntent(Context context) {
        if (startPendingIntent == null) {
            Intent intent = new Intent(context, AppListService.class);
            intent.setAction("action_start");
            startPendingIntent = PendingIntent.getService(context, 10002, intent, 0);
        }
        return startPendingIntent;
    }

    /**
     * isStoppedManually makes onDestroy send broadcast_service_stopped, and clearing
     * restartRequested keeps onDestroy out of the restart branch.
     */
    public final void stopMonitoring() {
        cancelPolling(this);
        this.restartRequested = false;
        this.isStoppedManually = true;
        stopForeground(true);
        stopSelf();
    }

    /**
     * Picks the stats entry with the largest getLastTimeUsed, then runs the lock logic only when
     * that package differs from lastPackageName and skipMonitoring is false.
     */
    public final void checkForegroundApp() {
        String packageName = null;
        if (this.usageStatsManager == null) {
            this.usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        }
        this.lastCheckTime = System.currentTimeMillis();
        // The most recently used app of the last 20 seconds is taken as the foreground app
        this.usageStatsList = this.usageStatsManager.queryUsageStats(0, this.lastCheckTime - 20000, this.lastCheckTime);
        if (this.usageStatsList != null) {
            this.recentUsageStats = null;
            for (UsageStats usageStats : this.usageStatsList) {
                if (this.recentUsageStats == null) {
                    this.recentUsageStats = usageStats;
                } else if (usageStats.getLastTimeUsed() > this.recentUsageStats.getLastTimeUsed()) {
                    this.recentUsageStats = usageStats;
                }
            }
            // An entry with no foreground time gives a null package; nothing else happens in that
            // case and lastPackageName is kept.
            if (this.recentUsageStats != null && this.recentUsageStats.getTotalTimeInForeground() > 0) {
                packageName = this.recentUsageStats.getPackageName();
            }
        }
        this.currentPackageName = packageName;
        if (this.currentPackageName != null) {
            // Same package as last time, or skipMonitoring set, skips the lock logic but still
            // records the package below.
            if (!(this.currentPackageName.equals(this.lastPackageName) || FacebookAdHelper.skipMonitoring)) {
                String str = this.lastPackageName;
                String str2 = this.currentPackageName;
                // Handles leaving the previous app, which only matters if that app is locked.
                if (!(this.lockedApps == null || !this.lockedApps.containsKey(str))) {
                    // A locked app whose flag is false is set back to true, so the next visit to
                    // it shows the lock again.
                    if (!this.lockedApps.get(str).booleanValue() && this.lockedApps.containsKey(str)) {
                        this.lockedApps.put(str, Boolean.valueOf(true));
                    }
                    // Example: lockedApps holds A, last is A, current is B. B is neither this app
                    // nor locked, so the lock is hidden; if current were this app or another
                    // locked app, it stays.
                    if (!(getPackageName().equals(str) || getPackageName().equals(str2) || this.lockedApps.containsKey(str2))) {
                        String str3 = LockerService.TAG;
                        try {
                            Intent intent = new Intent(this, LockerService.class);
                            intent.setAction(LockerService.ACTION_HIDE_LOCK);
                            startService(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                packageName = this.currentPackageName;
                // Example: last is B, current is A with A locked, so showLockScreen(A) runs.
                if (this.lockedApps != null && this.lockedApps.containsKey(packageName)) {
                    showLockScreen(packageName);
                }
            }
            this.lastPackageName = this.currentPackageName;
        }
    }

    /**
     * Callers check containsKey first; a package missing from lockedApps would make get() return
     * null here. handler and pendingRunnables are created in onStartCommand before polling starts.
     */
    public final void showLockScreen(String packageName) {
        if (this.lockedApps.get(packageName).booleanValue()) {
            try {
                Intent k = LockerService.getLockIntent(this, packageName);
                k.setAction(LockerService.ACTION_SHOW_LOCK);
                k.putExtra(LockerService.EXTRA_PACKAGE_NAME, packageName);
                startService(k);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (this.pendingRunnables.containsKey(packageName)) {
            this.handler.removeCallbacks(this.pendingRunnables.get(packageName));
            this.pendingRunnables.remove(packageName);
        }
    }

    // Checks the foreground app every 250 ms
    public void startPolling() {
        // Removing the previous runnable keeps repeated calls, such as one from onStartCommand and
        // one from schedulePolling, from stacking parallel loops.
        if (this.pollRunnable != null) {
            this.pollHandler.removeCallbacks(this.pollRunnable);
        }
        this.pollRunnable = new Runnable() {
            @Override
            public void run() {
                AppListService.this.checkForegroundApp();
                // Each run reposts itself, so the loop continues until removeCallbacks is called
                // on this runnable.
                AppListService.this.pollHandler.postDelayed(this, 250);
            }
        };
        this.pollHandler.post(this.pollRunnable);
    }

    /**
     * Below API 22 a repeating alarm delivers the start PendingIntent every 250 ms, and each
     * delivery runs checkForegroundApp through onStartCommand. On later versions only the handler
     * loop is used.
     */
    public final void schedulePolling(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = getStartPendingIntent(context);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (alarmManager != null) {
                alarmManager.setRepeating(3, elapsedRealtime, 250, pendingIntent);
            }
        } else {
            startPolling();
        }
    }

    /**
     * Removes the handler loop; below API 22 it also cancels the alarm.
     */
    public final void cancelPolling(Context context) {
        // Guards the case of cancelling before polling was ever started.
        if (!(this.pollHandler == null || this.pollRunnable == null)) {
            this.pollHandler.removeCallbacks(this.pollRunnable);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.cancel(getStartPendingIntent(context));
            }
        }
    }

    /**
     * Fields are set to null after unregistering, so a second call does nothing. The catch covers
     * unregistering a receiver the system no longer holds.
     */
    public void unregisterStateReceivers() {
        try {
            if (this.wifiReceiver != null) {
                unregisterReceiver(this.wifiReceiver);
                this.wifiReceiver = null;
            }
            if (this.bluetoothReceiver != null) {
                unregisterReceiver(this.bluetoothReceiver);
                this.bluetoothReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // LocalBinder declares no methods, so a bound client gets no access to the service through
        // it.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * A requested restart with the running pref true broadcasts restartService and returns here,
     * before the later steps. A manual stop broadcasts broadcast_service_stopped. Any other
     * destroy also broadcasts restartService. It is addressed to this app, since from Android 8 a
     * manifest receiver (PackageAddReceiver, which starts the service again) gets no implicit one.
     */
    @Override
    public void onDestroy() {
        isRunning = false;
        if (this.screenReceiver != null) {
            unregisterReceiver(this.screenReceiver);
        }
        unregisterStateReceivers();
        if (this.restartRequested && this.prefs.getBoolean(R.string.pref_is_service_running, Boolean.valueOf(false))) {
            sendBroadcast(new Intent("restartService").setPackage(getPackageName()));
            cancelPolling(this);
            this.restartRequested = false;
            return;
        } else if (this.isStoppedManually) {
            Intent intent = new Intent("broadcast_service_stopped");
            intent.addCategory("category_state_events");
            sendBroadcast(intent);
        } else {
            sendBroadcast(new Intent("restartService").setPackage(getPackageName()));
            cancelPolling(this);
        }
        // Releases the helper obtained in onStartCommand and clears the field.
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
        this.isStoppedManually = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        boolean z;
        this.prefs = new AppPreferences(this);
        this.prefs.put(R.string.pref_is_service_running, Boolean.valueOf(true)).apply();
        if (intent == null || "action_start".equals(intent.getAction()) || intent.getAction() == null) {
            isRunning = true;
            // Setup runs once per instance; repeated action_start deliveries, such as every alarm
            // tick below API 22, only run checkForegroundApp below.
            if (!this.isStarted) {
                // With no app lock configured the service stops straight away and returns without
                // any setup.
                if (new AppPreferences(this).isAppLockNotSet()) {
                    z = false;
                } else {
                    z = true;
                }
                if (!z) {
                    stopMonitoring();
                    return 2;
                }
                this.isStarted = true;
                this.handler = new Handler();
                this.activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                this.screenReceiver = new ScreenStateReceiver();
                IntentFilter screenFilter = new IntentFilter();
                screenFilter.addAction("android.intent.action.SCREEN_ON");
                screenFilter.addAction("android.intent.action.SCREEN_OFF");
                registerReceiver(this.screenReceiver, screenFilter);
                this.prefs = new AppPreferences(this);
                this.lockedApps = new HashMap<>();
                this.pendingRunnables = new HashMap<>();
                try {
                    if (this.databaseHelper == null) {
                        this.databaseHelper = (DatabaseHelper) OpenHelperManager.getHelper(this, DatabaseHelper.class);
                    }
                    // Loads every row with islocked true; on a query error lockedApps stays empty,
                    // so no app gets locked.
                    QueryBuilder<AppListInfo, Integer> queryBuilder = this.databaseHelper.getAppListInfoDao().queryBuilder();
                    queryBuilder.where().eq("islocked", Boolean.valueOf(true));
                    this.appList = queryBuilder.query();
                    if (this.appList.size() > 0) {
                        for (AppListInfo packageName : this.appList) {
                            this.lockedApps.put(packageName.getPackageName(), Boolean.valueOf(true));
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                startPolling();
                schedulePolling(this);
                // Announced after polling has started.
                Intent intent2 = new Intent("broadcast_service_started");
                intent2.addCategory("category_state_events");
                sendBroadcast(intent2);
                // Registered whenever the service exists, whether or not Wi-Fi is locked;
                // WifiStateReceiver checks appList membership itself.
                WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    this.mWifiEnabled = wifiManager.isWifiEnabled();
                    this.wifiReceiver = new WifiStateReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                    registerReceiver(this.wifiReceiver, intentFilter);
                }
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (defaultAdapter != null) {
                    this.mBtEnabled = defaultAdapter.isEnabled();
                    this.bluetoothReceiver = new BluetoothStateReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                    registerReceiver(this.bluetoothReceiver, intentFilter);
                }
            }
            // Checks immediately instead of waiting for the first poll tick.
            checkForegroundApp();
        } else if ("action_restart".equals(intent.getAction())) {
            // Trace: a running service, or extra_force_restart, sets restartRequested and stops;
            // onDestroy then finds the running preference true (written at the top of this call)
            // and broadcasts restartService. Otherwise the service stops as a manual stop.
            if (this.isStarted || intent.getBooleanExtra("extra_force_restart", false)) {
                this.restartRequested = true;
                stopSelf();
            } else {
                stopMonitoring();
            }
        } else if ("action_stop".equals(intent.getAction())) {
            // Clears the flag and the polling before stopMonitoring ends the service.
            isRunning = false;
            cancelPolling(this);
            stopMonitoring();
        }
        return 1;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }
}
