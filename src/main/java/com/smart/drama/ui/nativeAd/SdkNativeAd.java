/*
 * Wraps one SDK ad data object for display. It exposes the ad's title, texts, icons and download
 * state, and relays the SDK's interaction and removal events to an optional AdCallback.
 * registerInteraction hooks the ad's views to a shared listener that reads the callback field at
 * event time, so setCallback works whether it is called before or after registration.
 */
package com.smart.drama.ui.nativeAd;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.infostream.entity.AppDownStatus;

import java.util.List;

public class SdkNativeAd {

    @NonNull
    private final AdBaseData baseData;

    // 绑定view
    @Nullable
    private AbsNativeAdView adView;

    public SdkNativeAd(@NonNull AdBaseData baseAdData) {
        this.baseData = baseAdData;
    }

    public String getLogoUrl() {
        return baseData.getAdLogoUrl();
    }

    /**
     * The SDK status value counts as progress only within 0 to 100; any other value returns 0, so
     * 101 gives 0.
     */
    public int getDownloadProgress() {
        int downloadProgress = baseData.getDownloadStatus();
        if (downloadProgress >= 0 && downloadProgress <= 100) {
            return downloadProgress;
        } else {
            return 0;
        }
    }

    /**
     * Values 0 to 100 mean a running download, 101 to 104 map to the states listed here, and
     * anything else, negatives included, means Normal.
     */
    public AppDownStatus getAppDownStatus() {
        int downloadProgress = baseData.getDownloadStatus();
        if (downloadProgress >= 0 && downloadProgress <= 100) {
            return AppDownStatus.Running;
        } else if (downloadProgress == 101) {
            return AppDownStatus.DownSuccessful;
        } else if (downloadProgress == 102) {
            return AppDownStatus.DownPaused;
        } else if (downloadProgress == 103) {
            return AppDownStatus.InstallSuccessful;
        } else if (downloadProgress == 104) {
            return AppDownStatus.DownFailed;
        } else {
            return AppDownStatus.Normal;
        }
    }

    public String getDescription() {
        return baseData.getDesc();
    }

    public String getIconUrl() {
        return baseData.getIconUrl();
    }

    public String getTitle() {
        return baseData.getTitle();
    }

    public boolean isNeedDownload() {
        return baseData.isNeedDownloadApp();
    }

    /**
     * Each default method throws, so a callback passed to setCallback needs to override every
     * method that its events reach.
     */
    public static class AdCallback {
        public void onAdClick2(@NonNull SdkNativeAd sdkNativeAd) {
            throw new NullPointerException();
        }

        public void onStatusChanged(@NonNull SdkNativeAd sdkNativeAd, @Nullable String adControlId, AppDownStatus status, int progress) {
            throw new NullPointerException();
        }

        public void onRemoveView2() {
            throw new NullPointerException();
        }
    }

    private AdCallback callback;

    /**
     * onAdClosed is ignored; a status change reports both the mapped state and the clamped
     * progress.
     */
    private final AdBaseData.AdInteractionListener interactionListener = new AdBaseData.AdInteractionListener() {
        @Override
        public void onADStatusChanged() {
            if (callback != null) {
                callback.onStatusChanged(SdkNativeAd.this, null, getAppDownStatus(), getDownloadProgress());
            }
        }

        @Override
        public void onAdClick() {
            if (callback != null) {
                callback.onAdClick2(SdkNativeAd.this);
            }
        }

        @Override
        public void onAdClosed() {
        }
    };

    /**
     * SDK events only reach the callback after this call, which also installs a remove-view
     * listener forwarding to onRemoveView2.
     */
    public void registerInteraction(Activity activity, View rootView, List<View> clickViews,
                                    List<View> creativeViews, JJAdNativeBaseViewBinder oppoRegisterViews) {
        baseData.registerViewForInteraction(activity, rootView, clickViews, creativeViews, interactionListener, oppoRegisterViews);
        baseData.setmFeedViewOperateListener(new AdBaseView.FeedViewOperateListener() {
            @Override
            public void onRemoveView() {
                if (callback != null) {
                    callback.onRemoveView2();
                }
            }
        });
    }

    public void setAdView(AbsNativeAdView adView) {
        this.adView = adView;
    }


    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public String toString() {
        return "AdSdkNativeAd{" +
                "baseAdData=" + baseData +
                '}';
    }
}
