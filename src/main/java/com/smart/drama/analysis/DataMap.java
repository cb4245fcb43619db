/*
 * Fluent string-to-string map: each put method stores its value as text and returns the same map,
 * so calls chain after create().
 */
package com.smart.drama.analysis;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {

    public static DataMap create() {
        return new DataMap();
    }

    public DataMap putInt(String key, int value) {
        put(key, String.valueOf(value));
        return this;
    }

    public DataMap putString(String key, String value) {
        // A null value is stored as the four-letter text "null", so this method never puts a null
        // value in the map.
        put(key, value == null ? "null" : value);
        return this;
    }

    public DataMap putBoolean(String key, boolean value) {
        put(key, String.valueOf(value));
        return this;
    }
}
