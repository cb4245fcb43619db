/*
 * Receives one non-null string result.
 */
package applog.api;

import androidx.annotation.NonNull;

public interface StringCallback {
    void onResult(@NonNull String value);
}
