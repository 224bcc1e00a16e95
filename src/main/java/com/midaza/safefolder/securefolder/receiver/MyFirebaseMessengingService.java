package com.midaza.safefolder.securefolder.receiver;

import c.k.f.a0.e0;
import app.ads.FacebookAdHelper;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessengingService  extends FirebaseMessagingService {

    @Override
    public void f(e0 remoteMessage) {
        FacebookAdHelper.showNotification(this);
    }
}
