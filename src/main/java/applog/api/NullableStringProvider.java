/*
 * Supplies a single string value on request; the value may be null.
 */
package applog.api;

import androidx.annotation.Nullable;

public interface NullableStringProvider {
    @Nullable String getValue();
}
