/*
 * Loads one feed ad and shows it in a container supplied by the caller. showAd checks the context
 * and the request, then computes the ad width as the screen width minus both side margins. loadAd
 * hides the container and requests the ad. Its callback puts the first returned view into the
 * container and reveals it, or clears and hides the container when the ad closes. The last request
 * is kept so that release can ask the ad manager to destroy ads for its page id; release also
 * drops the context, after which showAd does nothing.
 */
package com.smart.drama.utils.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.ad.FeedAdWrapper;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;

import display.ScreenUtils;

import adconfig.AdRequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助加载信息流广告
 */
public class FeedAdHelper {

    private static final String TAG = "FeedAdHelper";
    private Context context;
    /**
     * The last request passed to loadAd; release reads its page id.
     */
    private AdRequestParams adConfig;

    public FeedAdHelper(Context context) {
        this.context = context;
    }

    // 加载信息流广告
    private void loadAd(ViewGroup adContainer, AdRequestParams adConfig, int adWidth) {
        // Stored before the request is sent, so release can find the page id whatever the callback
        // does later.
        this.adConfig = adConfig;
        DebugLogUtil.debug(TAG, "load ad start, width " + adWidth);
        // 首先将信息流容器隐藏
        adContainer.setVisibility(View.GONE);
        // 根据pageId调用接口加载信息流广告
        FeedAdWrapper.loadFeedAd(context, adConfig.scene, adWidth, 0, adConfig.pageId,
                new FeedAdWrapper.FeedAdCallback() {
                    @Override
                    public void onAdLoaded(List<AdBaseView> list, List<AdBaseData> list1) {
                        super.onAdLoaded(list, list1);
                        if (list != null && !list.isEmpty()) {
                            // Only the first view is shown and any others in the list are ignored;
                            // a null first view leaves the container hidden.
                            AdBaseView adBaseView = list.get(0);
                            if (adBaseView == null) {
                                DebugLogUtil.debug(TAG, "load ad " + adConfig.pageId + " end, ad view is null");
                                return;
                            }
                            DebugLogUtil.debug(TAG, "load ad " + adConfig.pageId + " end, show ad view");
                            // 显示信息流容器
                            adContainer.setVisibility(View.VISIBLE);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.gravity = Gravity.CENTER;
                            // 清掉所有旧布局
                            adContainer.removeAllViews();
                            adContainer.addView(adBaseView, layoutParams);
                        } else {
                            DebugLogUtil.debug(TAG, "load ad " + adConfig.pageId + " end, list is null or empty");
                        }
                    }

                    @Override
                    public void onAdClosed(AdBaseView adView) {
                        super.onAdClosed(adView);
                        DebugLogUtil.debug(TAG, "close ad " + adConfig.pageId + ", remove ad view");
                        // 清掉所有旧布局
                        adContainer.removeAllViews();
                        // 隐藏信息流容器
                        adContainer.setVisibility(View.GONE);
                    }
                });
    }

    public void showAd(ViewGroup adContainer, AdRequestParams ad, int adLeftMargin) {
        if (context == null) {
            DebugLogUtil.debug(TAG, "loading ad interrupted, context is null");
            return;
        }
        if (ad == null) {
            DebugLogUtil.debug(TAG, "loading ad interrupted, ad loading is null");
            return;
        }
        // 首先获取广告占位的宽度
        int containerWidth = ScreenUtils.getScreenWidth(context);
        DebugLogUtil.debug(TAG, "loading feedAd....adContainerWidth=" + containerWidth);
        // 请求信息流广告，去掉广告左右边距
        loadAd(adContainer, ad, containerWidth - 2 * ScreenUtils.dp2px(context, adLeftMargin));
    }

    public void release() {
        context = null;
        // Only a non-empty page id is reported; if showAd never got as far as loadAd, adConfig is
        // null and nothing is destroyed.
        if (adConfig != null && !TextUtils.isEmpty(adConfig.pageId)) {
            List<String> adPageIds = new ArrayList<>();
            adPageIds.add(adConfig.pageId);
            JJAdManager.getInstance().onDestroy(adPageIds);
        }
    }
}
