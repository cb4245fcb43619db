/*
 * Static registry that maps a report source name to its ReportConfig, with DefaultReportConfig
 * preloaded under "default". Each getter resolves the source's config, falls back to the default
 * when the name is empty or unregistered, and returns that config's value. registerConfig can add
 * or replace entries at any time, and the concurrent map lets lookups run alongside it.
 */
package app.report;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ReportConfigRegistry {

    /**
     * Fallback for every getter; replacing the "default" map entry does not change this field, so
     * empty or unknown names still get DefaultReportConfig.
     */
    private static ReportConfig defaultConfig = new DefaultReportConfig();
    private static ConcurrentHashMap<String, ReportConfig> configs = new ConcurrentHashMap<>();

    static {
        configs.put("default", defaultConfig);
    }


    public static int getReportInterval(String from) {
        // The isEmpty check short-circuits before get, which matters because ConcurrentHashMap
        // throws on a null key.
        if (TextUtils.isEmpty(from) || configs.get(from) == null) {
            return defaultConfig.reportInterval();
        } else {
            return configs.get(from).reportInterval();
        }
    }

    /**
     * Passes the post body, not the source name, to reportUrl.
     */
    public static List<String> getReportUrls(String from, String postJson) {
        List<String> urls;
        if (TextUtils.isEmpty(from) || configs.get(from) == null) {
            urls = defaultConfig.reportUrl(postJson);
        } else {
            urls = configs.get(from).reportUrl(postJson);
        }
        return urls;
    }

    /**
     * A null config is ignored; from must be non-null, because ConcurrentHashMap rejects null
     * keys.
     */
    public static void registerConfig(String from, ReportConfig config) {
        if (config == null) {
            return;
        }
        configs.put(from, config);
    }


    public static int getReportCount(String from) {
        if (TextUtils.isEmpty(from) || configs.get(from) == null) {
            return defaultConfig.reportCount();
        } else {
            return configs.get(from).reportCount();
        }
    }

    public static JSONObject getReportJsonHeaderInfo(String from) {
        if (TextUtils.isEmpty(from) || configs.get(from) == null) {
            return defaultConfig.reportJsonHeaderInfo();
        } else {
            return configs.get(from).reportJsonHeaderInfo();
        }
    }

    public static int getFailRepeatCount(String from) {
        if (TextUtils.isEmpty(from) || configs.get(from) == null) {
            return defaultConfig.reportFailRepeatCount();
        } else {
            return configs.get(from).reportFailRepeatCount();
        }
    }

    public static int getFailRepeatBaseTime(String from) {
        int baseTime;
        if (TextUtils.isEmpty(from) || configs.get(from) == null) {
            baseTime = defaultConfig.reportFailRepeatBaseTime();
        } else {
            baseTime = configs.get(from).reportFailRepeatBaseTime();
        }
        // Converts seconds to milliseconds, so the default 15 becomes 15000; a config returning
        // more than 2147483 overflows int.
        return baseTime * 1000;
    }

    public static boolean getRemoveSwitch2(String from){
        if (TextUtils.isEmpty(from) || configs.get(from) == null) {
            return defaultConfig.getRemoveSwitch();
        } else {
            return configs.get(from).getRemoveSwitch();
        }
    }
}
