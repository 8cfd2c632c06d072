package com.google.android.gms.wearable;

/**
 * Stand-in for the data layer's request to put a data map, under the renamed name the code uses.
 */
public class r {

    private final String path;
    private final i map = new i();

    private r(String path) {
        this.path = path;
    }

    public static r a(String path) {
        return new r(path);
    }

    public i a() {
        return map;
    }

    /** The request that stores the map's bytes under the path. */
    public PutDataRequest b() {
        return new PutDataRequest(path, map.a());
    }
}
