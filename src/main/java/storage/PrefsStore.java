/*
 * Lazily created singleton that stores the device id in the "preferences" file. getInstance uses
 * double-checked locking on a volatile field, so the instance is created once. Only the first
 * caller's context is used, and only its application context is kept, so no Activity is held.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private static final String KEY_DEVICE_ID = "device_id";
    private static volatile PrefsStore instance;
    private final SharedPreferences prefs;

    private PrefsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(context);
                }
            }
        }
        return instance;
    }

    public String getDeviceId() {
        // Returns null until saveDeviceId has stored a value.
        return prefs.getString(KEY_DEVICE_ID, null);
    }

    public void saveDeviceId(String deviceId) {
        prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }
}
