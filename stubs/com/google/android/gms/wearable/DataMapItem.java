package com.google.android.gms.wearable;

/**
 * Stand-in for the data layer's data map item.
 */
public class DataMapItem {

    private final DataMap map;

    private DataMapItem(DataMap map) {
        this.map = map;
    }

    /** Reads the item's map. */
    public static DataMapItem fromDataItem(DataItem item) {
        return new DataMapItem(DataMap.fromByteArray(item.data));
    }

    public DataMap getDataMap() {
        return map;
    }
}
