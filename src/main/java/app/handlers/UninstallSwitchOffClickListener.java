/*
 * Click handler for the uninstall-protection dialog that closes the activity's dialog and sets the
 * toggle supplied by the caller to unchecked; the toggle comes from the constructor, not from the
 * activity.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.midaza.safefolder.securefolder.settings.UninstallProtectionActivity;

public class UninstallSwitchOffClickListener implements View.OnClickListener {
        public final UninstallProtectionActivity activity;
        public final SwitchCompat toggle;

        public UninstallSwitchOffClickListener(UninstallProtectionActivity uninstallProtectionActivity, SwitchCompat toggle) {
            this.activity = uninstallProtectionActivity;
            this.toggle = toggle;
        }

        @Override
        public void onClick(View v) {
            activity.adDialog.dismiss();
            toggle.setChecked(false);
        }
    }
