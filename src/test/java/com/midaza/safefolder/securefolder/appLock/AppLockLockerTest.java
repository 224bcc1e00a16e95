/*
 * Starts LockerService directly with a show-lock intent and drives the overlay it adds. The tests
 * type into its passwordView or draw on its patternView, press back, and click or long-press the
 * fake-cover views. The lock code and cover choice are read from the default preferences, so each
 * test writes them before show. The second show in two of the tests reuses the same service
 * instance to bring up a fresh overlay.
 */
package com.midaza.safefolder.securefolder.appLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.midaza.safefolder.securefolder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lock laid over a locked app: the saved code takes it away, a wrong one leaves it. */
@RunWith(RobolectricTestRunner.class)
public class AppLockLockerTest {

    private final AppLockFixtures device = new AppLockFixtures();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(device.app);

    @Test
    public void savedPinUnlocksTheAppAndAWrongOneIsRefused() {
        // commit writes at once, so the service created next reads both the lock type and the
        // code.
        prefs.edit().putString("pref_key_password", "2468").putString("pref_key_lock_type", "password").commit();
        device.install("com.example.notes", "Notes", true);
        LockerService locker = show("com.example.notes");
        View overlay = locker.lockView;
        assertTrue(overlay.isAttachedToWindow());
        assertEquals("Notes", text(overlay, R.id.locker_app_name));

        // A wrong code must leave the overlay attached and show the wrong-password message; only
        // the saved code detaches it.
        AppLockFixtures.type(locker.passwordView, "1357");
        assertEquals(device.app.getString(R.string.a10_wrong_password), text(overlay, R.id.locker_message));
        assertTrue(overlay.isAttachedToWindow());
        AppLockFixtures.type(locker.passwordView, "2468");
        assertFalse(overlay.isAttachedToWindow());
    }

    @Test
    public void savedPatternUnlocksAndBackLeavesForTheHomeScreen() {
        // The saved pattern lists the cells 0, 3, 6, 7, 8, the same path the second draw below
        // follows; the path 0, 1, 2, 5 is refused.
        prefs.edit().putString("pref_key_pattern", "03678").putString("pref_key_lock_type", "pattern").commit();
        // No package named Wifi is installed, and the overlay is expected to show the given string
        // itself as the name.
        LockerService locker = show("Wifi");
        View overlay = locker.lockView;
        assertEquals("Wifi", text(overlay, R.id.locker_app_name));
        AppLockFixtures.draw(locker.patternView, 0, 1, 2, 5);
        assertEquals(device.app.getString(R.string.a10_wrong_pattern), text(overlay, R.id.locker_message));
        assertTrue(overlay.isAttachedToWindow());
        AppLockFixtures.draw(locker.patternView, 0, 3, 6, 7, 8);
        assertFalse(overlay.isAttachedToWindow());

        // The first overlay was removed, so a second show on the same service has to add a new
        // one.
        overlay = show(locker, "com.example.notes").lockView;
        // A back key down and up on the overlay must detach it and start an activity in the home
        // category from the application context.
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppLockFixtures.idle();
        assertFalse(overlay.isAttachedToWindow());
        assertTrue(shadowOf(device.app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void aChosenFakeCoverHidesTheLockUntilALongPressOnIt() {
        // With cover 1 the force-close dialog hides the keypad; a plain click keeps it hidden and
        // only a long press reveals it.
        prefs.edit().putInt(device.app.getString(R.string.pref_is_fake_cover_selected), 1).commit();
        LockerService locker = show("com.example.notes");
        View ok = locker.lockView.findViewById(R.id.btn_force_close);
        assertTrue(ok.isShown());
        assertFalse(locker.passwordView.isShown());
        ok.performClick();
        assertFalse(locker.passwordView.isShown());
        ok.performLongClick();
        assertFalse(ok.isShown());
        assertTrue(locker.passwordView.isShown());

        // With cover 2 the fingerprint image is shown instead, and its long press likewise reveals
        // the keypad.
        prefs.edit().putInt(device.app.getString(R.string.pref_is_fake_cover_selected), 2).commit();
        View scanner = show(locker, "com.example.notes").lockView.findViewById(R.id.img_finger);
        assertTrue(scanner.isShown());
        assertFalse(locker.passwordView.isShown());
        scanner.performLongClick();
        assertTrue(locker.passwordView.isShown());
    }

    private LockerService show(String packageName) {
        // Each call builds and creates a new service that this class never destroys.
        return show(Robolectric.buildService(LockerService.class).create().get(), packageName);
    }

    private static LockerService show(LockerService locker, String packageName) {
        // Start id 1 is passed directly, and the idle that follows lets posted view work finish
        // before the overlay is inspected.
        locker.onStartCommand(new Intent(locker, LockerService.class).setAction(LockerService.ACTION_SHOW_LOCK)
                .putExtra(LockerService.EXTRA_PACKAGE_NAME, packageName), 0, 1);
        AppLockFixtures.idle();
        return locker;
    }

    private static String text(View overlay, int id) {
        return ((TextView) overlay.findViewById(id)).getText().toString();
    }
}
