// Stands in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging is not served).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.k.f.a0.e0;

/**
 * Receives push messages and new tokens as intents and hands them to f (onMessageReceived) and h
 * (onNewToken). No push service delivers any here; an intent started by hand still gets through.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
                f(new e0());
            } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
                h(intent.getStringExtra("token"));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * onMessageReceived.
     */
    public void f(e0 message) {
    }

    /**
     * onNewToken.
     */
    public void h(String token) {
    }
}
