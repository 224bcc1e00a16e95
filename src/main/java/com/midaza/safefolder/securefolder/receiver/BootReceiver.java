/*
 * Turns each broadcast it gets into queued work for BackgroundNotificationService, which then
 * shows the notification.
 */
package com.midaza.safefolder.securefolder.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        intent.setClass(context, BackgroundNotificationService.class);
        int jobId = BackgroundNotificationService.jobId;
        ComponentName componentName = new ComponentName(context, BackgroundNotificationService.class);
        // The intent is retargeted to the service and queued as job 1000; JobIntentService expects
        // one fixed job id for all work sent to the same service.
        JobIntentService.enqueueWork(context, componentName, 1000, intent);
    }
}
