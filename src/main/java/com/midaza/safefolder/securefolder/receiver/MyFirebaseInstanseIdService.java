/*
 * Accepts new Firebase messaging tokens and does nothing with them.
 */
package com.midaza.safefolder.securefolder.receiver;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanseIdService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String s) {
    }
}
