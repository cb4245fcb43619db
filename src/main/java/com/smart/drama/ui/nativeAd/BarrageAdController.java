/*
 * Schedules native ads as scrolling barrage items over a container, driven by a main-thread
 * Handler that reruns addRunnable. Each run either replays a queued ad that still has plays left
 * or requests a new ad from the feed SDK, up to the configured maximum. Shown ads go into a lazily
 * created LaneView. Its lane items bump the play count when added and report back through the
 * listener when they leave, and exhausted ads are dropped from the queue. pauseBarrage and
 * resumeBarrage stop and restart both the schedule and the lane animation, and resume only
 * schedules once every pause reason has been cleared.
 */
package com.smart.drama.ui.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.ad.FeedAdWrapper;
import com.smart.drama.bean.CommonConfigBean;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;

import b5.BarrageAdData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.drama.data.ModelRegistry;

import ui.AdViewUtils;
import util.Callback;
import util.DensityUtil;
import util.ListUtils;

import display.ScreenUtils;

/**
 * 弹幕广告 Helper
 */
public class BarrageAdController {

    static String TAG = "BarrageAdHelper";

    /**
     * Created on the first show in showBarrageAd and reused afterwards; it is null until then, so
     * pauseLaneView and resumeLaneView skip it.
     */
    private LaneView laneView;

    /**
     * Queue of loaded ads in load order; onRunCompleted shrinks it once an ad has used up its
     * repeat count.
     */
    private List<BarrageAdData> ads = new ArrayList<>();
    /**
     * Cursor for round-robin selection. It only grows and is reduced modulo the queue size on use,
     * so the initial -1 makes the first scan start at index 0.
     */
    private int currentIndex = -1;
    /**
     * Views handed back after an ad finishes or is closed; showBarrageAd takes from the front
     * before building a new view.
     */
    private List<BarrageAdView> recycledViews = new ArrayList<>();
    private Context context;

    private FrameLayout container;

    // 暂停原因，为空时才播放
    private Set<String> pauseReasons = new HashSet<>();
    // 已请求到的广告个数
    private int totalCount = 0;
    // 上一次添加弹幕时间
    private long lastAddTime = 0L;
    // 已添加弹幕的次数
    private int addedCount = 0;

