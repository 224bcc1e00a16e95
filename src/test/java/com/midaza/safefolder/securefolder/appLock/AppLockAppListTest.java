/*
 * Robolectric tests of the app-lock list screen that use AppLockFixtures to install two fake apps
 * and their lock rows before each test and close its handles after. Each test taps the lock switch
 * on a row found by its label and reads the row back from the fixture, checking that searching
 * narrows the list, that a switch locks only its own entry, that locking restarts the lock
 * service, and that a lock survives a backup and the opening of the default list screen.
 */
package com.midaza.safefolder.securefolder.appLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.AppDriver;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.receiver.SafeFolderBackupService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppLockAppListTest {

    private final AppLockFixtures device = new AppLockFixtures();

    @Before
    public void setUp() throws Exception {
        // AsyncTask work runs on the calling thread, so lists loaded in the background are filled
        // when open returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        device.clearApps();
        device.install("com.example.notes", "Notes", true);
        device.install("com.android.settings", "Settings", true);
        // Notes starts unlocked and Settings locked, so the later assertions show which switch
        // changed which row.
        device.addRow("com.example.notes", "Notes", false, 1);
        device.addRow("com.android.settings", "Settings", true, 5);
    }

    @After
    public void close() {
        device.closeAll();
    }

    @Test
    public void searchedAppIsLockedByItsSwitchAndTheMenuOpensTheSettings() throws Exception {
        ApplicationListActivity screen = device.open(ApplicationListActivity.class,
                new Intent(device.app, ApplicationListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        // The two services started on open are popped first, so the next one read is the one the
        // switch tap starts.
        shadowOf(screen).getNextStartedService();
        shadowOf(screen).getNextStartedService();
        AppDriver.search(screen, "note");

        RecyclerView list = screen.findViewById(R.id.recyclerViewAppList);
        // Searching note leaves only the Notes entry.
        assertEquals(1, list.getAdapter().getItemCount());
        AppLockFixtures.tap(row(list, "Notes").findViewById(R.id.switchAppLock));

        assertTrue(device.row("com.example.notes").isLocked);
        // Locking an app restarts the lock service with the action_restart action.
        assertEquals("action_restart", shadowOf(screen).getNextStartedService().getAction());
        assertTrue(AppDriver.overflowOpens(screen));
        shadowOf(screen).clickMenuItem(R.id.appLock_setting);
        assertEquals(AppLockSettingActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsBelowTheAdRowAndTheSwitchRowsLockTheirOwnEntries() throws Exception {
        ApplicationListActivity screen = device.open(ApplicationListActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerViewAppList);
        // Wifi and Settings are on screen at once; Notes is found only after scrolling to the end,
        // since row() looks only at attached rows.
        AppLockFixtures.tap(row(list, "Wifi").findViewById(R.id.switchAppLock));
        AppLockFixtures.tap(row(list, "Settings").findViewById(R.id.switchAppLock));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // RecyclerView binds rows only inside its visible window, so idling after the scroll lets
        // the layout pass run before Notes is looked up.
        AppLockFixtures.idle();
        AppLockFixtures.tap(row(list, "Notes").findViewById(R.id.switchAppLock));

        // Tapping Settings turned its starting lock off, Wifi and Notes went from unlocked to
        // locked, and the untouched Bluetooth row stays unlocked.
        assertTrue(device.row("setting.wifi").isLocked);
        assertFalse(device.row("setting.bluetooth").isLocked);
        assertFalse(device.row("com.android.settings").isLocked);
        assertTrue(device.row("com.example.notes").isLocked);
    }

    @Test
    public void anAppLockedAfterTheLastBackupIsStillLockedOnceTheDefaultListOpens() throws Exception {
        // The backup taken here holds Notes unlocked; Notes is locked afterwards, and opening
        // DefaultAppLockActivity must not bring the backed-up state back.
        SafeFolderBackupService.startBackup(device.app);
        Intent backup = shadowOf(device.app).getNextStartedService();
        Robolectric.buildService(SafeFolderBackupService.class, backup).create().get().onHandleIntent(backup);
        ApplicationListActivity screen = device.open(ApplicationListActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerViewAppList);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppLockFixtures.idle();
        AppLockFixtures.tap(row(list, "Notes").findViewById(R.id.switchAppLock));
        device.open(DefaultAppLockActivity.class, new Intent(device.app, DefaultAppLockActivity.class));

        assertTrue(device.row("com.example.notes").isLocked);
    }

    @Test
    public void aLockedWifiIsStillLockedOnceTheDefaultListOpens() throws Exception {
        ApplicationListActivity screen = device.open(ApplicationListActivity.class, new Intent());
        AppLockFixtures.tap(row(screen.findViewById(R.id.recyclerViewAppList), "Wifi").findViewById(R.id.switchAppLock));
        device.open(DefaultAppLockActivity.class, new Intent(device.app, DefaultAppLockActivity.class));

        assertTrue(device.row("setting.wifi").isLocked);
    }

    /**
     * Matches the label text exactly among rows currently attached to the list; a row scrolled off
     * screen is reported as not shown.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.app_text);
            if (text != null && text.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not shown");
    }
}
