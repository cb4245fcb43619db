/*
 * Builds a JSON object from an event's name, type, usage name, value, keys and values. If a put
 * throws, the fields added before it are still returned.
 */
package app.event;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonSerializer {

    public static JSONObject serialize(Event event) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", event.getEventName());
            json.put("type", event.getEventType());
            json.put("usage", event.getUsageEventName());
            // org.json removes a key when it is put with a null value, so a null value leaves
            // "value" absent.
            json.put("value", event.getValue());
            json.put("keys", new JSONArray(event.getKeys()));
            json.put("values", new JSONArray(event.getValues()));
        } catch (JSONException ignored) {
        }
        return json;
    }
}
