package app.event;

import java.util.concurrent.ConcurrentHashMap;

import applog.api.AppLogApi;

/**
 * Analytics instances by app id.
 */
public class BridgeRegistry {

    private static final ConcurrentHashMap<String, AppLogApi> instances = new ConcurrentHashMap<>();

    public static void register(String appId, AppLogApi api) {
        instances.put(appId, api);
    }

    /** The instance registered for the id, else null. */
    public static AppLogApi getInstance(String appId) {
        return instances.get(appId);
    }
}
