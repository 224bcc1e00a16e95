package com.midaza.safefolder.securefolder.receiver;

import b.i.b.h_2;

public class BackgroundNotificationService extends h_2 {
    public static final int jobId = 0;
}
