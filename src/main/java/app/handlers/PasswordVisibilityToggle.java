/*
 * Toggles the password field between visible and masked text on each tap. The activity's
 * isAuthenticated flag serves as the visibility state here, and the keyboard is requested again
 * after each input type change.
 */
package app.handlers;

import android.text.InputType;
import android.view.View;

import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;
import app.util.DebugLog;

public class PasswordVisibilityToggle implements View.OnClickListener {

    public final AuthByFingerPrint activity;

    public PasswordVisibilityToggle(AuthByFingerPrint activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // false means the text is currently masked, so the first tap reveals it. Both branches
        // request the keyboard again after the type change.
        if (!activity.isAuthenticated) {
            // Show password
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            DebugLog.showKeyboard(activity.passwordEdit);
            activity.isAuthenticated = true;
        } else {
            // Hide password
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            DebugLog.showKeyboard(activity.passwordEdit);
            activity.isAuthenticated = false;
        }
    }
}
