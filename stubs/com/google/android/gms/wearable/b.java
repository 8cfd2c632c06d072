package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the data layer's data item result, under the renamed name the code uses.
 */
public class b implements com.google.android.gms.common.api.r {

    private final Status status;
    private final DataItem item;

    public b(Status status, DataItem item) {
        this.status = status;
        this.item = item;
    }

    public Status a() {
        return status;
    }

    /** The item read, or null when there is none. */
    public DataItem b() {
        return item;
    }
}
