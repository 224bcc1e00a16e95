/*
 * Covers the Settings screen and the two screens it leads to. A fresh SettingActivity is built for
 * each test and opens the uninstall-protection, face-down and privacy screens. Uninstall
 * protection is checked through the device-admin request it starts and through a faked active
 * admin. The face-down tests fake an accelerometer, choose a URL or an app as the face-down
 * target, and read the saved choice from the default SharedPreferences.
 */
package com.midaza.safefolder.securefolder.settings;

import static com.midaza.safefolder.securefolder.settings.FolderLockSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.midaza.safefolder.securefolder.PrivacyPolicyActivity;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.receiver.UnInstallAppProtectionReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The Settings card's screen and the two it leads to: uninstall protection and face-down lock. */
@RunWith(RobolectricTestRunner.class)
public class FolderLockSettingsTest {
    private final FolderLockSteps steps = new FolderLockSteps();
    /**
     * A field initialiser, so each test method gets its own settings screen built through resume.
     */
    private final Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);

    @Test
    public void eachEntryAndItsCardOpenTheirScreen() {
        // Each screen can be opened from two views, its list row and its card, so entries come in
        // pairs.
        int[] entries = {R.id.rel_uninstall, R.id.neu_uninstall, R.id.rel_facelock, R.id.neu_facedown,
                R.id.rel_privacy, R.id.neu_privacy};
        Class<?>[] screens = {UninstallProtectionActivity.class, FaceDownLockActivity.class, PrivacyPolicyActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // i / 2 maps each pair to one class: 0 and 1 give uninstall, 2 and 3 face-down, 4 and
            // 5 privacy.
            assertEquals(screens[i / 2], steps.open(settings, entries[i]).getClass());
        }
    }

    @Test
    public void uninstallProtectionAsksTheSystemForDeviceAdminAndGivesItUp() {
        UninstallProtectionActivity screen = (UninstallProtectionActivity) steps.open(settings, R.id.rel_uninstall);
        Checkable protection = screen.findViewById(R.id.switchonoff);
        steps.driver.click(screen, R.id.switchonoff);
        // Closing the explanation dialog cancels: the switch stays off and no admin request
        // starts.
        screen.adDialog.findViewById(R.id.text_close).performClick();
        assertFalse(protection.isChecked());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        steps.driver.click(screen, R.id.switchonoff);
        screen.adDialog.findViewById(R.id.text_ok).performClick();
        // Confirming starts the system's add-device-admin request for this app's receiver, with
        // the info string as explanation.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        ComponentName admin = new ComponentName(screen, UnInstallAppProtectionReceiver.class);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertEquals(screen.getString(R.string.info), request.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION));

        DevicePolicyManager policy = screen.getSystemService(DevicePolicyManager.class);
        // The system's grant is faked, and resume must re-read it to show the switch on.
        shadowOf(policy).setActiveAdmin(admin);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        assertTrue(protection.isChecked());
        steps.driver.click(screen, R.id.switchonoff);
        // Switching off gives up device admin.
        assertFalse(policy.isAdminActive(admin));
    }

    @Test
    public void faceDownOpensTheChosenUrlFromAnyScreenAndClosesTheApp() {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        SensorManager sensors = settings.getSystemService(SensorManager.class);
        // Without an accelerometer there would be nothing for the face-down screen to listen to.
        shadowOf(sensors).addSensor(accelerometer);
        FaceDownLockActivity faceDown = (FaceDownLockActivity) steps.open(settings, R.id.rel_facelock);
        // Turns the face-down feature on; the later asserts show it stored
        // pref_is_face_down_enable as true.
        tap(faceDown.findViewById(R.id.faceDownLock));
        // The third option takes a URL from a dialog.
        steps.driver.click(faceDown, R.id.button3);
        ((EditText) faceDown.dialog.findViewById(R.id.edit_txt_title)).setText("example.com/safe");
        faceDown.dialog.findViewById(R.id.btn_dialog_ok).performClick();
        assertTrue(prefs.getBoolean("pref_is_face_down_enable", false));
        assertTrue(((Checkable) faceDown.findViewById(R.id.button3)).isChecked());

        // The face-down action must fire while a different screen is in front.
        Activity privacy = steps.open(settings, R.id.rel_privacy);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, 0, -9.8f}).setTimestamp(1).build());
        Intent opened = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.com/safe", opened.getDataString());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void theFaceDownScreenStopsWatchingTheSensorOnceLeft() {
        SensorManager sensors = settings.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        FaceDownLockActivity faceDown = (FaceDownLockActivity) steps.open(settings, R.id.rel_facelock);
        tap(faceDown.findViewById(R.id.faceDownLock));
        // Pausing must unregister the sensor listener added when the feature was turned on.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(faceDown);
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void theFaceDownChoiceTakesOnlyAValidUrlOrAPickedApp() {
        FaceDownLockActivity faceDown = (FaceDownLockActivity) steps.open(settings, R.id.rel_facelock);
        steps.driver.click(faceDown, R.id.button3);
        ((EditText) faceDown.dialog.findViewById(R.id.edit_txt_title)).setText("not a url");
        // Text that is not a URL is refused with a toast and cancel saves nothing.
        faceDown.dialog.findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals("Please enter valid URL", ShadowToast.getTextOfLatestToast());
        faceDown.dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        assertEquals(0, prefs.getInt("pref_face_down_type", 0));
        // Type 0 stays stored, and the first option stays selected.
        assertTrue(((Checkable) faceDown.findViewById(R.id.button1)).isChecked());

        steps.driver.click(faceDown, R.id.button2);
        ListView apps = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picking the first app in the list saves type 1 with that app's package name.
        apps.performItemClick(null, 0, 0);
        FolderLockSteps.idle();
        assertEquals(1, prefs.getInt("pref_face_down_type", 0));
        assertEquals(((PackageInfo) apps.getItemAtPosition(0)).packageName, prefs.getString("pref_face_down_string", null));
        assertTrue(((Checkable) faceDown.findViewById(R.id.button2)).isChecked());

        steps.driver.click(faceDown, R.id.button1);
        // The default is -1 here, so the pass proves a 0 was written back, not just left unset.
        assertEquals(0, prefs.getInt("pref_face_down_type", -1));
    }
}
