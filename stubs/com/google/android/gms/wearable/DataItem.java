package com.google.android.gms.wearable;

/**
 * Stand-in for the data layer's data item: the bytes stored under a path.
 */
public class DataItem {

    /**
     * Holds only the bytes; Play Services' DataItem also gives its Uri and assets.
     */
    final byte[] data;

    DataItem(byte[] data) {
        this.data = data;
    }
}
