/*
 * While in the foreground with the face-down setting enabled, this activity listens to the
 * accelerometer. Once the phone is turned screen-down, it launches a stored app or opens a stored
 * URL, then closes the task's activities. onCreate must run first because onResume and onPause
 * both read prefHelper. onResume registers and onPause unregisters the same listener instance. Two
 * static helpers report whether the app may draw over other apps, using either Settings or a
 * reflective AppOps check.
 */
package app.handlers;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.midaza.safefolder.securefolder.R;
import androidx.appcompat.app.AppCompatActivity;
import app.ads.AppPreferences;
import app.util.DebugLog;

import java.lang.reflect.Method;

public class FaceDownSensorActivity extends AppCompatActivity {

    /**
     * Set only in onResume when the feature is enabled. It stays null otherwise, which onPause
     * checks.
     */
    public SensorManager sensorManager;
    public AppPreferences prefHelper;

    /**
     * A single listener instance is kept, so unregisterListener removes exactly what
     * registerListener added.
     */
    public final SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Read on every sensor event, so a changed setting takes effect without
            // re-registering. When the value is unset it is -1, and neither action runs, only the
            // finish step.
            int faceDownType = prefHelper.getInt(R.string.pref_face_down_type, -1);
            // values[2] is acceleration in m/s² on the axis out of the screen. Lying face up gives
            // about +9.8 and face down about -9.8. So a reading of -9.6 passes this test, while
            // -2.0 from a tilted phone does not.
            if (!(event.values[2] >= -5)) {
                // The device is facing down
                if (faceDownType == 1) {
                    // Launch an app
                    String packageName = prefHelper.getString(R.string.pref_face_down_string);
                    // Null when the package is not installed or has no launcher entry. In that
                    // case nothing is started, but the activity still finishes below.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntent != null) startActivity(launchIntent);
                } else if (faceDownType == 2) {
                    // Redirect to a URL
                    String url = prefHelper.getString(R.string.pref_face_down_string);
                    if (!url.startsWith("https://") && !url.startsWith("http://")) {
                        url = DebugLog.concat("http://", url);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                // Closes this activity and the ones below it in the same task, whether or not an
                // action ran. If that throws, it falls back to finishing only this activity.
                try {
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }
    };

    /**
     * Above API 23 (M) it uses Settings.canDrawOverlays. On M and below, or if that method is
     * missing at runtime (NoSuchMethodError), it falls back to the AppOps reflection check.
     */
    public static boolean checkOverlayPermission(Context context) {
        int apiLevel = Build.VERSION.SDK_INT;
        try {
            return (apiLevel > Build.VERSION_CODES.M)
                    ? Settings.canDrawOverlays(context)
                    : checkAppOpsOverlayPermission(context);
        } catch (NoSuchMethodError e) {
            return checkAppOpsOverlayPermission(context);
        }
    }

    /**
     * Looks up the int-op overload of AppOpsManager.checkOp by reflection and calls it with the
     * calling uid and this package name. Only MODE_ALLOWED counts as permitted. Any exception
     * during lookup or invocation yields false.
     */
    public static boolean checkAppOpsOverlayPermission(Context context) {
        boolean allowed = false;
        try {
            final AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            final Method checkOpMethod = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            int result = (int) checkOpMethod.invoke(appOpsMgr, 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            allowed = (result == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
        }
        return allowed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any lifecycle callback that reads it, so onResume and onPause can rely on
        // it being non-null.
        prefHelper = new AppPreferences(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded by the same preference as onResume, and also by the null check, because
        // sensorManager is never set if the feature was never enabled.
        if (prefHelper.getBoolean(R.string.pref_is_face_down_enable, false) && sensorManager != null) {
            // Unregister accelerometer listener
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (prefHelper.getBoolean(R.string.pref_is_face_down_enable, false)) {
            // Register accelerometer listener
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                // A missing accelerometer is only logged.
                if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
                    Log.d("TAG", "TYPE_ACCELEROMETER not available");
                }
                // SENSOR_DELAY_NORMAL is the slowest of the standard delivery rates.
                sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }
}
