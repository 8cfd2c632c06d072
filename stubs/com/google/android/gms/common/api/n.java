package com.google.android.gms.common.api;

/**
 * Stand-in for Play Services' connection-failed listener, under the renamed name the code uses.
 */
public interface n {

    void a(com.google.android.gms.common.a connectionResult);
}
