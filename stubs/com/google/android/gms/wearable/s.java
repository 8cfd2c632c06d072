package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for the data layer's entry point, under the renamed name the code uses.
 */
public final class s {

    public static final DataApi a = new DataApi();
    public static final MessageApi b = new MessageApi();
    public static final Api g = new Api();

    private s() {
    }
}
