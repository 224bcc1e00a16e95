/*
 * Closes the activity's dialog and restores the radio buttons from the stored face-down type.
 * Dismissing without saving therefore shows the saved option again.
 */
package app.handlers;

import android.view.View;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.FaceDownLockActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final FaceDownLockActivity activity;

    public DialogDismissListener(FaceDownLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();

        // Stored types 0, 1 and 2 map to radioFirst, radioSecond and radioThird, and a missing
        // value counts as 0. Any other value leaves the buttons unchanged. For example, with type
        // 1 stored, a user who tapped radioThird and then dismissed sees radioSecond checked
        // again.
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
