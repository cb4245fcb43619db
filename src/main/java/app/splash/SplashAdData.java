/*
 * Holds one loaded draw feed ad together with its config, position id and an extra object.
 */
package app.splash;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * Ad data wrapping one loaded draw feed ad.
 */
public class SplashAdData extends AdBaseData {
    private TTDrawFeedAd ad;
    private AdConfigData config;
    private String posId;
    private Object extra;

    /**
     * Sets all four fields together, replacing any earlier binding.
     */
    public void bind(TTDrawFeedAd ad, AdConfigData config, String posId, Object extra) {
        this.ad = ad;
        this.config = config;
        this.posId = posId;
        this.extra = extra;
    }
}
