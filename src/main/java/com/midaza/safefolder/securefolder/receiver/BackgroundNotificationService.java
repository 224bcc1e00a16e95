/*
 * Handles each piece of queued work by showing the FacebookAdHelper notification; the intent it
 * receives is never read.
 */
package com.midaza.safefolder.securefolder.receiver;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.ads.FacebookAdHelper;

public class BackgroundNotificationService extends JobIntentService {
    public static final int jobId = 0;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        FacebookAdHelper.showNotification(this);
    }
}
