/*
 * Saves a typed web address as the face-down action. If the field's text matches Patterns.WEB_URL,
 * it stores type 2 and the text, syncs the three radio buttons from the stored type and closes the
 * dialog. Otherwise it shows a toast and leaves the dialog open.
 */
package app.handlers;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.FaceDownLockActivity;

public class UrlInputListener implements View.OnClickListener {

    public final FaceDownLockActivity activity;
    public final EditText urlField;

    public UrlInputListener(FaceDownLockActivity activity, EditText urlField) {
        this.activity = activity;
        this.urlField = urlField;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(urlField.getText()) &&
                Patterns.WEB_URL.matcher(urlField.getText()).matches()) {
            // The type is committed synchronously and the text applied afterwards, the same order
            // the app picker uses for type 1.
            activity.faceDownPreferences.put(R.string.pref_face_down_type, 2).commit();
            Log.d("PREFERENCE", "onClick:2" + " " + activity.faceDownPreferences);
            Log.e("TAG111:::", "onClick:111 " + urlField.getText().toString());
            activity.faceDownPreferences.putString(R.string.pref_face_down_string, urlField.getText().toString()).apply();

            // The type was just written as 2, so this checks radioThird when prefHelper returns
            // that value. The read goes through prefHelper, not through the value written above.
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
            // The dialog is dismissed only on success, so invalid input can be corrected in place.
            activity.dialog.dismiss();
        } else {
            Toast.makeText(activity, "Please enter valid URL", Toast.LENGTH_SHORT).show();
        }
    }
}
