package app.event;

import java.util.List;

import org.json.JSONObject;

/**
 * A reported event: its name, type, value and parameters.
 */
public interface Event {
    void applyParams(JSONObject params);

    String getEventName();

    int getEventType();

    String getUsageEventName();

    List<String> getKeys();

    List<Number> getValues();

    Object getValue();

    JSONObject toJson();
}
