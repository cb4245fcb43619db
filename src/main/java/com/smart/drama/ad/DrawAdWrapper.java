/*
 * Both entry points call the SDK's loadDrawAd with the same scene, ad id and size, and differ only
 * in the boolean flag: true for the preload and false for the show. preloadDrawAd reduces the
 * outcome to a success flag through Callback, so an error reads as false. showDrawAd ignores the
 * preload event and forwards the loaded, exposure, click and error events to a DrawAdListener.
 * position turns the pixel size into the dp-based AdPosition that both requests share.
 */
package com.smart.drama.ad;

import android.app.Activity;
import android.content.Context;

import com.smart.drama.DebugLogUtil;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import display.ScreenUtils;
import util.Callback;

/**
 * Draw (full-page) ads between episodes: a preload, then a show that serves the preloaded ad.
 */
public class DrawAdWrapper {
    private static final String TAG = "DrawAdWrapper";

    public static void preloadDrawAd(Activity activity, String scene, String adId, int widthPx, int heightPx, Callback<Boolean> callback) {
        // The true flag marks this request as the preload. Only preLoadedAd and onError reach the
        // callback, and the click, exposure and load events are dropped.
        JJAdManager.getInstance().loadDrawAd(activity, scene, adId, position(activity, widthPx, heightPx), true, new JJAdManager.DrawAdEventListener() {
            @Override
            public void onError(AdConfigData config, String code, String msg) {
                DebugLogUtil.log(TAG, "preload scene:" + scene + ", adId:" + adId + ", onError:" + msg);
                // An error counts as a failed preload, so the caller gets false and no error
                // details.
                Callback.call(callback, false);
            }

            @Override
            public void preLoadedAd(boolean ok, AdConfigData config, String code, String msg) {
                DebugLogUtil.log(TAG, "preload scene:" + scene + ", adId:" + adId + ", ok:" + ok + ", msg:" + msg);
                // The SDK's ok is passed straight through, so false can come from here as well as
                // from onError.
                Callback.call(callback, ok);
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onAdLoaded(AdBaseView view) {
            }
        });
    }

    public static void showDrawAd(Activity activity, String scene, String adId, int widthPx, int heightPx, DrawAdListener listener) {
        // The false flag marks the request that shows the ad, so the preload event is ignored
        // below.
        JJAdManager.getInstance().loadDrawAd(activity, scene, adId, position(activity, widthPx, heightPx), false, new JJAdManager.DrawAdEventListener() {
            @Override
            public void onError(AdConfigData config, String code, String msg) {
                DebugLogUtil.log(TAG, "show scene:" + scene + ", adId:" + adId + ", onError:" + msg);
                // Each forwarded event calls the listener directly, so a null listener throws when
                // the first event arrives.
                listener.onError(config, code, msg);
            }

            @Override
            public void preLoadedAd(boolean ok, AdConfigData config, String code, String msg) {
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onADExposure() {
                listener.onADExposure();
            }

            @Override
            public void onAdLoaded(AdBaseView view) {
                listener.onAdLoaded(view);
            }
        });
    }

    /** A height of 0 (measured before layout) means the screen height. */
    private static AdPosition position(Context context, int widthPx, int heightPx) {
        // Any height of 0 or less falls back to the screen height, which is then converted to dp
        // like any pixel value. Width gets no fallback, so a width of 0 is passed on as 0 dp.
        int height = heightPx > 0 ? heightPx : ScreenUtils.getScreenHeight(context);
        return new AdPosition.Builder()
                .setWidth(ScreenUtils.pxToDp(context, widthPx))
                .setHeight(ScreenUtils.pxToDp(context, height))
                .build();
    }

    /**
     * Receives only the events of the show request; preload results go through the Callback
     * instead.
     */
    public interface DrawAdListener {
        void onADExposure();

        void onAdLoaded(AdBaseView adView);

        void onAdClick();

        void onError(AdConfigData adConfigData, String code, String msg);
    }
}
