package app.handlers;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.FaceDownLockActivity;

import java.util.ArrayList;

public class AppPickerDialogListener implements DialogInterface.OnClickListener {

    public final FaceDownLockActivity activity;
    public final ArrayList packages;

    public AppPickerDialogListener(FaceDownLockActivity activity, ArrayList packages) {
        this.activity = activity;
        this.packages = packages;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0) {
            FaceDownLockActivity act = activity;
            act.prefs5.put(R.string.pref_face_down_type, 1).commit();
            Log.d("PREFERENCE", "onClick:1 " + act.prefs5);
            act.prefs5.putString(R.string.pref_face_down_string, ((PackageInfo) packages.get(which)).packageName).apply();

            int type = act.prefHelper.getInt(R.string.pref_face_down_type, 0);
            if (type == 0) {
                act.radioFirst.setChecked(true);
                act.radioSecond.setChecked(false);
                act.radioThird.setChecked(false);
            } else if (type == 1) {
                act.radioSecond.setChecked(true);
                act.radioThird.setChecked(false);
                act.radioFirst.setChecked(false);
            } else if (type == 2) {
                act.radioThird.setChecked(true);
                act.radioSecond.setChecked(false);
                act.radioFirst.setChecked(false);
            }
        }
    }
}
