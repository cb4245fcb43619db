package s5;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Records events on the device only, as a log line.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public Analytics() {
    }

    public static void onEvent(Context context, String name) {
        onEvent(context, name, null);
    }

    public static void onEvent(Context context, String name, Map<String, String> params) {
        Log.i(TAG, params == null ? name : name + " " + params);
    }
}
