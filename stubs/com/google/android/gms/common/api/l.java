package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Services' API client builder, under the renamed name the code uses.
 */
public class l {

    private final Context context;
    private final List<m> callbacks = new ArrayList<>();

    public l(Context context) {
        this.context = context;
    }

    public l a(Api api) {
        return this;
    }

    public l a(m connectionCallbacks) {
        callbacks.add(connectionCallbacks);
        return this;
    }

    /** The stand-in's connection never fails, so this listener is never called. */
    public l a(n connectionFailedListener) {
        return this;
    }

    /** Builds the client. */
    public k b() {
        return new k(context, callbacks);
    }
}
