/*
 * Static helpers over one private preferences file named "preferences", fetched from the
 * application instance on every call. The plain put methods use apply, which updates memory at
 * once and writes to disk in the background. The Commit variants block until the disk write
 * finishes. putJson stores an object as the JSON string produced by JsonUtil.
 */
package app.init;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.drama.SmartApplication;

import util.JsonUtil;

public class SharedPrefs {
    static SharedPreferences preferences() {
        return SmartApplication.getInstance().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor, so separate helper calls are separate edits, each applied on
     * its own.
     */
    public static SharedPreferences.Editor editor() {
        return preferences().edit();
    }

    public static String getString2(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static int getInt2(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static long getLong2(String key, long defValue ) {
        return preferences().getLong(key, defValue);
    }

    public static boolean getBoolean2(String key, boolean defValue ) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putString2(String key, String value) {
        editor().putString(key, value ).apply();
    }

    public static void putJson(String key, Object obj) {
        String json = JsonUtil.toJson(obj);
        putString2(key, json);
    }

    public static void putInt2(String key, int value) {
        editor().putInt(key, value ).apply();
    }

    public static void putLong2(String key, long value) {
        editor().putLong(key, value ).apply();
    }

    public static void putBoolean2(String key, boolean value) {
        editor().putBoolean(key, value ).apply();
    }

    public static void remove2(String key) {
        editor().remove(key).apply();
    }

    // 同步提交
    public static void putStringCommit(String key, String value) {
        // commit reports whether the write succeeded, but the result is dropped here.
        editor().putString(key, value).commit();
    }

    public static void putLongCommit(String key, long value) {
        editor().putLong(key, value).commit();
    }

}
