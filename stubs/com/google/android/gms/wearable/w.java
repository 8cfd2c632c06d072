package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the data layer's listener service base, under the renamed name the code uses. The
 * data layer hands it each message with a(n); the base does nothing with it.
 */
public class w extends Service {

    public void a(n messageEvent) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
