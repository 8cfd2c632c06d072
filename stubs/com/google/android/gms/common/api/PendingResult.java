package com.google.android.gms.common.api;

/**
 * Stand-in for Play Services' pending result. The stand-in data layer answers at once, so the
 * result is known when this is made.
 */
public class PendingResult {

    private final r result;

    public PendingResult(r result) {
        this.result = result;
    }

    /** Hands the result to the callback. */
    public void a(s callback) {
        callback.a(result);
    }
}
