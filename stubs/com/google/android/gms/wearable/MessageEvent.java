package com.google.android.gms.wearable;

/**
 * Stand-in for the data layer's message event: a message from one node to another.
 */
public class MessageEvent {

    /**
     * Public fields here, where Play Services gives getSourceNodeId and getData.
     */
    public final String node;
    private final String path;
    public final byte[] data;

    public MessageEvent(String node, String path, byte[] data) {
        this.node = node;
        this.path = path;
        this.data = data;
    }

    public String getPath() {
        return path;
    }
}
