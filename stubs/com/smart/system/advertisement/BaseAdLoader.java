// Stand-in for the ad SDK's base ad loader (not the real SDK): load timing, cache lookup through
// AdCache, and delivery of a loaded view or preload result to the request's listener.
package com.smart.system.advertisement;

import android.content.Context;

import com.smart.system.advertisement.config.AdConfigData;

import java.util.List;

public abstract class BaseAdLoader<T> {
    protected boolean isLoading;
    private long loadStart;

    public abstract void destroy();

    public abstract void pause();

    public abstract void resume();

    public abstract void putCache(AdConfigData config, T ad);

    public abstract void loadDrawAdFromPartner(AdRequest request, Context context, int count, boolean isPreLoad, boolean fill);

    public abstract void loadAdViews(List<T> ads, Context context, AdRequest request, boolean isSuccess, boolean isPreLoad, boolean fill);

    protected void markLoadStart() {
        loadStart = System.currentTimeMillis();
    }

    protected long getLoadDuration() {
        return System.currentTimeMillis() - loadStart;
    }

    protected long getCacheExpireTime() {
        return 30 * 60 * 1000L;
    }

    /** Serves a cached ad of the slot through loadAdViews (isSuccess false = from cache). */
    @SuppressWarnings("unchecked")
    protected boolean loadFromCache(Context context, int count, AdConfigData config, AdRequest request) {
        AdCache.Entry<?> entry = AdCache.take(config.partnerPosId);
        if (entry == null) {
            return false;
        }
        loadAdViews(java.util.Collections.singletonList((T) entry.getAd()), context, request, false, false, false);
        return true;
    }

    protected void onLoadFailed(Context context, AdRequest request, boolean loading) {
    }

    protected void deliverAdView(Context context, AdRequest request, boolean isPreLoad, AdBaseView view, boolean fill, boolean destroyed) {
        JJAdManager.DrawAdEventListener listener = request.getListener();
        if (listener == null || fill || destroyed) {
            return;
        }
        if (isPreLoad) {
            listener.preLoadedAd(true, request.getConfig(), "0", "");
        } else if (view != null) {
            listener.onAdLoaded(view);
        }
    }
}
