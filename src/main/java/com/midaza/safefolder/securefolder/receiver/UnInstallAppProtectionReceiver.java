package com.midaza.safefolder.securefolder.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device administrator behind uninstall protection. While it is active the system refuses to
 * uninstall the app; UninstallProtectionActivity turns it on (ACTION_ADD_DEVICE_ADMIN) and off
 * (removeActiveAdmin). It asks for no policies (res/xml/device_admin.xml).
 */
public class UnInstallAppProtectionReceiver extends DeviceAdminReceiver {
}
