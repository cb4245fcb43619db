/*
 * Loads draw-style feed ads through the mediation ad SDK and either hands each one to the caller
 * as a view or parks it in AdCache for later use. A request enters at loadExpressListAd, which
 * checks the Activity, builds an AdRequest and tries loadFromCache before falling back to
 * loadDrawAdFromPartner. loadDrawAdFromPartner sizes the slot, reports the request and starts the
 * asynchronous load. Its results go through loadAdViews, where express ads are rendered first, and
 * then to handleLoadedAd, which either caches the ad or wraps it in a view for deliverAdView. The
 * fields activityDestroyed, isLoading and partnerPosId are shared by these steps, and destroy
 * releases every tracked ad plus the AdCache entries for the last partnerPosId.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adview.DrawAdView;
import adview.ExpressDrawAdView;

import app.config.DeviceInfo;
import app.splash.AdSwitchConfig;
import app.splash.SplashAdData;

import logging.LogUtil;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.qq.e.ads.cfg.VideoOption;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

import stats.AdReporter;

import util.DpUtil;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DrawAdLoader extends BaseAdLoader<TTDrawFeedAd> {
    private static final String TAG = "c";

    /**
     * Created once in the constructor; if it is null, loadDrawAdFromPartner returns before
     * reporting anything and without calling any listener.
     */
    private TTAdNative ttAdNative;    //穿山甲
    /**
     * Set to true in onDrawFeedAdLoad when the requesting Activity is already destroyed; from then
     * on, results are reported with source 3 and cached instead of shown, and nothing in this
     * class sets it back to false.
     */
    private boolean activityDestroyed = false;

    /**
     * Weak references to ads handed out as views, so this list does not keep them alive; destroy()
     * destroys whichever are still reachable.
     */
    private List<WeakReference<TTDrawFeedAd>> cachedDrawAds = Collections.synchronizedList(new LinkedList<WeakReference<TTDrawFeedAd>>());

    /*缓存广告数据*/
    List<WeakReference<AdBaseData>> cachedAdData = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseData>>());

    /**
     * Last partner slot id seen by either load method; destroy() clears AdCache only for this id,
     * so a loader reused across slots clears only the latest one.
     */
    private String partnerPosId = "";
    public DrawAdLoader(Context context) {
        ttAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    @Override
    public void destroy() {
        if (!cachedDrawAds.isEmpty()) {
            for (WeakReference<TTDrawFeedAd> expressAd : cachedDrawAds) {
                if (expressAd != null) {
                    LogUtil.e(TAG, "onDestroy call");
                    TTDrawFeedAd ad = expressAd.get();
                    if (ad != null) {
                        ad.destroy();
                    }
                    expressAd.clear();
                }
            }
            cachedDrawAds.clear();
        }
        if (!cachedAdData.isEmpty()) {
            for (WeakReference<AdBaseData> splashAdDataWeakReference : cachedAdData) {
                if (splashAdDataWeakReference != null) {
                    LogUtil.e(TAG, "onDestroy1111");
                    AdBaseData data = splashAdDataWeakReference.get();
                    if (data != null) {
                        data.onDestory();
                    }
                    splashAdDataWeakReference.clear();
                }
            }
            cachedAdData.clear();
        }
        AdCache.clear(partnerPosId);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void putCache(AdConfigData adConfigData, TTDrawFeedAd ad) {
        LogUtil.e(TAG, "putCached..，放入缓存");
        // The entry expires after getCacheExpireTime(). On timeout, the cached ad is destroyed
        // here.
        AdCache.put(new AdCache.Entry<TTDrawFeedAd>(ad, adConfigData.partnerPosId, getCacheExpireTime()) {
            @Override
            public void onTimeout() {
                LogUtil.e(TAG, "缓存超时，清楚一个缓存数据");
                if (getAd() != null) {
                    LogUtil.e(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                    getAd().destroy();
                }
            }
        }, adConfigData);
    }

    /**
     * posId is the caller's position id, while the SDK slot id comes from adConfigData. A
     * destroyed Activity gets onError with code "0" and no request is made; contexts that are not
     * Activities skip this check.
     */
    public void loadExpressListAd(final Context context, final String posId, int ad_count, AdConfigData adConfigData, JJAdManager.DrawAdEventListener listener, AdPosition adPosition) {
        LogUtil.e(TAG, "loadExpressListAd ->" + context);
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                listener.onError(adConfigData, "0", "isDestory");
            }
            return;
        }

        // Recorded before the cache lookup, so destroy() clears this slot's cache even when the
        // request is served from the cache.
        partnerPosId = adConfigData.partnerPosId;

        final AdRequest request = new AdRequest.Builder()
                .setConfig(adConfigData)
                .setPosId(posId)
                .setPosition(adPosition)
                .setListener(listener)
                .build();

        // A true result means the request was served from the cache, so no partner request is
        // made.
        if (loadFromCache(context, ad_count, adConfigData, request)) {
            return;
        }
        LogUtil.e(TAG, "缓存没广告，从穿山甲拿广告 ");
        // Both flags false mark a foreground load: it is reported with source 3 and ends as a view
        // passed to deliverAdView.
        loadDrawAdFromPartner(request, context, ad_count, false, false);
    }

    public ExpressDrawAdView createExpressView(Context context, final AdRequest request, final TTDrawFeedAd ad) {
        ExpressDrawAdView expView = new ExpressDrawAdView(context, request.getConfig(), request.getPosId());
        expView.setAd(ad);
        return expView;
    }

    @Override
    public void loadDrawAdFromPartner(final AdRequest adRequest, final Context context, int ad_count, final boolean isPreLoad, final boolean fillDrawAdCount) {
        float adViewW;
        if (adRequest.getAdPosition().getDrawWidth() != 0) {
            adViewW = adRequest.getAdPosition().getDrawWidth();  // 获取自定义广告的宽度
        } else {
            adViewW = DpUtil.px2dp(context, getMinScreenWidth(context));  // 将屏幕宽度转换为 dp
        }
        float adViewH;
        if (adRequest.getAdPosition().getDrawHeight() != 0) {
            adViewH = adRequest.getAdPosition().getDrawHeight();
        } else {
            adViewH = DpUtil.px2dp(context, DeviceInfo.getScreenLongSide(context));
        }
        LogUtil.e(TAG, "loadDrawAdFromParterner 从穿山甲拿广告w=" + adViewW + "h=" + adViewH);

        // Refreshed here too, because preload and fill calls can reach this method without going
        // through loadExpressListAd.
        partnerPosId = adRequest.getConfig().partnerPosId;


        boolean isBaiduOn = AdSwitchConfig.getInstance().isBaiduOn();
        boolean isGdtOn = AdSwitchConfig.getInstance().isGdtOn();

        AdSlot.Builder feedBuilder = new AdSlot.Builder()
                .setCodeId(adRequest.getConfig().partnerPosId) //广告位id
                .setExpressViewAcceptedSize(adViewW, adViewH) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(DpUtil.dp2px(context, (int) adViewW), DpUtil.dp2px(context, (int) adViewH)) //这个参数设置即可，不影响模板广告的size
                .setAdCount(ad_count); //定义广告个数
        MediationAdSlot.Builder mediationBuilder = new MediationAdSlot.Builder().setBidNotify(true);
        if (isBaiduOn) {
            RequestParameters bdParams = new RequestParameters.Builder()
                    .setWidth(DpUtil.dp2px(context, (int) adViewW))
                    .setHeight(DpUtil.dp2px(context, (int) adViewH)).
                            downloadAppConfirmPolicy(1)
                    .build();
            mediationBuilder.setExtraObject("key_baidu_request_parameters", bdParams);
        }
        if (isGdtOn) {
            VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(false).setAutoPlayPolicy(1).build();
            mediationBuilder.setExtraObject("key_gdt_video_option", videoOption);
        }
        feedBuilder.setMediationAdSlot(mediationBuilder.build());
        AdSlot adSlot = feedBuilder.build();
        // Checked after the slot is built but before isLoading, markLoadStart or any report, so a
        // null SDK handle leaves no trace except the log.
        if (ttAdNative == null) {
            LogUtil.e(TAG, "mTTAdNative == null");
            return;
        }
        // Only background loads (preload or fill) set isLoading; a foreground load leaves it
        // unchanged.
        if (isPreLoad || fillDrawAdCount) {
            isLoading = true;
        }
        // Starts the clock that getLoadDuration reads in both the success and error reports.
        markLoadStart();
        // Request source codes: 1 for preload, 2 for fill, 3 for a foreground load.
        if (isPreLoad) {
            AdReporter.reportRequest(context, adRequest.getConfig(), adRequest.getPosId(), 1);
        } else if (fillDrawAdCount) {
            AdReporter.reportRequest(context, adRequest.getConfig(), adRequest.getPosId(), 2);
        } else {
            AdReporter.reportRequest(context, adRequest.getConfig(), adRequest.getPosId(), 3);
        }
        ttAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.e(TAG, "onError -> code= " + code + ", msg= " + msg);
                reportLoadError(code, msg, context.getApplicationContext(), adRequest, isPreLoad, fillDrawAdCount);
                isLoading = false;
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                LogUtil.e(TAG, "onDrawFeedAdLoad ->");

                // An empty or null list is treated as a load error with code 0 and "no data", on
                // the same path as an SDK error.
                if (ads == null || ads.isEmpty()) {
                    LogUtil.e(TAG, "onNativeExpressAdLoad --> empty datas");// 空广告也需要上报
                    reportLoadError(0, "no data", context.getApplicationContext(), adRequest, isPreLoad, fillDrawAdCount);
                    isLoading = false;
                    return;
                }

                // Checked again here because the Activity may have been destroyed while the
                // asynchronous request was running.
                if (context != null && context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
                    activityDestroyed = true;
                }

                // A destroyed Activity wins over the load kind and reports source 3; otherwise
                // fill reports 2, preload reports 1, and a foreground load uses the plain result
                // report.
                if (activityDestroyed) { // 如果没了还要上报
                    AdReporter.reportLoadResultWithSource(context.getApplicationContext(), adRequest.getConfig(), adRequest.getPosId(), true, "0", "success", getLoadDuration(), true, 3);
                } else {
                    if (fillDrawAdCount) {
                        AdReporter.reportLoadResultWithSource(context.getApplicationContext(), adRequest.getConfig(), adRequest.getPosId(), true, "0", "success", getLoadDuration(), true, 2);
                    } else if (isPreLoad) {
                        AdReporter.reportLoadResultWithSource(context.getApplicationContext(), adRequest.getConfig(), adRequest.getPosId(), true, "0", "success", getLoadDuration(), true, 1);
                    } else {
                        AdReporter.reportLoadResult(context.getApplicationContext(), adRequest.getConfig(), adRequest.getPosId(), true, "0", "success", getLoadDuration());
                    }
                }

                // isSuccess is always true from this path, so express ads are rendered before
                // handling.
                loadAdViews(ads, context, adRequest, true, isPreLoad, fillDrawAdCount);
            }
        });

    }

    /**
     * Reports the failure with the same source rules as a success, clears isLoading for background
     * loads, then notifies the listener. Preload gets preLoadedAd(false, ...), fill gets no
     * callback, and a foreground load gets onError plus onLoadFailed unless the Activity was
     * destroyed.
     */
    private void reportLoadError(int i, String msg, Context appContext, AdRequest adRequest, boolean isPreLoad, boolean fillCount) {
        if (activityDestroyed) {
            AdReporter.reportLoadResultWithSource(appContext, adRequest.getConfig(), adRequest.getPosId(), false, String.valueOf(i), msg, getLoadDuration(), true, 3);
        } else {
            if (fillCount) {
                AdReporter.reportLoadResultWithSource(appContext, adRequest.getConfig(), adRequest.getPosId(), false, String.valueOf(i), msg, getLoadDuration(), true, 2);
            } else if (isPreLoad) {
                AdReporter.reportLoadResultWithSource(appContext, adRequest.getConfig(), adRequest.getPosId(), false, String.valueOf(i), msg, getLoadDuration(), true, 1);
            } else {
                AdReporter.reportLoadResult(appContext, adRequest.getConfig(), adRequest.getPosId(), false, String.valueOf(i), msg, getLoadDuration());
            }
        }

        if (isPreLoad || fillCount) {
            isLoading = false;
        }

        if (isPreLoad) {
            if (adRequest.getListener() != null) {
                adRequest.getListener().preLoadedAd(false, adRequest.getConfig(), String.valueOf(i), msg);
            }
        } else if (!fillCount) {
            if (adRequest.getListener() != null) {
                adRequest.getListener().onError(adRequest.getConfig(), String.valueOf(i), msg);
            }
            if (!activityDestroyed) {
                // Receives the current isLoading value, which a foreground load does not change in
                // this method.
                onLoadFailed(appContext, adRequest, isLoading);
            }
        }
    }

    @Override
    public void loadAdViews(List<TTDrawFeedAd> adDatas, final Context appContext, final AdRequest request, final boolean isSuccess, final boolean isPreLoad, final boolean fillDrawAdCount) {
        for (TTDrawFeedAd ad : adDatas) {
            LogUtil.e(TAG, "loadAdView...isExpress..." + ad.getMediationManager().isExpress());
            if (ad.getMediationManager().isExpress() && isSuccess) {
                bindRenderListener(request.getPosId(), request, ad, appContext, isSuccess, isPreLoad, fillDrawAdCount);
            } else {
                handleLoadedAd(appContext, request, isSuccess, isPreLoad, fillDrawAdCount, ad);
            }
        }
    }

    /**
     * backFillApi carries the caller's isPreLoad flag. Render failures take the same reporting and
     * listener path as load failures, and render success hands the ad to handleLoadedAd.
     */
    private void bindRenderListener(String posId, final AdRequest adRequest, final TTDrawFeedAd ad, final Context context, final boolean isSuccess, final boolean backFillApi, final boolean fillDrawAdCount) {
        LogUtil.e(TAG, "bindAdListener -->");

        ad.setCanInterruptVideoPlay(true);
        ad.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                AdReporter.reportClick(context.getApplicationContext(), adRequest.getConfig(), posId);
                if (adRequest.getListener() != null) {
                    adRequest.getListener().onAdClick();
                }
            }

            @Override
            public void onAdShow() {
                AdReporter.reportExposure(context.getApplicationContext(), adRequest.getConfig(), posId);
                if (adRequest.getListener() != null) {
                    adRequest.getListener().onADExposure();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.e(TAG, "onRenderFail -> code= " + code + ", msg= " + msg);
                reportLoadError(code, msg, context.getApplicationContext(), adRequest, backFillApi, fillDrawAdCount);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                LogUtil.e(TAG, "onRenderSuccess --");
                handleLoadedAd(context, adRequest, isSuccess, backFillApi, fillDrawAdCount, ad);
            }
        });
        // The listener is attached before render() so the render result reaches it.
        ad.render();
    }

    /**
     * Clears isLoading, then picks a branch. A destroyed Activity, a preload or a fill caches the
     * ad and passes a null view to deliverAdView. A foreground load builds an ExpressDrawAdView
     * for express ads, or a DrawAdView over a SplashAdData otherwise.
     */
    private void handleLoadedAd(Context context, final AdRequest adRequest, boolean isSuccess, boolean backFillApi, boolean fillDrawAdCount, final TTDrawFeedAd ad) {
        isLoading = false;
        AdBaseView adView = null;
        if (activityDestroyed || backFillApi || fillDrawAdCount) {
            putCache(adRequest.getConfig(), ad);
        } else {
            // Tracked weakly so destroy() can release ads already handed out as views.
            cachedDrawAds.add(new WeakReference<>(ad));
            if (ad.getMediationManager().isExpress()) {
                adView = createExpressView(context, adRequest, ad);
            } else {

                SplashAdData splashAdData = new SplashAdData();
                splashAdData.bind(ad, adRequest.getConfig(), adRequest.getPosId(), null);
                DrawAdView expressView = new DrawAdView(context, adRequest.getConfig(), adRequest.getPosId());
                expressView.bindData(splashAdData, adRequest.getListener(), adRequest.getConfig(), adRequest.getPosId());
                adView = expressView;
                cachedAdData.add(new WeakReference<AdBaseData>(splashAdData));
            }

            if (adView != null) {
                // All callers shown here pass true, so views built from them are marked as not
                // coming from the cache.
                if (isSuccess) {
                    adView.setUseCache(false);
                } else {
                    adView.setUseCache(true);
                }
                LogUtil.e(TAG, "on ExpFeedAdLoaded: successend");
            }
        }

        // Also runs in the caching branch, with adView still null.
        deliverAdView(context, adRequest, backFillApi, adView, fillDrawAdCount, activityDestroyed);
    }

    /* 获取最小的那条边 */
    private int getMinScreenWidth(Context context) {
        // The minimum of the short and long sides is always the short side, so the result is
        // independent of orientation.
        int shortSide = DeviceInfo.getScreenShortSide(context);
        int longSide = DeviceInfo.getScreenLongSide(context);
        int minValue = Math.min(shortSide, longSide);
        LogUtil.e(TAG, "min width = " + minValue);
        return minValue;
    }
}
