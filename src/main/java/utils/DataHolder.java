package utils;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory hand-over of objects between activities, under a key that travels in the intent.
 */
public class DataHolder {
    private static final DataHolder INSTANCE = new DataHolder();
    private final Map<String, Object> data = new HashMap<>();

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        data.put(key, value);
    }

    public synchronized Object get(String key, boolean remove) {
        return remove ? data.remove(key) : data.get(key);
    }
}
