/*
 * Both public entry points lead into the private show. showInterstitialAd fixes adType at 2 and
 * can open a loading dialog, while the other overload takes any adType and never opens one. Each
 * show call makes its own one-element ended flag, which all callbacks of that request share, and
 * end() flips it once so only the first terminal event reaches the listener. For adType 1 the feed
 * ad is placed in a new Dialog, and that dialog's dismissal is the close event. Any other type
 * relays the SDK interstitial's events and dismisses the loading dialog on load or error.
 */
package com.smart.drama.ad;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.List;

import dialog.DialogUtils;
import dialog.LoadingDialogs;
import display.ScreenUtils;

/**
 * Shows an interstitial: adType 1 is a feed ad in a dialog, any other type the SDK's interstitial.
 * The listener gets onAdLoaded, onADExposure, then exactly one of onAdClose / onADDismissed /
 * onError.
 */
public class InterstitialAdWrapper {
    private static final String TAG = "InterstitialAdWrapper";

    public static void showInterstitialAd(Activity activity, boolean showLoading, String scene, String adId, InterstitialAdListenerAdapter listener) {
        // The loading dialog is shown before the request and passed on so that the load or error
        // callbacks can dismiss it.
        show(activity, scene, adId, 2, showLoading ? LoadingDialogs.show(activity) : null, listener);
    }

    public static void show(Activity activity, String scene, String adId, int adType, InterstitialAdListenerAdapter listener) {
        show(activity, scene, adId, adType, null, listener);
    }

    private static void show(Activity activity, String scene, String adId, int adType, Dialog loadingDialog, InterstitialAdListenerAdapter listener) {
        DebugLogUtil.log(TAG, "show scene:" + scene + ", adId:" + adId + ", adType:" + adType);
        // Set by the first terminal event; later ones are dropped.
        final boolean[] ended = {false};
        // In the feed branch the loading dialog goes along too and is dismissed once the feed load
        // returns.
        if (adType == 1) {
            showFeedDialog(activity, scene, adId, loadingDialog, ended, listener);
            return;
        }
        JJAdManager.getInstance().showInterstitialAd(activity, scene, adId, adType, new JJAdManager.LoadInterstitialListener() {
            @Override
            public void onAdLoaded(AdBaseView view) {
                DialogUtils.dismiss(loadingDialog);
                listener.onAdLoaded(view);
            }

            @Override
            public void onADExposure(String ecpm) {
                listener.onADExposure(ecpm);
            }

            @Override
            public void onADDismissed() {
                // If the SDK sends both a dismiss and a close, only the first of them reaches the
                // listener.
                if (end(ended)) {
                    listener.onADDismissed();
                }
            }

            @Override
            public void onAdClose() {
                if (end(ended)) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onError(String code, String msg) {
                DebugLogUtil.log(TAG, "scene:" + scene + ", adId:" + adId + ", onError:" + msg + ", code:" + code);
                // The loading dialog is dismissed before the ended check, so it closes even if a
                // terminal event already came.
                DialogUtils.dismiss(loadingDialog);
                if (end(ended)) {
                    listener.onError();
                }
            }
        });
    }

    private static void showFeedDialog(Activity activity, String scene, String adId, Dialog loadingDialog, boolean[] ended, InterstitialAdListenerAdapter listener) {
        // Only the width is set, to the full screen width in dp; the height stays at the builder's
        // default.
        AdPosition position = new AdPosition.Builder()
                .setWidth(ScreenUtils.pxToDp(activity, ScreenUtils.getScreenWidth(activity)))
                .build();
        // A holder array lets the lambdas and onAdClose reach the Dialog that is created later in
        // onAdLoaded. It stays null if the load fails or the activity is destroyed.
        final Dialog[] dialog = {null};
        JJAdManager.getInstance().loadFeedAd(activity, scene, adId, position, 1, new JJAdManager.LoadFeedListener() {
            @Override
            public void onAdLoaded(List<AdBaseView> views, List<AdBaseData> datas) {
                DialogUtils.dismiss(loadingDialog);
                AdBaseView adView = views == null || views.isEmpty() ? null : views.get(0);
                // A destroyed activity cannot host the dialog, so that case is treated as no ad.
                // It goes through this listener's own onError, which dismisses the loading dialog
                // and respects the ended flag.
                if (adView == null || JJAdManager.isDestroy(activity)) {
                    onError("0", "no ad view");
                    return;
                }
                View content = LayoutInflater.from(activity).inflate(R.layout.intertital_ad_use_feed_dialog, null, false);
                FrameLayout adContainer = content.findViewById(R.id.ad_container);
                adContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog[0] = new Dialog(activity);
                dialog[0].setContentView(content);
                // The close button only dismisses the dialog, so the dismiss listener below is the
                // single place where this branch reports onAdClose.
                content.findViewById(R.id.imageClose).setOnClickListener(v -> dialog[0].dismiss());
                dialog[0].setOnDismissListener(d -> {
                    if (end(ended)) {
                        listener.onAdClose();
                    }
                });
                // The dialog is shown before onAdLoaded and onADExposure fire. Exposure is
                // reported with an empty ecpm because the feed path has no value to pass.
                dialog[0].show();
                listener.onAdLoaded(adView);
                listener.onADExposure("");
            }

            @Override
            public void onError(String code, String msg) {
                DebugLogUtil.log(TAG, "scene:" + scene + ", adId:" + adId + ", onError:" + msg + ", code:" + code);
                DialogUtils.dismiss(loadingDialog);
                if (end(ended)) {
                    listener.onError();
                }
            }

            @Override
            public void onAdClose(AdBaseView view) {
                // An SDK-side close dismisses the dialog, so it ends through the same dismiss
                // listener and end() guard as the close button.
                DialogUtils.dismiss(dialog[0]);
            }
        });
    }

    /**
     * Returns true only on the first call for a given flag array. Every show call makes a new
     * array, so separate requests never block each other.
     */
    private static boolean end(boolean[] ended) {
        if (ended[0]) {
            return false;
        }
        ended[0] = true;
        return true;
    }

    /**
     * Empty default methods, so callers override only the events they need.
     */
    public static class InterstitialAdListenerAdapter {
        public void onADDismissed() {
        }

        public void onADExposure(String ecpm) {
        }

        public void onAdClose() {
        }

        public void onAdLoaded(AdBaseView adView) {
        }

        public void onError() {
        }
    }
}
