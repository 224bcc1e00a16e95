package com.midaza.safefolder.securefolder.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Device administrator behind uninstall protection. While it is active the system refuses to
 * uninstall the app; UninstallProtectionActivity turns it on (ACTION_ADD_DEVICE_ADMIN) and off
 * (removeActiveAdmin). It asks for no policies (res/xml/device_admin.xml).
 */
public class UnInstallAppProtectionReceiver extends DeviceAdminReceiver {

    /**
     * Shown by the system when someone tries to deactivate the administrator from the device
     * settings.
     */
    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        return "Turning this off removes uninstall protection: anyone will be able to uninstall this app.";
    }
}
