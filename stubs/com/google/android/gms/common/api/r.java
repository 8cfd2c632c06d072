package com.google.android.gms.common.api;

/**
 * Stand-in for Play Services' result of a call, under the renamed name the code uses.
 */
public interface r {
}
