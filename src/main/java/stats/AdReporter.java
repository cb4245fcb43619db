/*
 * Sends each ad event to Analytics under one of four names: ad_request, ad_load_result, ad_click
 * or ad_exposure. Every event starts from base, which holds posId and the config's partnerPosId.
 * Load results also carry success, code, msg and duration. source is added to requests always, and
 * to load results only through reportLoadResultWithSource when withSource is true.
 */
package stats;

import android.content.Context;

import com.smart.drama.analysis.DataMap;
import com.smart.system.advertisement.config.AdConfigData;

import s5.Analytics;

/**
 * Ad statistics: request, load result, click and exposure of an ad position.
 */
public class AdReporter {

    private static DataMap base(AdConfigData config, String posId) {
        return DataMap.create()
                .putString("posId", posId)
                .putString("partnerPosId", config == null ? null : config.partnerPosId);
    }

    public static void reportRequest(Context context, AdConfigData config, String posId, int source) {
        Analytics.onEvent(context, "ad_request", base(config, posId).putInt("source", source));
    }

    public static void reportLoadResult(Context context, AdConfigData config, String posId, boolean ok, String code, String msg, long durationMs) {
        Analytics.onEvent(context, "ad_load_result", loadResult(config, posId, ok, code, msg, durationMs));
    }

    public static void reportLoadResultWithSource(Context context, AdConfigData config, String posId, boolean ok, String code, String msg, long durationMs, boolean withSource, int source) {
        DataMap map = loadResult(config, posId, ok, code, msg, durationMs);
        // Without withSource the event is the same as reportLoadResult's, so a non-zero source is
        // dropped.
        if (withSource) {
            map.putInt("source", source);
        }
        Analytics.onEvent(context, "ad_load_result", map);
    }

    public static void reportClick(Context context, AdConfigData config, String posId) {
        Analytics.onEvent(context, "ad_click", base(config, posId));
    }

    public static void reportExposure(Context context, AdConfigData config, String posId) {
        Analytics.onEvent(context, "ad_exposure", base(config, posId));
    }

    private static DataMap loadResult(AdConfigData config, String posId, boolean ok, String code, String msg, long durationMs) {
        return base(config, posId)
                .putBoolean("success", ok)
                .putString("code", code)
                .putString("msg", msg)
                .putString("duration", String.valueOf(durationMs));
    }
}
