/*
 * A deprecated consumer that accepts one non-null JSONObject per call.
 */
package applog.api;

import androidx.annotation.NonNull;

import org.json.JSONObject;

@Deprecated
public interface JsonSink {
    void accept(@NonNull JSONObject json);
}
