package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Stand-in for the data layer's data map, under the renamed name the code uses: keys to
 * booleans, strings and numbers, with a byte form that travels in items and messages.
 */
public class i extends HashMap<String, Object> {

    /** Puts a value under the key. */
    public void a(String key, Object value) {
        put(key, value);
    }

    /** The value under the key, or the default when there is none of the default's type. */
    @SuppressWarnings("unchecked")
    public <T> T b(String key, T defaultValue) {
        Object value = get(key);
        return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }

    /** The map's byte form. */
    public byte[] a() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new HashMap<>(this));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** The map whose byte form this is. */
    @SuppressWarnings("unchecked")
    public static i fromBytes(byte[] data) {
        i map = new i();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            map.putAll((HashMap<String, Object>) in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return map;
    }
}
