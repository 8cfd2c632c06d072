package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the data layer's message API. The watch is a device: its side of the link is the
 * list of messages each phone (its application) has sent.
 */
public class MessageApi {

    private final Map<Context, List<MessageEvent>> sent = new WeakHashMap<>();

    /** Sends the bytes to the node on the path. */
    public void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        // Records the message instead of delivering it and returns nothing, where Play Services'
        // sendMessage returns a pending send result.
        sentFrom(client.context).add(new MessageEvent(nodeId, path, data));
    }

    /** The messages that the phone of this context has sent, oldest first. */
    public List<MessageEvent> sentFrom(Context context) {
        return sent.computeIfAbsent(context.getApplicationContext(), c -> new ArrayList<>());
    }
}
