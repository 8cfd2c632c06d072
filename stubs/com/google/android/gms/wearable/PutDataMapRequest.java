package com.google.android.gms.wearable;

/**
 * Stand-in for the data layer's request to put a data map.
 */
public class PutDataMapRequest {

    private final String path;
    private final DataMap map = new DataMap();

    private PutDataMapRequest(String path) {
        this.path = path;
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return map;
    }

    /** The request that stores the map's bytes under the path. */
    public PutDataRequest asPutDataRequest() {
        return new PutDataRequest(path, map.toByteArray());
    }
}
