package com.google.android.gms.common.api;

/**
 * Stand-in for Play Services' result of a call.
 */
public interface Result {

    Status getStatus();
}
