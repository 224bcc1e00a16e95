package app.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.ads.AppPreferences;

/** What a screen does when the phone is turned face down (z below -5), by the face-down settings. */
@RunWith(RobolectricTestRunner.class)
public class FaceDownLockSensorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = app.getSystemService(SensorManager.class);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final AppPreferences prefs = new AppPreferences(app);

    /** A screen resumed under the settings, then the phone held with gravity z; the screen is paused after. */
    private FaceDownSensorActivity turn(float z) {
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, 0, z}).setTimestamp(1).build());
        return screen.pause().get();
    }

    @Test
    public void faceDownOpensTheChosenAppOrOnlyClosesWhileTurnedOn() {
        prefs.put(R.string.pref_is_face_down_enable, true);
        prefs.put(R.string.pref_face_down_type, 1);
        prefs.putString(R.string.pref_face_down_string, app.getPackageName()).commit();
        assertFalse(turn(9.8f).isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        assertTrue(turn(-9.8f).isFinishing());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(launch.getComponent(), shadowOf(app).getNextStartedActivity().getComponent());

        prefs.put(R.string.pref_face_down_type, 0).commit();
        assertTrue(turn(-9.8f).isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        prefs.put(R.string.pref_is_face_down_enable, false).commit();
        assertFalse(turn(-9.8f).isFinishing());
    }
}
