// Stand-in for the maker's ad SDK entry point (not the real SDK): no ad service is reached. Each
// call answers on the main looper through the same callbacks, in the order the SDK uses, with a
// plain placeholder block where an ad view is shown. Only a test's own standin.ads.AdStandIn.fail
// makes a call answer with an error.
package com.smart.system.advertisement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ads.AdStandIn;

public class JJAdManager {
    /** How long the placeholder splash stays before it is dismissed, like the SDK's countdown. */
    public static final long SPLASH_SHOW_MS = 3000;
    /** How long the placeholder reward "video" plays before it completes. */
    public static final long REWARD_VIDEO_MS = 5000;
    private static final String ERROR_CODE = "-1";
    private static final String ERROR_MSG = "standin error";

    private static final JJAdManager INSTANCE = new JJAdManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, AdBaseView> preloadedDrawAds = new HashMap<>();

    public static JJAdManager getInstance() {
        return INSTANCE;
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Frees what is held for these ad ids (nulls are skipped). */
    public void onDestroy(List<String> adIds) {
        if (adIds == null) {
            return;
        }
        for (String adId : adIds) {
            if (adId != null) {
                preloadedDrawAds.remove(adId);
            }
        }
    }

    public void showSplashAd(Activity activity, String scene, ViewGroup container, String adId,
                             LoadSplashListener listener, boolean b, AdPosition position) {
        if (AdStandIn.fails(adId)) {
            handler.post(() -> listener.onError(ERROR_CODE, ERROR_MSG));
            return;
        }
        handler.post(() -> {
            AdBaseView view = AdBaseView.placeholder(activity, ViewGroup.LayoutParams.MATCH_PARENT, false);
            view.setOnClickListener(v -> listener.onAdClick());
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdLoaded();
            listener.onADExposure();
            handler.postDelayed(listener::onADDismissed, SPLASH_SHOW_MS);
        });
    }

    public void showRewardAd(Context context, String posId, String adId, LoadRewardListener listener) {
        if (AdStandIn.fails(adId)) {
            handler.post(() -> listener.onError(ERROR_MSG));
            return;
        }
        handler.post(() -> {
            listener.onLoaded();
            Dialog dialog = showDialog(context, AdBaseView.placeholder(context, ViewGroup.LayoutParams.MATCH_PARENT, false));
            listener.onShowed("");
            handler.postDelayed(() -> {
                listener.onVideoComplete();
                listener.onRewardedArrived(true, "standin", new RewardBundleModel());
                if (dialog != null) {
                    dialog.dismiss();
                }
                listener.onClosed();
            }, REWARD_VIDEO_MS);
        });
    }

    public void loadFeedAd(Context context, String scene, String adId, AdPosition position, int count,
                           LoadFeedListener listener) {
        if (AdStandIn.fails(adId)) {
            handler.post(() -> listener.onError(ERROR_CODE, ERROR_MSG));
            return;
        }
        handler.post(() -> {
            List<AdBaseView> views = new ArrayList<>();
            List<AdBaseData> datas = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                AdBaseData data = new AdBaseData();
                data.title = "Ad";
                AdBaseView view = AdBaseView.placeholder(context, heightPx(context, position), true);
                view.closeMark.setOnClickListener(v -> {
                    view.removeByUser();
                    data.close();
                    listener.onAdClose(view);
                });
                views.add(view);
                datas.add(data);
            }
            listener.onAdLoaded(views, datas);
        });
    }

    /** adType is the SDK's interstitial kind; the placeholder is the same for each. */
    public void showInterstitialAd(Activity activity, String scene, String adId, int adType,
                                   LoadInterstitialListener listener) {
        if (AdStandIn.fails(adId)) {
            handler.post(() -> listener.onError(ERROR_CODE, ERROR_MSG));
            return;
        }
        handler.post(() -> {
            AdBaseView view = AdBaseView.placeholder(activity, ViewGroup.LayoutParams.MATCH_PARENT, true);
            Dialog dialog = showDialog(activity, view);
            if (dialog == null) {
                listener.onError(ERROR_CODE, "activity gone");
                return;
            }
            view.closeMark.setOnClickListener(v -> dialog.dismiss());
            dialog.setOnDismissListener(d -> listener.onAdClose());
            listener.onAdLoaded(view);
            listener.onADExposure("0");
        });
    }

    /** preload keeps the ad for the next show of the same id; a show serves it (or a new one). */
    public void loadDrawAd(Context context, String scene, String adId, AdPosition position, boolean preload,
                           DrawAdEventListener listener) {
        AdConfigData config = new AdConfigData();
        config.partnerPosId = adId;
        if (AdStandIn.fails(adId)) {
            handler.post(() -> {
                if (preload) {
                    listener.preLoadedAd(false, config, ERROR_CODE, ERROR_MSG);
                } else {
                    listener.onError(config, ERROR_CODE, ERROR_MSG);
                }
            });
            return;
        }
        handler.post(() -> {
            if (preload) {
                preloadedDrawAds.put(adId, AdBaseView.placeholder(context, ViewGroup.LayoutParams.MATCH_PARENT, false));
                listener.preLoadedAd(true, config, "0", "");
                return;
            }
            AdBaseView view = preloadedDrawAds.remove(adId);
            if (view == null) {
                view = AdBaseView.placeholder(context, ViewGroup.LayoutParams.MATCH_PARENT, false);
            }
            view.setOnClickListener(v -> listener.onAdClick());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onADExposure();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onAdLoaded(view);
        });
    }

    private static int heightPx(Context context, AdPosition position) {
        int dp = position != null && position.getHeight() > 0 ? position.getHeight() : 80;
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Dialog showDialog(Context context, View content) {
        if (!(context instanceof Activity) || isDestroy((Activity) context)) {
            return null;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public interface LoadSplashListener {
        void onAdLoaded();

        void onError(String code, String msg);

        void onADDismissed();

        void onADExposure();

        void onTTAdClick();

        void onTimeout();

        void onGlobalTimeout();

        void onAdClose();

        Intent getSplashCloseIntent();

        void onAdClick();

        void onAdSkip();
    }

    public interface LoadRewardListener {
        void onLoaded();

        void onError(String msg);

        void onClicked();

        void onRewardedArrived(boolean reached, String adSource, RewardBundleModel model);

        void onVideoComplete();

        void onDownloadStarted(String source);

        void onDownloadFinished(String source, String fileName);

        void onInstalled(String source, String fileName);

        void onShowed(String appName);

        void onClosed();
    }

    public interface LoadFeedListener {
        void onAdLoaded(List<AdBaseView> views, List<AdBaseData> datas);

        void onError(String code, String msg);

        void onAdClose(AdBaseView view);
    }

    public interface LoadInterstitialListener {
        void onAdLoaded(AdBaseView view);

        void onADExposure(String ecpm);

        void onADDismissed();

        void onAdClose();

        void onError(String code, String msg);
    }

    public interface DrawAdEventListener {
        void onError(AdConfigData config, String code, String msg);

        void preLoadedAd(boolean ok, AdConfigData config, String code, String msg);

        void onAdClick();

        void onADExposure();

        void onAdLoaded(AdBaseView view);
    }
}
