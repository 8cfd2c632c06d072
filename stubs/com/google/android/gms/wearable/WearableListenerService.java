package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the data layer's listener service base. The data layer hands it each message with
 * onMessageReceived; the base does nothing with it.
 */
public class WearableListenerService extends Service {

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Always null, where Play Services' base returns its binder for the data layer's bind
        // intent.
        return null;
    }
}
