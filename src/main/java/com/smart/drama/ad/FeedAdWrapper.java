/*
 * Builds an AdPosition from a pixel size, requests a feed ad from the SDK with a count of 1, and
 * passes the outcome to a FeedAdCallback. The empty-id shortcut and SDK errors both call
 * onAdLoaded with two empty lists, so callers such as AdLoader only have to check for an empty
 * list. Closes are passed on through onAdClosed.
 */
package com.smart.drama.ad;

import android.content.Context;
import android.text.TextUtils;

import com.smart.drama.DebugLogUtil;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.Collections;
import java.util.List;

import display.ScreenUtils;

/**
 * Loads one feed ad. A missing ad id or a failed load is reported as an empty load.
 */
public class FeedAdWrapper {
    private static final String TAG = "FeedAdWrapper";

    public static void loadFeedAd(Context context, String scene, int widthPx, int heightPx, String adId, FeedAdCallback callback) {
        if (TextUtils.isEmpty(adId)) {
            DebugLogUtil.debug(TAG, "loadFeedAd scene:" + scene + ", adId is empty");
            // This runs synchronously, before any SDK call, so the callback can fire before
            // loadFeedAd returns.
            callback.onAdLoaded(Collections.emptyList(), Collections.emptyList());
            return;
        }
        // A width of 0 means the full screen width; the SDK takes the size in dp.
        int width = widthPx > 0 ? widthPx : ScreenUtils.getScreenWidth(context);
        AdPosition position = new AdPosition.Builder()
                .setWidth(ScreenUtils.pxToDp(context, width))
                .setHeight(ScreenUtils.pxToDp(context, heightPx))
                .build();
        JJAdManager.getInstance().loadFeedAd(context, scene, adId, position, 1, new JJAdManager.LoadFeedListener() {
            @Override
            public void onAdLoaded(List<AdBaseView> views, List<AdBaseData> datas) {
                DebugLogUtil.debug(TAG, "scene:" + scene + ", adId:" + adId + ", onAdLoaded");
                callback.onAdLoaded(views, datas);
            }

            @Override
            public void onError(String code, String msg) {
                DebugLogUtil.log(TAG, "scene:" + scene + ", adId:" + adId + ", onError:" + msg + ", code:" + code);
                // The error code and message are only logged; the caller sees the same empty
                // result as for a missing ad id.
                callback.onAdLoaded(Collections.emptyList(), Collections.emptyList());
            }

            @Override
            public void onAdClose(AdBaseView view) {
                DebugLogUtil.debug(TAG, "scene:" + scene + ", adId:" + adId + ", onAdClose");
                callback.onAdClosed(view);
            }
        });
    }

    /**
     * A class with empty default methods, so callers override only the events they need.
     */
    public static class FeedAdCallback {
        public void onAdLoaded(List<AdBaseView> views, List<AdBaseData> datas) {
        }

        public void onAdClosed(AdBaseView view) {
        }
    }
}
