/*
 * Receives events either as two tags, a label, two longs and JSON text, or as a name with a
 * JSONObject.
 */
package applog.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventListener {
    void onEvent(@NonNull String tag0, @NonNull String tag1, String label, long value, long extValue, String jsonString);
    void onEventV3(@NonNull String event, @Nullable JSONObject jsonObject);
}
