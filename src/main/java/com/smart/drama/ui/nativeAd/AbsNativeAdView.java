/*
 * Base FrameLayout for native ad views that turns SDK ad callbacks into a smaller
 * AdViewEventListener. Subclasses hand adListener to their SdkNativeAd. Clicks and user removals
 * are forwarded to the listener set through setAdViewEventListener. Download progress goes to
 * updateDownloadStatus, which does nothing unless overridden.
 */
package com.smart.drama.ui.nativeAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.smart.drama.DebugLogUtil;
import com.smart.system.infostream.entity.AppDownStatus;

public abstract class AbsNativeAdView extends FrameLayout {
    protected AdViewEventListener eventListener;
    /**
     * Taken from the runtime class, so log lines carry the subclass name, for example
     * BarrageAdView.
     */
    protected final String logTag = getClass().getSimpleName();
    /**
     * Both forwarding methods check eventListener on each call, so events that arrive while no
     * listener is set are only logged.
     */
    protected final SdkNativeAd.AdCallback adListener = new SdkNativeAd.AdCallback() {
        @Override
        public void onAdClick2(SdkNativeAd ad) {
            DebugLogUtil.debug(logTag, "onAdClick " + ad);
            if (eventListener != null) {
                eventListener.onAdClick();
            }
        }

        @Override
        public void onStatusChanged(@NonNull SdkNativeAd ad, @Nullable String apkName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.debug(logTag, "onAppDownloadStatusChanged " + apkName + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onRemoveView2() {
            DebugLogUtil.debug(logTag, "onClickRemoved");
            if (eventListener != null) {
                eventListener.onClickRemoved();
            }
        }
    };

    public AbsNativeAdView(@NonNull Context context) {
        this(context, null);
    }

    public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors end here; the four-argument FrameLayout constructor it calls
     * requires API level 21.
     */
    public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Hook called on each download status change; the default leaves the view untouched.
     */
    protected void updateDownloadStatus(AppDownStatus downStatus, int progress) {

    }

    public final void setAdViewEventListener(AdViewEventListener adViewEventListener) {
        this.eventListener = adViewEventListener;
    }

    public interface AdViewEventListener {
        void onAdClick();

        /**
         * 用户点击视图移除
         */
        void onClickRemoved();
    }
}
