package com.google.android.gms.wearable;

/**
 * Stand-in for the data layer's message event, under the renamed name the code uses: a message
 * from one node to another.
 */
public class n {

    public final String node;
    private final String path;
    public final byte[] data;

    public n(String node, String path, byte[] data) {
        this.node = node;
        this.path = path;
        this.data = data;
    }

    public String a() {
        return path;
    }
}
