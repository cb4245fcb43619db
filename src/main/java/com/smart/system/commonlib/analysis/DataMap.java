/*
 * A String-to-String HashMap with chainable put helpers. A null value is stored as the fixed
 * placeholder "value_null", and a boolean is stored as "true" or "false".
 */
package com.smart.system.commonlib.analysis;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {
    private static String nullValue = "value_null";

    public static DataMap create() {
        return new DataMap();
    }

    public DataMap putValue(String key, String value) {
        put(key, value == null ? nullValue : value);
        return this;
    }

    public DataMap putBoolean(String key, boolean value) {
        put(key, String.valueOf(value));
        return this;
    }
}
