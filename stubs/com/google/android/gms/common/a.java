package com.google.android.gms.common;

/**
 * Stand-in for Play Services' connection result, under the renamed name the code uses.
 */
public class a {

    private final boolean success;

    public a(boolean success) {
        this.success = success;
    }

    /** True when the connection succeeded. */
    public boolean b() {
        return success;
    }
}
