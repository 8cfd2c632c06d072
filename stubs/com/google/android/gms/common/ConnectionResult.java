package com.google.android.gms.common;

/**
 * Stand-in for Play Services' connection result.
 */
public class ConnectionResult {

    private final boolean success;

    /**
     * Takes a success flag; Play Services' ConnectionResult is made from a status code instead.
     */
    public ConnectionResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
