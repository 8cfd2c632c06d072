package com.google.android.gms.wearable;

/**
 * Stand-in for the data layer's data map item, under the renamed name the code uses.
 */
public class j {

    private final i map;

    private j(i map) {
        this.map = map;
    }

    /** Reads the item's map. */
    public static j a(DataItem item) {
        return new j(i.fromBytes(item.data));
    }

    public i a() {
        return map;
    }
}
