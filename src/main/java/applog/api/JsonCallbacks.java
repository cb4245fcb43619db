/*
 * Receives session start, end and update notifications, each with a JSON payload that may be null.
 */
package applog.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface JsonCallbacks {
    void onSessionStart(@Nullable JSONObject gson);
    void onSessionEnd(@Nullable JSONObject gson);
    void onSessionUpdate(@Nullable JSONObject gson);
}
