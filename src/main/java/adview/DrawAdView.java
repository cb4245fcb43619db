package adview;

import android.content.Context;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import app.splash.SplashAdData;

/**
 * View of a draw feed ad that is not rendered by the ad SDK; it keeps the ad data it is bound to.
 */
public class DrawAdView extends AdBaseView {
    private final AdConfigData config;
    private final String posId;
    private SplashAdData adData;
    private JJAdManager.DrawAdEventListener listener;

    public DrawAdView(Context context, AdConfigData config, String posId) {
        super(context);
        this.config = config;
        this.posId = posId;
    }

    public void bindData(SplashAdData adData, JJAdManager.DrawAdEventListener listener, AdConfigData config, String posId) {
        this.adData = adData;
        this.listener = listener;
    }
}
