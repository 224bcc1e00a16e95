/*
 * Exercises the Security settings screen reached from the main screen's security card. Each test
 * changes one setting there: the PIN, the pattern, the password, the security question, the
 * fingerprint switch or the hide-icon switch. It then opens a fresh lock screen, or the recovery
 * screen, to check the change took effect. The hide-icon test also checks the system side: the
 * launcher alias component's enabled state, the uninstall-shortcut broadcast and the stored flags.
 */
package com.midaza.safefolder.securefolder.settings;

import static com.midaza.safefolder.securefolder.settings.FolderLockSteps.pattern;
import static com.midaza.safefolder.securefolder.settings.FolderLockSteps.pin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.AppPreferences;

import com.midaza.safefolder.securefolder.MainActivity;
import com.midaza.safefolder.securefolder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

/** The Security card's screen: new password, PIN and pattern, the security question, the switches. */
@RunWith(RobolectricTestRunner.class)
public class FolderLockSecuritySettingsTest {
    private final FolderLockSteps steps = new FolderLockSteps();

    @Test
    public void aPinSetInTheSettingsUnlocksTheFolderAndAWrongOneIsRefused() throws Exception {
        Activity security = steps.open(steps.main(), R.id.layout_security);
        Activity setPin = steps.open(security, R.id.rel_change_pin);
        // Entered and then confirmed; the screen must finish only after the matching second entry.
        pin(setPin, "1357");
        pin(setPin, "1357");
        assertTrue(setPin.isFinishing());

        Activity lock = steps.lock();
        // The lock screen shows only the layout of the current kind, here PIN.
        assertEquals(View.VISIBLE, lock.findViewById(R.id.activity_pin_password).getVisibility());
        assertEquals(View.GONE, lock.findViewById(R.id.activity_set_password).getVisibility());
        pin(lock, "2580");
        // A wrong PIN starts no screen.
        assertNull(steps.driver.next(lock));
        pin(lock, "1357");
        assertTrue(steps.driver.next(lock) instanceof MainActivity);
    }

