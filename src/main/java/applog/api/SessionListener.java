/*
 * Receives session events by timestamp and type, either singly or with a batch JSON payload that
 * may be null.
 */
package applog.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface SessionListener {
    void onSessionEvent(long timestamp, @NonNull String type);
    void onSessionBatchEvent(long timestamp, @NonNull String type, @Nullable JSONObject json);
}