    /**
     * The container receives the lane view on the first show.
     */
    public BarrageAdController(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Body of each scheduled tick. The bound index is not read; the choice depends on the queue,
     * the cursor and the config at run time.
     */
    private Callback<Integer> addRunnable = new Callback<Integer>() {

        @Override
        public void call(@NonNull Integer index) {

            // 弹幕广告配置
            CommonConfigBean.BarrageAdConfig config = getBarrageConfig();

            BarrageAdData nextBarrageAd = null;

            // 检测当前弹幕队列广告个数
            final int size = ListUtils.size(ads);

            // Queued ads are replayed only once the queue holds at least the configured queue
            // size; below that, each tick requests a fresh ad instead.
            if (size >= config.getBarrageAdQueueSize()) {

                int i = currentIndex;
                // Scans each slot once, starting after the cursor. Example: three ads, cursor 1,
                // ad 2 exhausted and ad 0 not: i=2 is skipped, i=3 maps to 3 % 3 = 0, so ad 0 is
                // chosen and the cursor becomes 3.
                for (int h = 0; h < size; h++) {
                    // 游标移动到下一个
                    i++;

                    final BarrageAdData ba = ListUtils.get(ads, i % size);

                    DebugLogUtil.debugFormat(TAG, "mRunnableAddView %s", ba);

                    if (ba != null) {
                        if (ba.playCount < ba.repeatCount) {
                            currentIndex = i;
                            nextBarrageAd = ba;
                            break;
                        }
                    }
                }
            }

            DebugLogUtil.debugFormat(TAG, "mRunnableAddView " +
                            "size[%d], mBarrageAdTotalCount[%d], nextBarrageAd = %s",
                    size, totalCount, nextBarrageAd);

            // 队列中有可以播放的广告则播放
            if (nextBarrageAd != null) {
                addNextBarrageAd(nextBarrageAd);
            } else {
                // A null maximum means no cap. When the cap is reached and nothing is playable, no
                // further tick is posted here, so the chain waits for resumeBarrage.
                if (config.getBarrageAdMaxNum() == null || totalCount < config.getBarrageAdMaxNum()) {
                    loadBarrageAd(context, new Callback<AdBaseData>() {
                        @Override
                        public void call(AdBaseData adData) {
                            if (adData != null) {
                                SdkNativeAd sdkNativeAd = new SdkNativeAd(adData);
                                // totalCount counts successful loads and also serves as the
                                // sequence value given to the new BarrageAdData.
                                totalCount++;
                                BarrageAdData barrageAdData = new BarrageAdData(
                                        config.getBarrageAdId(),
                                        sdkNativeAd,
                                        config.getBarrageAdRepeatCount(),
                                        totalCount
                                );

                                ads.add(barrageAdData);

                                DebugLogUtil.debugFormat(TAG, "mRunnableAddView 广告加载完成 mIsResume[%s] [%s]",
                                        isNotPaused(), adData
                                );
                                // While paused, the ad is still queued but not shown and no tick
                                // is posted; resumeBarrage restarts the schedule.
                                if (isNotPaused()) {
                                    // 修正游标
                                    currentIndex = ads.size() - 1; // 指向最后一个
                                    addNextBarrageAd(barrageAdData);
                                }
                            } else {
                                // 没有请求到广告，延时后重新尝试
                                long delay = config.getBarrageAdInterval();
                                DebugLogUtil.debugFormat(TAG,
                                        "没有请求到广告 继续下一轮，延时「%d」", delay
                                );
                                // A failed load retries after the normal interval, but only while
                                // unpaused, so a pause keeps the schedule stopped.
                                if (isNotPaused()) {
                                    ListUtils.removeCallbacks(handler, addRunnable);
                                    ListUtils.postDelayed(handler, addRunnable.bind(addedCount), delay);
                                }
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Receives lane events for every shown ad; only run completion changes state, while clicks and
     * manual closes are just logged.
     */
    private BarrageAdListener listener = new BarrageAdListener() {
        @Override
        public void onRunCompleted(BarrageAdData ad) {
            DebugLogUtil.debugFormat(TAG, "onRunCompleted %s 队列个数：%d", ad, ListUtils.size(ads));
            // 播放次数已满，移除广告
            if (ad.playCount >= ad.repeatCount) {
                ads.remove(ad);
                DebugLogUtil.debugFormat(TAG, "onRunCompleted %s 从队列移除，队列个数：%d", ad, ListUtils.size(ads));
            }
        }

        @Override
        public void onAdClick3(BarrageAdData ad) {
            DebugLogUtil.debugFormat(TAG, "onAdClick %s", ad);
        }

        @Override
        public void onClickRemoved2(BarrageAdData ad) {
            DebugLogUtil.debugFormat(TAG, "onClickRemoved %s", ad);
        }
    };

    // 显示弹幕广告
    private void showBarrageAd(Context context, BarrageAdData barrageAdData, BarrageAdListener listener) {
        DebugLogUtil.debug(TAG, "addBarrageAd <START> mBarrageAdViewCntr:" + laneView);

        CommonConfigBean.BarrageAdConfig config = getBarrageConfig();

        if (laneView == null) {
            laneView = new LaneView(context);
            // At least one lane, so LaneView.onMeasure always has a lane to place items in.
            laneView.setLaneNum(Math.max(1, config.getBarrageAdLaneCount()));

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            // Lanes start below the status bar plus 32dp.
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight(context) + DensityUtil.dp2px(context, 32);

            // 添加弹幕车道
            AdViewUtils.addView(container, laneView, layoutParams, 999);
        }

        // 填充广告内容
        BarrageAdView adView = ListUtils.remove(recycledViews, 0);
        if (adView == null) {
            adView = new BarrageAdView(context);
        }
        adView.fillAdData(barrageAdData);

        // 添加到车道
        final BarrageAdView completedView = adView;
        // onRemoved runs after the item has scrolled fully off screen; it unbinds and recycles the
        // view, then reports the finished run.
        final BarrageLaneItem laneItem = new BarrageLaneItem(adView, barrageAdData) {
            @Override
            public void onRemoved() {
                DebugLogUtil.debug(TAG, "addBarrageAd.onRunCompleted");
                completedView.unbindAd();
                recycledViews.add(completedView);
                listener.onRunCompleted(barrageAdData);
            }
        };

        laneView.addLaneItem(laneItem);

        // 弹幕广告点击
        adView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                DebugLogUtil.debug(TAG, "addBarrageAd.onClickRemoved");
                laneView.removeLaneItem(laneItem);
                completedView.unbindAd();
                recycledViews.add(completedView);
                listener.onClickRemoved2(barrageAdData);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick3(barrageAdData);
            }
        });

        // Called on each show; LaneView only starts its animator when its computed running state
        // changes from false to true.
        laneView.start();

        DebugLogUtil.debug(TAG, "addBarrageAd <END> mBarrageAdViewCntr:" + laneView);
    }

    // 添加下一个弹幕广告
    private void addNextBarrageAd(BarrageAdData barrageAdData) {

        // 弹幕广告配置
        CommonConfigBean.BarrageAdConfig config = getBarrageConfig();

        // 添加次数自增
        addedCount++;

        // 记录本次添加弹幕时间
        lastAddTime = SystemClock.elapsedRealtime();

        // 显示弹幕广告
        showBarrageAd(context, barrageAdData, listener);

        // 续订下一轮任务
        long delay = addedCount == 0 ?
                config.getBarrageAdFirstDelay() : config.getBarrageAdInterval()
        ;
        DebugLogUtil.debugFormat(TAG, "addNextBarrageAdView 继续下一轮，延时「%d」", delay);
        ListUtils.removeCallbacks(handler, addRunnable);
        ListUtils.postDelayed(handler, addRunnable.bind(addedCount), delay);
    }

    /**
     * Reads the config on every call, so changed settings apply from the next tick; a missing
     * barrage section falls back to a default-constructed config.
     */
    private CommonConfigBean.BarrageAdConfig getBarrageConfig() {
        CommonConfigBean configBean = ModelRegistry.getCommonConfigModel().getConfigInfo();
        if (configBean.getBarrageAdConfig() != null) {
            return configBean.getBarrageAdConfig();
        } else {
            // 兼容
            return new CommonConfigBean.BarrageAdConfig();
        }
    }

    /**
     * Playback is allowed only when no pause reason is registered.
     */
    private boolean isNotPaused() {
        return pauseReasons.isEmpty();
    }

    // 加载弹幕广告
    private void loadBarrageAd(@NonNull Context context, Callback<AdBaseData> callback) {

        // 获取弹幕广告ID
        String adId = getBarrageConfig().getBarrageAdId();

        FeedAdWrapper.loadFeedAd(
                context,
                "BarrageAd",
                0,
                0,
                adId,
                new FeedAdWrapper.FeedAdCallback() {
                    @Override
                    public void onAdLoaded(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
                        // Only the first entry is used; any further entries are ignored.
                        AdBaseData adData = ListUtils.get(adDatas, 0);
                        DebugLogUtil.debug(TAG,
                                "loadBarrageAd [从广告SDK获取]<END> data:" + adDatas + ", adViews:" + adViews + ", , adData:" + adData
                        );
                        Callback.call(callback, adData);
                    }
                }
        );

    }

    private void pauseLaneView() {
        if (laneView != null) {
            laneView.pause("pause");
        }
    }

    private void resumeLaneView() {
        if (laneView != null) {
            laneView.resume("pause");
        }
    }

    /**
     * Drops the pending tick without registering a pause reason, so a later resumeBarrage can post
     * it again.
     */
    public void cancelAddRunnable() {
        ListUtils.removeCallbacks(handler, addRunnable);
    }

    // 停止播放弹幕
    public void pauseBarrage(String reason) {
        pauseReasons.add(reason);
        ListUtils.removeCallbacks(handler, addRunnable);
        pauseLaneView();
    }

    // 恢复播放弹幕
    public void resumeBarrage(String reason) {
        pauseReasons.remove(reason);
        // In examine mode, with no ad id, or past the maximum, resume removes the reason but
        // neither schedules a tick nor resumes the lanes.
        final boolean examineMode = ModelRegistry.getCommonConfig().isExamineMode();
        final CommonConfigBean.BarrageAdConfig config = getBarrageConfig();

        DebugLogUtil.debugFormat(TAG, "resumeBarrageAd  adId[%s], mBarrageAdTotalCount[%d], mPauseReasons:%s",
                config.getBarrageAdId(),
                totalCount,
                pauseReasons
        );

        if (!examineMode &&
                pauseReasons.isEmpty() &&
                !TextUtils.isEmpty(config.getBarrageAdId()) &&
                (config.getBarrageAdMaxNum() == null || totalCount <= config.getBarrageAdMaxNum())) {

            long delay = addedCount == 0 ?
                    config.getBarrageAdFirstDelay() :
                    config.getBarrageAdInterval();
            DebugLogUtil.debugFormat(TAG,
                    "resumeBarrageAd 延时「%d」 最近一次添加弹幕时间[%d], 已请求广告个数[%d]",
                    delay, lastAddTime, totalCount
            );

            // 扣除距上次添加已过去的时间
            if (lastAddTime > 0) {
                long timeInterval = SystemClock.elapsedRealtime() - lastAddTime;
                if (timeInterval > delay) {
                    delay = 0;
                } else {
                    delay = delay - timeInterval;
                }
            }

            ListUtils.postDelayed(handler, addRunnable.bind(addedCount), delay);
            resumeLaneView();
        }

    }

    // 弹幕车道item model
    private static abstract class BarrageLaneItem extends LaneView.LaneItem {

        private BarrageAdData barrageAd;

        public BarrageLaneItem(BarrageAdView barrageAdView, BarrageAdData barrageAd) {
            super(barrageAdView);
            this.barrageAd = barrageAd;
        }

        @Override
        public void onAdded() {
            // 播放计数自增（一次为一轮）
            barrageAd.playCount++;
        }
    }

    /**
     * Callbacks from shown ads back to the controller, one per lane event.
     */
    public interface BarrageAdListener {
        // 跑完一轮
        void onRunCompleted(BarrageAdData model);

        void onAdClick3(BarrageAdData model);

        // 用户手动移除弹幕广告
        void onClickRemoved2(BarrageAdData model);
    }
}
