package com.google.android.gms.common.api;

/**
 * Stand-in for Play Services' result callback, under the renamed name the code uses.
 */
public interface s {

    void a(r result);
}
