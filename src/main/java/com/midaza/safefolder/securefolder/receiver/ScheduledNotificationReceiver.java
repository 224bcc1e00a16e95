package com.midaza.safefolder.securefolder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.FacebookAdHelper;

/**
 * Shows the FacebookAdHelper notification for any broadcast delivered here, ignoring its action
 * and extras.
 */
public class ScheduledNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent message) {
        FacebookAdHelper.showNotification(context);
    }
}
