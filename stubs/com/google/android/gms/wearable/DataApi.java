package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the data layer's data API. It keeps the items by path for each phone (its
 * application), so a new phone starts with none.
 */
public class DataApi {

    private final Map<Context, Map<String, byte[]>> items = new WeakHashMap<>();

    private Map<String, byte[]> itemsOf(GoogleApiClient client) {
        return items.computeIfAbsent(client.context.getApplicationContext(), c -> new HashMap<>());
    }

    /** Reads the item at the Uri's path: success, with the item or with none. */
    public PendingResult<DataItemResult> getDataItem(GoogleApiClient client, Uri uri) {
        // Only the path is looked up; the Uri's host, which names the node in Play Services, is
        // ignored.
        byte[] data = itemsOf(client).get(uri.getPath());
        DataItem item = data == null ? null : new DataItem(data);
        return new PendingResult<>(new DataItemResult(new Status(true), item));
    }

    /** Stores the request's bytes under its path. */
    public void putDataItem(GoogleApiClient client, PutDataRequest request) {
        // Returns nothing, where Play Services' putDataItem returns a pending result.
        itemsOf(client).put(request.path, request.data);
    }

    /** The result of reading a data item. */
    public static class DataItemResult implements Result {

        private final Status status;
        private final DataItem item;

        public DataItemResult(Status status, DataItem item) {
            this.status = status;
            this.item = item;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        /** The item read, or null when there is none. */
        public DataItem getDataItem() {
            return item;
        }
    }
}
