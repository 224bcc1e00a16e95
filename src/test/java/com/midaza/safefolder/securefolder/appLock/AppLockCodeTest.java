/*
 * Robolectric tests of the app-lock code screen, which takes a pattern or, after the lock-type
 * button, a PIN, each entered twice. Patterns are drawn and PINs typed through AppLockFixtures,
 * and the stored code, lock type and dial-launch number are read back from the default shared
 * preferences along with what the screen starts and whether it finishes.
 */
package com.midaza.safefolder.securefolder.appLock;

import static com.midaza.safefolder.securefolder.appLock.AppLockFixtures.draw;
import static com.midaza.safefolder.securefolder.appLock.AppLockFixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.midaza.safefolder.securefolder.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app-lock code: a pattern or a PIN, entered twice. */
@RunWith(RobolectricTestRunner.class)
public class AppLockCodeTest {

    private final AppLockFixtures device = new AppLockFixtures();
    /**
     * Built from the fixture's application in its initializer, so device must be declared above
     * it.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(device.app);

    @After
    public void close() {
        device.closeAll();
    }

    @Test
    public void patternDrawnTwiceIsSavedAndOpensTheDefaultAppLockScreen() {
        ApplicationLockActivity lock = create();
        // Dots 0, 3, 6, 7 and 8 are stored as the string 03678.
        draw(lock.patternView, 0, 3, 6, 7, 8);
        draw(lock.patternView, 0, 3, 6, 7, 8);

        assertEquals("03678", pref(R.string.pref_key_pattern));
        assertEquals("pattern", pref(R.string.pref_key_lock_type));
        assertEquals(DefaultAppLockActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void pinTypedTwiceFromTheSettingsReplacesThePatternAndRestartsTheLockService() {
        prefs.edit().putString("pref_key_pattern", "03678").putString("pref_key_lock_type", "pattern").commit();
        AppLockSettingActivity settings = device.open(AppLockSettingActivity.class, new Intent());
        settings.findViewById(R.id.txt_change_applock_password).performClick();
        // next returns the screen the change button started, the code screen opened from the
        // settings.
        ApplicationLockActivity lock = (ApplicationLockActivity) device.next(settings);

        // The lock-type button switches the screen from pattern to PIN entry.
        lock.findViewById(R.id.lock_type_button).performClick();
        type(lock.passwordView, "1234");
        lock.findViewById(R.id.lock_footer_b_right).performClick();
        type(lock.passwordView, "1234");
        lock.findViewById(R.id.lock_footer_b_right).performClick();

        assertEquals("1234", pref(R.string.pref_key_password));
        assertEquals("password", pref(R.string.pref_key_lock_type));
        // The dial-launch number is the PIN prefixed with #, so 1234 gives #1234.
        assertEquals("#1234", pref(R.string.pref_key_dial_launch_number));
        assertEquals(AppListService.class.getName(),
                shadowOf(lock).getNextStartedService().getComponent().getClassName());
        // From the settings the screen only restarts the service and starts no activity, unlike a
        // first code, which opens DefaultAppLockActivity.
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void shortMismatchedOrWithdrawnPatternsSaveNothing() {
        ApplicationLockActivity lock = create();
        // Three dots are below the four-dot minimum, so only a toast follows and no first entry is
        // kept.
        draw(lock.patternView, 0, 1, 2);
        assertEquals("Pattern minimum length must be 4 digit.", ShadowToast.getTextOfLatestToast());
        draw(lock.patternView, 0, 1, 2, 5);
        // 0367 differs from the first entry 0125, so the confirmation is refused.
        draw(lock.patternView, 0, 3, 6, 7);
        assertEquals(lock.getString(R.string.pattern_change_not_match), ShadowToast.getTextOfLatestToast());
        draw(lock.patternView, 0, 1, 2, 5);
        // Back withdraws the first entry, so the next drawing counts as a first entry again and
        // the screen still asks for confirmation with nothing saved.
        lock.onBackPressed();
        draw(lock.patternView, 0, 1, 2, 5);

        assertNull(pref(R.string.pref_key_pattern));
        assertEquals(lock.getString(R.string.pattern_change_confirm), lock.descriptionView.getText().toString());
        assertFalse(lock.isFinishing());
    }

    @Test
    public void eightDigitPinSubmitsItselfAndAShortOneIsRefused() {
        ApplicationLockActivity lock = create();
        lock.findViewById(R.id.lock_type_button).performClick();
        // Two digits are below the four-digit minimum.
        type(lock.passwordView, "12");
        lock.findViewById(R.id.lock_footer_b_right).performClick();
        assertEquals("Password cannot be empty and minimum length must be 4 digit.", ShadowToast.getTextOfLatestToast());

        // The refused 12 stays in the field, so adding 345678 makes 12345678, which submits itself
        // as the first entry; typing all eight again confirms it without the button.
        type(lock.passwordView, "345678");
        type(lock.passwordView, "12345678");

        assertEquals("12345678", pref(R.string.pref_key_password));
        assertEquals(DefaultAppLockActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen as the main screen's app-lock card opens it while no code is set. */
    private ApplicationLockActivity create() {
        return device.open(ApplicationLockActivity.class, new Intent(device.app, ApplicationLockActivity.class)
                .putExtra("ACTION", "ACTION_CREATE").addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
    }

    private String pref(int key) {
        // Returns null when the key was never written, which
        // shortMismatchedOrWithdrawnPatternsSaveNothing relies on.
        return prefs.getString(device.app.getString(key), null);
    }
}
