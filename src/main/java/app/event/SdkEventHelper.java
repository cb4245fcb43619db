/*
 * Static helpers for event reporting: copying an event's name, type and value into a parameter
 * object, supplying empty key and value lists, and testing a string for null or empty.
 */
package app.event;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkEventHelper {

    /** Puts the event's name, type and value into params. */
    public static void applyEventParams(Event event, JSONObject params) {
        // A JSONException ends the copy quietly, leaving the keys already written in params.
        try {
            params.put("event", event.getEventName());
            params.put("event_type", event.getEventType());
            params.put("value", event.getValue());
        } catch (JSONException ignored) {
        }
    }

    public static List<String> eventKeys() {
        // Returns a new list on each call, so callers may add to it.
        return new ArrayList<>();
    }

    public static List<Number> eventValues() {
        return new ArrayList<>();
    }

    public static final class StringUtils {
        public static boolean isEmpty(String s) {
            return s == null || s.length() == 0;
        }
    }
}
