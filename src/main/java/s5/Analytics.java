package s5;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Records events on the device only: a log line and a bounded in-memory list.
 */
public class Analytics {

    private static final String TAG = "Analytics";
    private static final int MAX_EVENTS = 200;
    private static final List<String> EVENTS = new ArrayList<>();

    public Analytics() {
    }

    public static void onEvent(Context context, String name) {
        onEvent(context, name, null);
    }

    public static void onEvent(Context context, String name, Map<String, String> params) {
        String line = params == null ? name : name + " " + params;
        Log.i(TAG, line);
        synchronized (EVENTS) {
            if (EVENTS.size() >= MAX_EVENTS) {
                EVENTS.remove(0);
            }
            EVENTS.add(line);
        }
    }

    public static List<String> recentEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void clearEvents() {
        synchronized (EVENTS) {
            EVENTS.clear();
        }
    }
}
