/*
 * Supplies optional extra headers for a given Level; it may return null.
 */
package applog.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.Level;

import java.util.HashMap;

public interface HeaderProvider {
    @Nullable
    HashMap<String, String> getLevelHeaders(@NonNull Level l);
}
