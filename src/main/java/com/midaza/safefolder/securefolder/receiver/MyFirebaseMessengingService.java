/*
 * Shows the FacebookAdHelper notification for every incoming Firebase message, whatever its
 * payload.
 */
package com.midaza.safefolder.securefolder.receiver;

import app.ads.FacebookAdHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessengingService  extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        FacebookAdHelper.showNotification(this);
    }
}
