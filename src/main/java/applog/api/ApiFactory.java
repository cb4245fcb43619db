/*
 * Returns the AppLogApi that BridgeRegistry holds for an app id, or null when the id is empty.
 */
package applog.api;

import androidx.annotation.Nullable;

import app.event.BridgeRegistry;
import app.event.SdkEventHelper;

public final class ApiFactory {
    @Nullable
    public static AppLogApi create(String appId) {
        return SdkEventHelper.StringUtils.isEmpty(appId)
                ? null
                : BridgeRegistry.getInstance(appId);
    }
}
