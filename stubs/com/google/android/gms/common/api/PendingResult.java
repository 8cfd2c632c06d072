package com.google.android.gms.common.api;

/**
 * Stand-in for Play Services' pending result. The stand-in data layer answers at once, so the
 * result is known when this is made.
 */
public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** Hands the result to the callback. */
    public void setResultCallback(ResultCallback<? super R> callback) {
        // Calls back before returning, where Play Services delivers the result through a handler
        // on the main looper.
        callback.onResult(result);
    }
}
