/*
 * Click handler that closes the uninstall-protection dialog and asks the system to add the app as
 * a device administrator, using the admin component the activity holds and a localized explanation
 * string.
 */
package app.handlers;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.view.View;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.settings.UninstallProtectionActivity;

public class DeviceAdminRequestClickListener implements View.OnClickListener {
        public final UninstallProtectionActivity activity;

        public DeviceAdminRequestClickListener(UninstallProtectionActivity uninstallProtectionActivity) {
            this.activity = uninstallProtectionActivity;
        }

        @Override
        public void onClick(View v) {
            activity.adDialog.dismiss();
            Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
            intent.putExtra("android.app.extra.DEVICE_ADMIN", activity.adminComponent);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, activity.getString(R.string.info));
            // The system's reply arrives in the activity's onActivityResult with request code 1,
            // so that method has to check for the same code.
            activity.startActivityForResult(intent, 1);
        }
    }
