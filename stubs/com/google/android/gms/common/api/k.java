package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Play Services' API client, under the renamed name the code uses. The stand-in
 * data layer runs on the phone itself, so connecting always succeeds at once.
 */
public class k {

    /** The phone side's context; the stand-in data layer keeps its items and messages by it. */
    public final Context context;
    private final List<m> callbacks;
    private boolean connected;

    k(Context context, List<m> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /** Connects, then tells each connection callback. */
    public void b() {
        connected = true;
        for (m callback : callbacks) {
            callback.a((Bundle) null);
        }
    }

    /** Disconnects. */
    public void c() {
        connected = false;
    }

    /** True while connected. */
    public boolean d() {
        return connected;
    }

    /** Connects and waits for the connection. */
    public com.google.android.gms.common.a a(long timeout, TimeUnit unit) {
        b();
        return new com.google.android.gms.common.a(true);
    }
}
