/*
 * Robolectric tests hand package, restart and boot broadcasts straight to PackageAddReceiver and
 * BootReceiver. They check the app-lock list, the lock prompt overlay, which service is started
 * and the scheduled reminder job. AppLockFixtures supplies an installed Maps package and reads the
 * app-list rows, and setUp stores a password so installs get listed. Each receive builds a fresh
 * receiver and counts any database helper it acquired, so the @After method can release exactly
 * that many.
 */
package com.midaza.safefolder.securefolder.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.AppListService;
import com.midaza.safefolder.securefolder.appLock.AppLockFixtures;
import com.midaza.safefolder.securefolder.model.AppListInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/** Installs, removals, restarts and the boot, as the system hands them to the app's receivers. */
@RunWith(RobolectricTestRunner.class)
public class AppLockReceiversTest {

    private final AppLockFixtures device = new AppLockFixtures();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(device.app);
    /**
     * How many receivers in this test acquired a database helper. OpenHelperManager counts its
     * users, so each acquisition must be matched by one release.
     */
    private int helpers;

    @Before
    public void setUp() throws Exception {
        device.clearApps();
        // A stored password counts as a lock code. With no code at all, installs are not listed,
        // as the second test shows.
        prefs.edit().putString("pref_key_password", "2468").commit();
        // Makes Maps a known installed package before every test.
        device.install("com.example.maps", "Maps", true);
    }

    @After
    public void giveBackTheReceiversDatabase() {
        // Releases once per counted acquisition, bringing the shared helper count back down before
        // the next test.
        for (; helpers > 0; helpers--) {
            OpenHelperManager.releaseHelper();
        }
    }

    @Test
    public void installedAppIsListedAndLockedOnRequestAndItsRowGoesWithIt() throws Exception {
        // The prompt is opt-in through this preference and also needs overlay permission.
        prefs.edit().putBoolean(device.app.getString(R.string.pref_key_notify_new_install), true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        PackageAddReceiver added = receive(Intent.ACTION_PACKAGE_ADDED);
        // The new app is listed but stays unlocked until the user accepts the prompt.
        assertFalse(device.row("com.example.maps").isLocked);
        assertTrue(added.dialogView.isAttachedToWindow());
        // The prompt is an application overlay window added by the receiver, not an activity.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) added.dialogView.getLayoutParams()).type);
        assertEquals("Do you want to lock 'Maps' app?",
                ((TextView) added.dialogView.findViewById(R.id.dialog_add_lock_appName)).getText().toString());

        // Accepting locks the row and starts the watcher service with action_restart. It also
        // removes the overlay window.
        added.dialogView.findViewById(R.id.dialog_add_lock_add).performClick();
        AppLockFixtures.idle();
        assertTrue(device.row("com.example.maps").isLocked);
        assertEquals("action_restart", shadowOf(device.app).getNextStartedService().getAction());
        assertFalse(added.dialogView.isAttachedToWindow());

        // Removing the package deletes its row outright.
        receive(Intent.ACTION_PACKAGE_REMOVED);
        assertNull(device.row("com.example.maps"));
    }

    @Test
    public void installIsOnlyListedWithALockCodeAndOnlyOfferedWhenAsked() throws Exception {
        // With neither password nor pattern stored, the install is ignored and no row is written.
        prefs.edit().clear().commit();
        receive(Intent.ACTION_PACKAGE_ADDED);
        assertTrue(device.rows().isEmpty());

        // A pattern alone is enough to turn listing on.
        prefs.edit().putString("pref_key_pattern", "03678").commit();
        ShadowSettings.setCanDrawOverlays(true);
        PackageAddReceiver added = receive(Intent.ACTION_PACKAGE_ADDED);
        AppListInfo maps = device.row("com.example.maps");
        assertEquals("Maps", maps.getAppName());
        assertEquals(1, maps.getPriority());
        // Overlay is allowed, but the notify preference is not set in this test, so no dialog view
        // is created.
        assertNull(added.dialogView);
    }

    @Test
    public void updateOfALockedAppKeepsItsLock() throws Exception {
        device.addRow("com.example.maps", "Maps", true, 1);
        // EXTRA_REPLACING true marks an update. The remove and re-add pair leaves the existing
        // locked row as it was.
        receive(Intent.ACTION_PACKAGE_REMOVED, true);
        receive(Intent.ACTION_PACKAGE_ADDED, true);
        assertTrue(device.row("com.example.maps").isLocked);
    }

    @Test
    public void restartAndBootStartTheWatcherOnlyWhileItRuns() {
        // Both actions follow the same rule. Clearing the prefs at the end of each pass makes the
        // second action start with the service marked as not running.
        for (String action : new String[] {"restartService", Intent.ACTION_BOOT_COMPLETED}) {
            new PackageAddReceiver().onReceive(device.app, new Intent(action));
            // While pref_is_service_running is unset, nothing is started.
            assertNull(shadowOf(device.app).getNextStartedService());
            prefs.edit().putBoolean(device.app.getString(R.string.pref_is_service_running), true).commit();
            new PackageAddReceiver().onReceive(device.app, new Intent(action));
            assertEquals(AppListService.class.getName(), shadowOf(device.app).getNextStartedService().getComponent().getClassName());
            prefs.edit().clear().commit();
        }
    }

    @Test
    public void bootQueuesTheReminderJobThatPostsTheNotification() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        new BootReceiver().onReceive(device.app, boot);
        // 1000 is the job id the boot receiver schedules under; the job must point at
        // BackgroundNotificationService.
        JobInfo job = device.app.getSystemService(JobScheduler.class).getPendingJob(1000);
        assertEquals(BackgroundNotificationService.class.getName(), job.getService().getClassName());

        // The job's work is run directly with the boot intent, as the scheduler would run it.
        Robolectric.buildService(BackgroundNotificationService.class).create().get().onHandleWork(boot);
        NotificationManager notifications = device.app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The notification carries a content intent, so tapping it leads somewhere.
        assertTrue(shadowOf(notifications).getAllNotifications().get(0).contentIntent != null);
    }

    /** A new receiver, as the system makes for each broadcast, handed the package change for Maps. */
    private PackageAddReceiver receive(String action) {
        return receive(action, false);
    }

    /**
     * The update flag goes into EXTRA_REPLACING, and the data URI names Maps as the changed
     * package.
     */
    private PackageAddReceiver receive(String action, boolean update) {
        PackageAddReceiver receiver = new PackageAddReceiver();
        receiver.onReceive(device.app, new Intent(action, Uri.parse("package:com.example.maps"))
                .putExtra(Intent.EXTRA_REPLACING, update));
        // Runs work the receiver posted to the main looper before the caller inspects results.
        AppLockFixtures.idle();
        // A non-null helper means this receiver acquired one that must be released in @After.
        if (receiver.databaseHelper != null) {
            helpers++;
        }
        return receiver;
    }
}
