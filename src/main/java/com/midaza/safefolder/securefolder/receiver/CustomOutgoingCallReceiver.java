/*
 * Watches outgoing calls and opens the hidden folder when the dialed number is a launch code. The
 * code is either the stored folder password or a default number from resources. It is honoured
 * only while the folder is locked or FacebookAdHelper.enabled is set; then the call is cancelled
 * and IndexActivity starts in a new task.
 */
package com.midaza.safefolder.securefolder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.ads.AppPreferences;
import app.ads.FacebookAdHelper;

import com.midaza.safefolder.securefolder.IndexActivity;
import com.midaza.safefolder.securefolder.R;

public class CustomOutgoingCallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final boolean isLockedFolder = AppPreferences.isLockedFolder(context);
        String phNumber = null;

        // The dialed number comes from the standard outgoing-call extra; when the extra is
        // missing, phNumber stays null and nothing happens.
        if(intent.getStringExtra("android.intent.extra.PHONE_NUMBER") != null){
            phNumber= intent.getStringExtra("android.intent.extra.PHONE_NUMBER");

        }
        String folderPin = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_password", "");
        String dialedPin = context.getString(R.string.pref_def_dial_launch_number);

        if (isLockedFolder || FacebookAdHelper.enabled) {
            if (phNumber != null) {
                if (phNumber.equals(folderPin) || phNumber.equals(dialedPin)) {
                    // Clearing the result data of the ordered outgoing-call broadcast cancels the
                    // call, so the code is never actually dialed.
                    setResultData(null);
                    Intent openIntent = new Intent(context, IndexActivity.class);
                    // A receiver's context is not an activity, so starting one from here needs a
                    // new task.
                    openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openIntent);
                }
            }
        }
    }
}
