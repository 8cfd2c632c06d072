package com.google.android.gms.common.api;

/**
 * Stand-in for Play Services' result callback.
 */
public interface ResultCallback<R extends Result> {

    void onResult(R result);
}
