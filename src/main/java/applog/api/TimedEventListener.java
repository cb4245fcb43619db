/*
 * Receives a duration in milliseconds, optional JSON data, or a timeout notice.
 */
package applog.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface TimedEventListener {
    void onDuration(long ms);
    void onData(@Nullable JSONObject object);
    void onTimeout();
}
