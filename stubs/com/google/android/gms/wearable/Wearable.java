package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for the data layer's entry point.
 */
public final class Wearable {

    public static final DataApi DataApi = new DataApi();
    public static final MessageApi MessageApi = new MessageApi();
    public static final Api API = new Api();

    private Wearable() {
    }
}
