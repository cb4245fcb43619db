/*
 * Every entry point goes through one static Gson. fromJson by Class forwards to the Type overload,
 * and fromJsonByType is that same call again. Failures are logged under TAG and not thrown.
 */
package util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.drama.DebugLogUtil;

import java.lang.reflect.Type;

/**
 * Gson (de)serialisation of the fields marked @Expose only; bad or empty JSON gives null.
 */
public class JsonUtil {

    private static final String TAG = "JsonUtil";
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static <T> T fromJson(String json, Class<T> cls) {
        return fromJson(json, (Type) cls);
    }

    public static <T> T fromJson(String json, Type type) {
        // Null or empty text returns null before Gson is called, and nothing is logged.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            DebugLogUtil.error(TAG, "fromJson " + e);
            return null;
        }
    }

    public static <T> T fromJsonByType(String json, Type type) {
        return fromJson(json, type);
    }

    public static String toJson(Object obj) {
        try {
            return GSON.toJson(obj);
        } catch (Exception e) {
            DebugLogUtil.error(TAG, "toJson " + e);
            // Failure gives null here, while Gson itself writes the text "null" for a null object.
            return null;
        }
    }
}
