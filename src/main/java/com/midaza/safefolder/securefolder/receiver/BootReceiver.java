package com.midaza.safefolder.securefolder.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import b.i.b.h_2;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        intent.setClass(context, BackgroundNotificationService.class);
        int jobId = BackgroundNotificationService.jobId;
        ComponentName componentName = new ComponentName(context, BackgroundNotificationService.class);
        synchronized (h_2.a) {
            h_2.h_3 work = h_2.b(context, componentName, true, 1000);
            work.b(1000);
            work.a(intent);
        }
    }
}
