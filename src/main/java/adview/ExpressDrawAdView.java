package adview;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * View of a draw feed ad rendered by the ad SDK (express ad).
 */
public class ExpressDrawAdView extends AdBaseView {
    private final AdConfigData config;
    private final String posId;
    private TTDrawFeedAd ad;

    public ExpressDrawAdView(Context context, AdConfigData config, String posId) {
        super(context);
        this.config = config;
        this.posId = posId;
    }

    public void setAd(TTDrawFeedAd ad) {
        this.ad = ad;
    }
}
