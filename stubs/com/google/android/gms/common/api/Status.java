package com.google.android.gms.common.api;

/**
 * Stand-in for Play Services' status of a finished call.
 */
public class Status {

    private final boolean success;

    /**
     * Takes a success flag; Play Services' Status is made from a status code.
     */
    public Status(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
