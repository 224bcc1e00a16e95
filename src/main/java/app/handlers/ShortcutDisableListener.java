/*
 * Click handler that hides the app from the launcher. It closes the dialog, disables the
 * MainActivityAlias component and broadcasts a request to remove the home-screen shortcut that
 * opens IndexActivity. It then records the hidden state in three places: the "pref_app_shortcut"
 * default preference set to false, the checked switch and AppPreferences.
 */
package app.handlers;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;

import app.ads.AppPreferences;

import com.midaza.safefolder.securefolder.IndexActivity;
import com.midaza.safefolder.securefolder.settings.SettingNextActivity;

public class ShortcutDisableListener implements View.OnClickListener {
        public final SettingNextActivity activity;
        public final PackageManager packageManager;

        public ShortcutDisableListener(SettingNextActivity settingNextActivity, PackageManager pm) {
            this.activity = settingNextActivity;
            this.packageManager = pm;
        }

        @Override
        public void onClick(View v) {
            activity.dialog.dismiss();
            ComponentName componentName = new ComponentName(activity, "com.midaza.safefolder.securefolder.MainActivityAlias");
            // Disable the launcher alias component
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

            // Launchers that honor UNINSTALL_SHORTCUT find the shortcut to remove by this target
            // intent together with the shortcut name set below.
            Intent shortcutIntent = new Intent(activity.getApplicationContext(), IndexActivity.class);
            shortcutIntent.setAction(Intent.ACTION_MAIN);
            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Safe Folder");
            addIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
            activity.getApplicationContext().sendBroadcast(addIntent);

            // commit writes synchronously, so the flag is on disk before the switch and
            // AppPreferences are updated.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("pref_app_shortcut", false).commit();
            activity.customCallSwitch.setChecked(true);
            AppPreferences.setAppIconHidden(activity, Boolean.TRUE);
        }
    }
