package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.k;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the data layer's data API. It keeps the items by path for each phone (its
 * application), so a new phone starts with none.
 */
public class DataApi {

    private final Map<Context, Map<String, byte[]>> items = new WeakHashMap<>();

    private Map<String, byte[]> itemsOf(k client) {
        return items.computeIfAbsent(client.context.getApplicationContext(), c -> new HashMap<>());
    }

    /** Reads the item at the Uri's path: success, with the item or with none. */
    public PendingResult a(k client, Uri uri) {
        byte[] data = itemsOf(client).get(uri.getPath());
        return new PendingResult(new b(new Status(true), data == null ? null : new DataItem(data)));
    }

    /** Stores the request's bytes under its path. */
    public void a(k client, PutDataRequest request) {
        itemsOf(client).put(request.path, request.data);
    }
}
