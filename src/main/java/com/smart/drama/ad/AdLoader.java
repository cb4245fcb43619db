package com.smart.drama.ad;

import android.content.Context;

import com.smart.drama.DebugLogUtil;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loads one feed ad per key and keeps its view for the key, so a rebind shows it again at once,
 * until the key is released or the ad is closed.
 */
public class AdLoader {
    private static final String TAG = "AdLoader";
    private final Map<Object, AdBaseView> adViews;

    public AdLoader() {
        this(new HashMap<>());
    }

    protected AdLoader(Map<Object, AdBaseView> adViews) {
        this.adViews = adViews;
    }

    public void loadAd(Context context, String adId, String channelId, String tag, String adScene, Object key,
                       int widthPx, int heightPx, AdShowCallback callback) {
        AdBaseView cached = adViews.get(key);
        if (cached != null) {
            callback.onShow(cached, true);
            return;
        }
        DebugLogUtil.debug(TAG, "loadAd " + adId + ", channel:" + channelId + ", tag:" + tag + ", scene:" + adScene);
        FeedAdWrapper.loadFeedAd(context, adScene, widthPx, heightPx, adId, new FeedAdWrapper.FeedAdCallback() {
            @Override
            public void onAdLoaded(List<AdBaseView> views, List<AdBaseData> datas) {
                AdBaseView view = views == null || views.isEmpty() ? null : views.get(0);
                if (view == null) {
                    return;
                }
                adViews.put(key, view);
                callback.onShow(view, false);
            }

            @Override
            public void onAdClosed(AdBaseView view) {
                Iterator<AdBaseView> it = adViews.values().iterator();
                while (it.hasNext()) {
                    if (it.next() == view) {
                        it.remove();
                    }
                }
            }
        });
    }

    public void release(Object key) {
        adViews.remove(key);
    }

    public interface AdShowCallback {
        /** False when the view was not placed (the slot moved on); the view stays kept for the key. */
        boolean onShow(AdBaseView adView, boolean isCache);
    }
}