    @Test
    public void aPatternSetInTheSettingsUnlocksTheFolderAndAWrongOneIsRefused() throws Exception {
        Activity security = steps.open(steps.main(), R.id.layout_security);
        Activity setPattern = steps.open(security, R.id.rel_change_pattern);
        pattern(setPattern, 0, 3, 6, 7, 8);
        pattern(setPattern, 0, 3, 6, 7, 8);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Queued main-looper work is run before checking that the screen is finishing.
        FolderLockSteps.idle();
        assertTrue(setPattern.isFinishing());

        Activity lock = steps.lock();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.activity_pattern_password).getVisibility());
        // A valid four-dot pattern that differs from the saved one is refused.
        pattern(lock, 0, 1, 2, 5);
        assertNull(steps.driver.next(lock));
        pattern(lock, 0, 3, 6, 7, 8);
        assertTrue(steps.driver.next(lock) instanceof MainActivity);
    }

    @Test
    public void aNewPasswordSetInTheSettingsReplacesTheOldOne() throws Exception {
        Activity setPassword = steps.open(steps.open(steps.main(), R.id.layout_security), R.id.rel_change_password);
        steps.driver.type(setPassword, R.id.edit_text_password, "9999");
        steps.driver.type(setPassword, R.id.edit_confirm_password, "9999");
        steps.driver.click(setPassword, R.id.button_submit);
        assertTrue(setPassword.isFinishing());

        Activity lock = steps.lock();
        // The helper's original password is no longer accepted.
        assertNull(steps.driver.unlock(lock, FolderLockSteps.PASSWORD));
        assertTrue(steps.driver.unlock(lock, "9999") instanceof MainActivity);
    }

    @Test
    public void theQuestionChangedInTheSettingsIsAskedOnRecovery() throws Exception {
        Activity question = steps.open(steps.open(steps.main(), R.id.layout_security), R.id.rel_security_question);
        // The answer field opens filled with the answer currently saved.
        assertEquals("Rex", ((EditText) question.findViewById(R.id.edit_question_answer)).getText().toString());
        ((Spinner) question.findViewById(R.id.spinner_question_list)).setSelection(2);
        steps.driver.type(question, R.id.edit_question_answer, "Paris");
        // Submitting starts no screen; the question screen finishes instead.
        assertNull(steps.open(question, R.id.btn_submit));
        assertTrue(question.isFinishing());

        Activity recovery = steps.open(steps.lock(), R.id.txt_forgot_password);
        assertEquals("In which city were you born?",
                ((TextView) recovery.findViewById(R.id.reset_textView_question)).getText().toString());
        steps.driver.type(recovery, R.id.reset_editText_answer, "Rex");
        // The old answer no longer passes once the question changed.
        assertNull(steps.open(recovery, R.id.reset_button));
        // Lower-case "paris" passes, so matching ignores case.
        steps.driver.type(recovery, R.id.reset_editText_answer, "paris");
        assertTrue(steps.open(recovery, R.id.reset_button) instanceof SetPasswordActivity);
    }

    @Test
    public void theFingerprintSwitchDecidesWhetherAFingerUnlocks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // Fingerprint hardware is faked as present with one enrolled finger, so the switch can
        // start checked.
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        Activity security = steps.open(steps.main(), R.id.layout_security);
        assertTrue(((Checkable) security.findViewById(R.id.switch_fingerprint)).isChecked());

        Activity lock = steps.lock();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.fingerprint_icon).getVisibility());
        // A faked sensor success alone must take the lock screen through to MainActivity.
        sensor.authenticationSucceeds();
        assertTrue(steps.driver.next(lock) instanceof MainActivity);

        // The still-running security screen is reused to turn the switch off; the next lock screen
        // is built after that.
        steps.driver.click(security, R.id.switch_fingerprint);
        lock = steps.lock();
        assertEquals(View.GONE, lock.findViewById(R.id.fingerprint_icon).getVisibility());
        // With fingerprint off, the prompt asks for the password only.
        assertEquals("Enter your password", ((TextView) lock.findViewById(R.id.text_enter_password)).getText().toString());
    }

    @Test
    public void hidingTheIconDisablesTheLauncherEntryUntilTheSwitchIsTurnedOff() {
        // Category 1 opens the security section of this screen.
        SettingNextActivity security = Robolectric.buildActivity(SettingNextActivity.class,
                new Intent().putExtra("category", 1)).setup().get();
        PackageManager packages = security.getPackageManager();
        // The launcher entry is an activity alias, so hiding works by disabling this component and
        // not the main activity.
        ComponentName launcher = new ComponentName(security, "com.midaza.safefolder.securefolder.MainActivityAlias");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(security);

        steps.driver.click(security, R.id.switch_hide_icon);
        // Closing the dialog cancels: the switch drops back and the launcher entry stays enabled.
        security.dialog.findViewById(R.id.text_close).performClick();
        assertFalse(security.customCallSwitch.isChecked());
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(launcher));

        steps.driver.click(security, R.id.switch_hide_icon);
        // Confirming disables the alias, broadcasts a shortcut removal, clears the shortcut flag
        // and marks the folder as locked.
        security.dialog.findViewById(R.id.text_ok).performClick();
        assertTrue(security.customCallSwitch.isChecked());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(launcher));
        // Only the first broadcast is checked; it must be the shortcut removal.
        Intent shortcut = shadowOf(security.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("Safe Folder", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertFalse(prefs.getBoolean("pref_app_shortcut", true));
        assertTrue(AppPreferences.isLockedFolder(security));

        // Turning the switch off needs no dialog and re-enables the launcher entry at once.
        steps.driver.click(security, R.id.switch_hide_icon);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(launcher));
        assertFalse(AppPreferences.isLockedFolder(security));
    }
}
