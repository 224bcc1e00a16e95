// Stands in for net.yazeed44.imagepicker.ui.BaseActivity (the image picker library, not served).
package net.yazeed44.imagepicker.ui;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The picker's screens. The app hands its face-down settings on in the intent, so that turning
 * the phone face down here does what it does on the app's own screens: open the chosen app (type 1)
 * or web page (type 2), then close the task.
 */
public class BaseActivity extends AppCompatActivity {
    public static final String EXTRA_FACE_DOWN_ENABLED = "face_down_enabled";
    public static final String EXTRA_FACE_DOWN_TYPE = "face_down_type";
    public static final String EXTRA_FACE_DOWN_STRING = "face_down_string";

    private SensorManager sensorManager;

    private final SensorEventListener faceDownListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The screen faces the ground when gravity pulls along +z.
            if (event.values[2] < -5) {
                onFaceDown();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getBooleanExtra(EXTRA_FACE_DOWN_ENABLED, false)) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            Sensor accelerometer = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
            if (accelerometer != null) {
                sensorManager.registerListener(faceDownListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(faceDownListener);
            sensorManager = null;
        }
    }

    private void onFaceDown() {
        int type = getIntent().getIntExtra(EXTRA_FACE_DOWN_TYPE, -1);
        String target = getIntent().getStringExtra(EXTRA_FACE_DOWN_STRING);
        if (target != null && type == 1) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(target);
            if (launch != null) {
                startActivity(launch);
            }
        } else if (target != null && type == 2) {
            String url = target.startsWith("https://") || target.startsWith("http://") ? target : "http://" + target;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        finishAffinity();
    }
}
