/*
 * A string-to-string HashMap filled by chained append calls for statistics events; null values are
 * stored as the text "null" and ints as decimal text.
 */
package com.smart.system.download.stats;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {

    public static DataMap get() {
        return new DataMap();
    }

    public DataMap append(String key, String value) {
        put(key, value == null ? "null" : value);
        return this;
    }

    public DataMap append(String key, int value) {
        put(key, String.valueOf(value));
        return this;
    }
}
