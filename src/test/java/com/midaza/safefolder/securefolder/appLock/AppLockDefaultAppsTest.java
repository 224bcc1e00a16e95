/*
 * Drives the default app-lock screen under Robolectric. Each test installs fake packages through
 * AppLockFixtures and opens DefaultAppLockActivity. It then taps the list and the lock button and
 * checks the app-lock table rows, the default preferences, and the activities or services the
 * screen started. setUp runs background tasks inline and empties the table, and close tears down
 * every screen that was opened. The overlay permission is granted with ShadowSettings and usage
 * access with grantUsageAccess; the last test grants neither, so it walks the permission dialogs
 * in order.
 */
package com.midaza.safefolder.securefolder.appLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.safefolder.securefolder.AppDriver;
import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AppLockDefaultAppsTest {

    /**
     * Its app field is the Robolectric application, so prefs below reads the same default
     * preferences the screens write.
     */
    private final AppLockFixtures device = new AppLockFixtures();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(device.app);

    @Before
    public void setUp() throws Exception {
        // Runs each AsyncTask body at once on the calling thread, so the app list is filled before
        // open returns. The background-loading test swaps this for a queue.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Rows left by an earlier test would otherwise change the isLocked checks below.
        device.clearApps();
    }

    @After
    public void close() {
        // Only screens opened through device.open are torn down here.
        device.closeAll();
    }

    @Test
    public void lockWithBothPermissionsKeepsTheTickedAppsAndOpensTheAppList() throws Exception {
        // With both permissions already granted, the lock button goes straight on instead of
        // showing a dialog.
        ShadowSettings.setCanDrawOverlays(true);
        grantUsageAccess();
        device.install("com.example.notes", "Notes", true);
        device.install("com.whatsapp", "WhatsApp", true);
        device.install("com.instagram.android", "Instagram", false);
        DefaultAppLockActivity screen = device.open(DefaultAppLockActivity.class, startIntent());

        RecyclerView list = screen.findViewById(R.id.default_app_list_recycler_view);
        // Three packages are installed but only two have a launcher entry, so the list holds Notes
        // and WhatsApp; Instagram is absent yet is still expected to end up locked.
        assertEquals(2, list.getAdapter().getItemCount());
        CheckBox whatsapp = box(list, "WhatsApp");
        assertTrue(whatsapp.isChecked());
        // Unticking WhatsApp here must leave its row unlocked once the lock button writes the
        // table.
        AppLockFixtures.tap(whatsapp);
        screen.findViewById(R.id.default_lock_app).performClick();

        assertFalse(device.row("com.whatsapp").isLocked);
        assertTrue(device.row("com.instagram.android").isLocked);
        assertFalse(device.row("com.example.notes").isLocked);
        // Lock also marks the default lock as set in AppPreferences and in the default
        // preferences, and turns the new-install notice on.
        assertTrue(new AppPreferences(device.app).isDefaultAppLockSet());
        assertTrue(prefs.getBoolean("pref_default_apps", false));
        assertTrue(prefs.getBoolean(device.app.getString(R.string.pref_key_notify_new_install), false));
        // The next started activity must be the app list and the next started service
        // AppListService, after which the screen finishes.
        assertEquals(ApplicationListActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AppListService.class.getName(),
                shadowOf(screen).getNextStartedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAppUntickedOnTheDefaultListIsStillUntickedWhenTheListOpensAgain() throws Exception {
        device.install("com.whatsapp", "WhatsApp", true);
        DefaultAppLockActivity screen = device.open(DefaultAppLockActivity.class, startIntent());
        AppLockFixtures.tap(box(screen.findViewById(R.id.default_app_list_recycler_view), "WhatsApp"));
        // A second screen is built on the same database, so the untick has to be stored in the
        // row, not only held in the first screen's adapter.
        screen = device.open(DefaultAppLockActivity.class, startIntent());

        assertFalse(box(screen.findViewById(R.id.default_app_list_recycler_view), "WhatsApp").isChecked());
        assertFalse(device.row("com.whatsapp").isLocked);
    }

    @Test
    public void appsLoadedInTheBackgroundReachTheListOnlyWhenItIsToldOnTheMainThread() throws Exception {
        List<Runnable> load = new ArrayList<>();
        // Queues the task body instead of running it, so the test controls which thread runs it.
        ShadowPausedAsyncTask.overrideExecutor(load::add);
        device.install("com.whatsapp", "WhatsApp", true);
        RecyclerView list = device.open(DefaultAppLockActivity.class, startIntent()).findViewById(R.id.default_app_list_recycler_view);
        // The load runs on a real worker thread, apart from the main looper.
        Thread worker = new Thread(load.get(0));
        worker.start();
        worker.join();

        // After the worker finishes, the adapter is still empty, so the result has not yet reached
        // the list.
        assertEquals(0, list.getAdapter().getItemCount());
        // Idling the main looper runs the posted step that hands the one loaded app to the
        // adapter.
        AppLockFixtures.idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void lockAsksForTheOverlayThenUsageAccessAndGoesOnOnceBothAreGranted() {
        DefaultAppLockActivity screen = device.open(DefaultAppLockActivity.class, startIntent());
        // No permissions are granted in this test, so a dialog is already showing when the screen
        // opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.default_lock_app).performClick();
        assertEquals("Please give permission of overlay.", ShadowToast.getTextOfLatestToast());
        // OK on the dialog is expected to open the overlay settings for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        ShadowActivity.IntentForResult overlay = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // With the overlay now granted, the returned result makes the screen send action_restart
        // as its next started service.
        shadowOf(screen).receiveResult(overlay.intent, Activity.RESULT_OK, null);
        assertEquals("action_restart", shadowOf(screen).getNextStartedService().getAction());

        // A second lock press now asks for usage access instead of the overlay.
        screen.findViewById(R.id.default_lock_app).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        ShadowActivity.IntentForResult usage = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, usage.intent.getAction());
        View hint = hint(screen);
        // The hint is added as an application-overlay window so it can sit above the settings
        // screen.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) hint.getLayoutParams()).type);
        // After 4 seconds of main-looper time the hint is expected to be removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(hint.isAttachedToWindow());
        // A cancelled usage-access result leaves the screen open so the user can try again.
        shadowOf(screen).receiveResult(usage.intent, Activity.RESULT_CANCELED, null);
        assertFalse(screen.isFinishing());
        grantUsageAccess();
        shadowOf(screen).receiveResult(usage.intent, Activity.RESULT_OK, null);

        assertTrue(prefs.getBoolean("pref_default_apps", false));
        // This path ends in MainActivity, not in the ApplicationListActivity that the first test
        // reaches.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    private static CheckBox box(RecyclerView list, String name) {
        // Only the recycler's attached children are searched, so a row scrolled out of view is
        // reported as not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.lockAppCheckbox);
            if (box.getText().toString().equals(name)) {
                return box;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** The window that tells where to turn usage access on. */
    private static View hint(Activity screen) {
        // Compares AppDriver.words of each window the shadow window manager holds with the
        // usage-access hint string.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (AppDriver.words(window).equals(screen.getString(R.string.a10_usage_access_hint))) {
                return window;
            }
        }
        throw new AssertionError("no hint shown");
    }

    private Intent startIntent() {
        return new Intent(device.app, DefaultAppLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    }

    /** Usage access shows as a non-empty daily usage list. */
    static void grantUsageAccess() {
        // Each call adds one more daily entry to the application's usage stats manager, and any
        // test in the package can call it.
        UsageStatsManager usage = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class);
        // A first time of 0 and a last time of Long.MAX_VALUE / 2 make the entry overlap a query
        // range that ends before that point.
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.notes").setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2).build());
    }
}
