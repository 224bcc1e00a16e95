/*
 * Exercises AppListService, the foreground-app watcher, against a table seeded in setUp with Notes
 * locked, Maps free, and a saved password. use() adds a fake daily usage entry with a later
 * last-used time and advances the main looper so the watcher can poll. assertLock then takes the
 * next service the application started and checks it is LockerService with the expected action and
 * package. The restart tests destroy the watcher, release the database helper it leaves behind,
 * and build a new one from the intent the restart broadcast produced.
 */
package com.midaza.safefolder.securefolder.appLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

/** The watcher of the app in front: it asks for the lock over a locked app and takes it away for a free one. */
@RunWith(RobolectricTestRunner.class)
public class AppLockServiceTest {

    private final AppLockFixtures device = new AppLockFixtures();
    private ServiceController<AppListService> service;
    /**
     * Last-used time for each fake usage entry; each use adds 1000, so the entry just added is the
     * latest one.
     */
    private long clock = 1000;

    @Before
    public void setUp() throws Exception {
        // A saved code is needed, or the watcher stops itself at start, as the second test shows.
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putString("pref_key_password", "2468").commit();
        device.clearApps();
        device.addRow("com.example.notes", "Notes", true, 1);
        device.addRow("com.example.maps", "Maps", false, 1);
    }

    @After
    public void close() {
        // Tests that destroy the service themselves set it to null so it is not destroyed twice.
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void lockedAppInFrontIsCoveredAndAFreeAppUncoversIt() {
        // Notes is already in front when the watcher starts, so its first poll asks for the lock.
        use("com.example.notes");
        start("action_start");
        assertLock(LockerService.ACTION_SHOW_LOCK, "com.example.notes");

        // Moving to the free Maps asks for the lock to be hidden, with no package extra.
        use("com.example.maps");
        assertLock(LockerService.ACTION_HIDE_LOCK, null);
        use("com.example.notes");
        assertLock(LockerService.ACTION_SHOW_LOCK, "com.example.notes");
        // Notes again while it is already covered must start no new LockerService request.
        use("com.example.notes");
        assertNull(shadowOf(device.app).getNextStartedService());
    }

    @Test
    public void withoutALockCodeItStopsAndARestartRequestStopsItForARestart() {
        // With every preference cleared, no lock code exists, so the watcher is expected to stop
        // itself without asking for a lock.
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().clear().commit();
        use("com.example.notes");
        start("action_start");
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(shadowOf(device.app).getNextStartedService());

        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putString("pref_key_password", "2468").commit();
        // A fresh watcher that has started is expected to stop itself when it receives
        // action_restart.
        service = Robolectric.buildService(AppListService.class).create();
        service.withIntent(new Intent().setAction("action_start")).startCommand(0, 1);
        service.withIntent(new Intent().setAction("action_restart")).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        service = null;
        OpenHelperManager.releaseHelper(); // a restart leaves the database helper to the instance that follows
        // From Android 8 a receiver of the manifest only gets a broadcast addressed to its app.
        assertTrue(shadowOf(device.app).getBroadcastIntents().stream().anyMatch(
                i -> "restartService".equals(i.getAction()) && device.app.getPackageName().equals(i.getPackage())));
    }

    @Test
    public void anAppSwitchedOffIsFreeOnceTheWatcherRestartsAndTheOtherStaysLocked() throws Exception {
        // Mail is a second locked app, so the test can show that the restart keeps it locked.
        device.addRow("com.example.mail", "Mail", true, 1);
        start("action_start");
        // Clearing the table and adding Mail back leaves Notes with no row at all.
        device.clearApps(); // Notes is switched off in the app list, which asks for a restart
        device.addRow("com.example.mail", "Mail", true, 1);
        // The restart makes the watcher send its restart broadcast and stop, after which the
        // helper it kept open is released by hand.
        service.withIntent(new Intent().setAction("action_restart")).startCommand(0, 2);
        service.destroy();
        OpenHelperManager.releaseHelper();
        // Idling lets the broadcast receiver run and start the watcher again.
        AppLockFixtures.idle();
        Intent restart = shadowOf(device.app).getNextStartedService(); // sent by the restart broadcast's receiver
        // The new watcher is built from the exact intent the receiver sent, so it starts the way
        // it would on a device.
        service = Robolectric.buildService(AppListService.class, restart).create().startCommand(0, 1);

        // Notes now has no row, so bringing it to the front starts no service at all.
        use("com.example.notes");
        assertNull(shadowOf(device.app).getNextStartedService());
        use("com.example.mail");
        assertLock(LockerService.ACTION_SHOW_LOCK, "com.example.mail");
    }

    @Test
    public void lockedWifiIsSwitchedBackAndLocked() throws Exception {
        // This test grants the overlay permission before the watcher starts.
        ShadowSettings.setCanDrawOverlays(true);
        device.addRow("setting.wifi", "Wifi", true, 7);
        WifiManager wifi = device.app.getSystemService(WifiManager.class);
        // Wifi is off when the watcher starts, so only the later change to on should trigger the
        // lock.
        wifi.setWifiEnabled(false);
        start("action_start");

        wifi.setWifiEnabled(true);
        device.app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        AppLockFixtures.idle();

        // The watcher is expected to turn Wifi back off and ask for the lock under the label Wifi,
        // not a package name.
        assertFalse(wifi.isWifiEnabled());
        assertLock(LockerService.ACTION_SHOW_LOCK, "Wifi");
    }

    @Test
    public void onADeviceWithoutBluetoothTheScreenComingOnKeepsTheLocks() throws Exception {
        // With no Bluetooth adapter, the screen-on broadcast must not stop the watcher, so Notes
        // is still covered afterwards.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        device.addRow("setting.bluetooth", "Bluetooth", true, 8);
        start("action_start");
        device.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        use("com.example.notes");
        assertLock(LockerService.ACTION_SHOW_LOCK, "com.example.notes");
    }

    private void start(String action) {
        // Each call replaces the field with a new service started with start id 1.
        service = Robolectric.buildService(AppListService.class, new Intent().setAction(action)).create().startCommand(0, 1);
    }

    /** The package comes to the front now; the watcher looks a quarter second later. */
    private void use(String packageName) {
        clock += 1000;
        // The entry's strictly larger last-used time makes this package the most recent one in
        // front.
        shadowOf(device.app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName).setFirstTimeStamp(0)
                        .setLastTimeStamp(Long.MAX_VALUE / 2).setLastTimeUsed(clock).setTotalTimeInForeground(500).build());
        // Only the main looper is advanced, so the poll is expected to be posted there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    private void assertLock(String action, String packageName) {
        // Each call takes one request off the queue; if none was started, lock is null and the
        // next line fails.
        Intent lock = shadowOf(device.app).getNextStartedService();
        assertEquals(LockerService.class.getName(), lock.getComponent().getClassName());
        assertEquals(action, lock.getAction());
        assertEquals(packageName, lock.getStringExtra(LockerService.EXTRA_PACKAGE_NAME));
    }
}
