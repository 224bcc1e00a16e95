/*
 * Records an app picked from a list dialog as the face-down action. A tap on a row stores type 1
 * and that row's package name in faceDownPreferences. It then reads the type back through
 * prefHelper, checks the matching radio button and clears the other two.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.FaceDownLockActivity;

import java.util.ArrayList;

public class AppPickerDialogListener implements DialogInterface.OnClickListener {

    public final FaceDownLockActivity activity;
    /**
     * Raw list indexed by the dialog's which value. Each element is cast to PackageInfo when
     * picked, so it must hold PackageInfo objects in the same order as the dialog rows.
     */
    public final ArrayList packages;

    public AppPickerDialogListener(FaceDownLockActivity activity, ArrayList packages) {
        this.activity = activity;
        this.packages = packages;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative which values are DialogInterface button codes such as BUTTON_POSITIVE, so only
        // taps on list rows store a choice.
        if (which >= 0) {
            // The type is committed synchronously before the package name is applied. For example,
            // picking row 2 stores type 1 and the packageName of packages[2], so radioSecond ends
            // up checked if prefHelper returns that 1.
            activity.faceDownPreferences.put(R.string.pref_face_down_type, 1).commit();
            Log.d("PREFERENCE", "onClick:1 " + activity.faceDownPreferences);
            activity.faceDownPreferences.putString(R.string.pref_face_down_string, ((PackageInfo) packages.get(which)).packageName).apply();

            int type = activity.prefHelper.getInt(R.string.pref_face_down_type, 0);
            if (type == 0) {
                activity.radioFirst.setChecked(true);
                activity.radioSecond.setChecked(false);
                activity.radioThird.setChecked(false);
            } else if (type == 1) {
                activity.radioSecond.setChecked(true);
                activity.radioThird.setChecked(false);
                activity.radioFirst.setChecked(false);
            } else if (type == 2) {
                activity.radioThird.setChecked(true);
                activity.radioSecond.setChecked(false);
                activity.radioFirst.setChecked(false);
            }
        }
    }
}
