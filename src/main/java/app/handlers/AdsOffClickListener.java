/*
 * Click handler that closes the settings screen's dialog, unchecks its switch and stores the app
 * icon as not hidden through AppPreferences, which undoes the state ShortcutDisableListener sets.
 */
package app.handlers;

import android.view.View;

import app.ads.AppPreferences;

import com.midaza.safefolder.securefolder.settings.SettingNextActivity;

public class AdsOffClickListener implements View.OnClickListener {
        public final SettingNextActivity activity;

        public AdsOffClickListener(SettingNextActivity settingNextActivity) {
            this.activity = settingNextActivity;
        }

        @Override
        public void onClick(View v) {
            activity.dialog.dismiss();
            activity.customCallSwitch.setChecked(false);
            AppPreferences.setAppIconHidden(activity, Boolean.FALSE);
        }
    }
