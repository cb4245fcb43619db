/*
 * Runs the full-screen short-drama player: it reads the drama, channel, plate and source from the
 * launch intent or a deep link, creates the player widget through DjxHolder, and hosts its
 * fragment in draw_content. The widget's unlock listener drives the unlock flow. Each locked
 * episode shows an interstitial or reward ad, records the ad outcome in the shared rewardResult,
 * and confirms to the widget how many episodes to open. The drama listener handles playback
 * events: analytics, upload reports, the barrage and banner ads, and preloading of draw ads at
 * configured episode positions. A main-thread handler auto-hides the info panel and limits how
 * long the screen is kept on.
 */
package com.smart.drama.ui.dramadetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.IDJXCustomView;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.gyf.immersionbar.ImmersionBar;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.ad.DrawAdWrapper;
import com.smart.drama.ad.InterstitialAdWrapper;
import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.CollectionRecord;
import com.smart.drama.bean.CommonConfigBean;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.ActivityDramaDetailBinding;
import com.smart.drama.gallery.DramaGalleryFragment;
import com.smart.drama.gallery.DramaGalleryViewModel;
import com.smart.drama.ui.activity.BaseActivity;
import com.smart.drama.ui.activity.MainActivity;
import com.smart.drama.ui.nativeAd.BarrageAdController;
import com.smart.drama.widget.ViewPagerForbideMove;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import dialog.DialogUtils;
import display.ScreenUtils;

import app.init.SharedPrefs;
import app.init.ActivityLifecycleManager;

import app.stats.EventTracker;
import app.stats.UploadActiveUtils;

import app.comment.CommentHelper;

import upload.DramaUploader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.drama.data.ModelRegistry;

import display.DisplayUtil;

import util.Callback;
import util.JsonUtil;
import util.ListUtils;

import app.drama.bridge.DramaAdProvider;
import app.drama.bridge.DjxHolder;
import app.drama.bridge.StartEvent;

import ads.wrapper.RewardAdWrapper;

import adhelper.InterstitialUnlockHelper;
import adhelper.RewardUnlockHelper;

import link.UriUtils;

import bus.BusEvent;
import bus.BusEventListener;
import bus.BusManager;

public class DramaDetailActivity extends BaseActivity {
    private static final String TAG = "DramaDetailActivity";
    /**
     * Static, so it counts rewarded unlocks across every instance of this activity for the life of
     * the process. It is compared with the configured custom-active reward threshold in
     * onUnlockConfirmed.
     */
    private static int rewardAdCount;
    /**
     * Activity class names of the ad SDKs' full-screen ad pages. They are handed to
     * ActivityLifecycleManager together with an unlock helper class in registerAdActivities, and
     * handed again with null in unregisterAdActivities.
     */
    public static final String[] adActivityNames = new String[]{
            "com.baidu.mobads.sdk.api.MobRewardVideoActivity",
            "com.kwad.sdk.api.proxy.app.KsRewardVideoActivity",
            "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity",
            "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity",
            "com.qq.e.ads.PortraitADActivity"
    };

    private ActivityDramaDetailBinding binding;
    private BarrageAdController nativeAdController;
    private DramaDetailParams params;

    /**
     * Stays null if DjxHolder.createDramaDetail2 returns null; every use either checks for null or
     * is reached only from widget callbacks.
     */
    private IDJXWidget idjxWidget;
    private DramaGalleryViewModel galleryViewModel;
    /**
     * Counts onDJXVideoPlay calls for this instance, so replays and episode switches each add one;
     * it is compared with getCustomActiveWatchDramaIndex.
     */
    private int watchCount = 0;
    /**
     * Bound to the main looper, so both the panel hide and the keep-screen-on clear run on the UI
     * thread. onDestroy drops every pending message so neither touches the window after
     * destruction.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_MSG_HIDE_PANEL:
                    binding.customView.hidePanel();
                    break;
                case HANDLER_MSG_SCREEN_OFF_TIMEOUT:
                    DebugLogUtil.log(TAG, "HANDLER_MSG_SCREEN_OFF_TIMEOUT");
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
            }
        }
    };
    /**
     * Registered in onCreate and unregistered in onDestroy; it retries widget creation when a
     * StartEvent arrives.
     */
    private StartEventListener busEventListener = new StartEventListener();

    /**
     * Starts the detail screen without channel or plate; those extras are serialized from null in
     * startWithIntent.
     */
    public static void start(Context context, ShortPlay play, String from) {
        DramaDetailActivity.startWithIntent(context, null, null, play, from);
    }

    public static String getChannelName(ChannelBean channel) {
        return channel != null ? channel.getChannelName() : null;
    }

    public static String getPlateName(PlateBean plate) {
        return plate == null ? null : plate.getPlateName();
    }

    /**
     * Observer for the gallery's favorite LiveData. It updates the heart icon and replaces or
     * clears the drama's collection record so a later bind reads the same state.
     */
    private void setPlayerLoading(Boolean loading) {
        binding.customView.setCollected(loading);
        // Keeps the heart's own record in step with a follow change made in the gallery dialog.
        params.drama.collection = Boolean.TRUE.equals(loading) ? new CollectionRecord() : null;
    }

    /**
     * Observer for the gallery's episode LiveData. It jumps the player to the chosen episode and
     * ignores the change if the widget was never created.
     */
    private void setDramaIndex(int index) {
        if (idjxWidget != null) {
            idjxWidget.setCurrentDramaIndex(index);
        }
    }

    /**
     * Supplies the player's custom draw-ad pages through DramaAdProvider. A page is filled only
     * when a preload has succeeded and no unlock flow is running. Each successful preload is used
     * by at most one bindHolder call.
     */
    private IDJXCustomView drawCustomView = new IDJXCustomView() {
        @Override
        @Nullable
        public View bindHolder(int type, int position) {
            DebugLogUtil.log(TAG, "mIdjxCustomView...bindHolder....." + preLoadDrawAdSuccess + "isLoadDrawAd=" + loadDrawAd);
            DialogUtils.debugToast(DramaDetailActivity.this, "预展示draw广告完成" + position
                    + "isLoadDrawAd:" + (loadDrawAd ? "true" : "false")
                    + "preLoadDrawAdSuccess:" + (!preLoadDrawAdSuccess ? "false" : "true"));
            // loadDrawAd is false between unlockFlowStart and the next showCustomAdReward or
            // onDJXRequestSuccess. preLoadDrawAdSuccess is set only by the preload callback in
            // preLoadDrawAd.
            if (loadDrawAd && preLoadDrawAdSuccess) {
                FrameLayout container = new FrameLayout(DramaDetailActivity.this);
                // Ad size is the screen width by the measured height of draw_content. The
                // container is returned straight away, and the ad view is added to it later when
                // onAdLoaded fires.
                DrawAdWrapper.showDrawAd(DramaDetailActivity.this, "detaildraw", "K1072", ScreenUtils.getWidth(getActivity()), binding.drawContent.getMeasuredHeight(), new DrawAdWrapper.DrawAdListener() {
                    @Override
                    public void onADExposure() {
                        DebugLogUtil.log(TAG, "mIdjxCustomView...onADExposure.....");
                        // On exposure the drama overlay, banner and barrage layer are hidden, the
                        // alternate bottom info is shown, and the banner stops sliding.
                        // onDJXVideoPlay restores all of these when the next episode plays.
                        binding.customView.setVisibility(View.GONE);
                        binding.bottomInfo2.setVisibility(View.VISIBLE);
                        binding.adContainer.setVisibility(View.GONE);
                        binding.adLayer.setVisibility(View.GONE);
                        binding.adParent.pauseSlide();
                    }

                    @Override
                    public void onAdLoaded(AdBaseView adView) {
                        container.addView(adView);
                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onError(AdConfigData adConfigData, String erroMsg, String s1) {

                    }
                });
                // Consumes the preload, so the next draw page stays empty until preLoadDrawAd
                // succeeds again.
                preLoadDrawAdSuccess = false;
                EventTracker.reportDrawAd("bindDraw", position, 1);
                return container;
            }
            return null;
        }

        @Override
        public void createHolder(int type, int position) {
            DebugLogUtil.log(TAG, "mIdjxCustomView...createHolder.....");
        }

        @Override
        public void onDestroy() {
            DebugLogUtil.log(TAG, "mIdjxCustomView...onDestroy.....");
        }

        // Runs when the draw page becomes the selected page. It applies the same overlay hiding as
        // onADExposure, so the layout switches even if the exposure callback has not fired yet.
        @Override
        public void selectHolder(int type, int position) {
            DebugLogUtil.log(TAG, "mIdjxCustomView...selectHolder.....");
            DialogUtils.debugToast(DramaDetailActivity.this, "展示draw广告完成" + position);
            binding.customView.setVisibility(View.GONE);
            binding.bottomInfo2.setVisibility(View.VISIBLE);
            binding.adContainer.setVisibility(View.GONE);
            binding.adLayer.setVisibility(View.GONE);
            binding.adParent.pauseSlide();
            drawAdContainer = null;
            EventTracker.reportDrawAd("expDraw", position, 1);
        }

        @Override
        public void notifyListener(IDJXCustomView.IDJXNotifyListener listener) {

        }
    };

    /**
     * Shared between the ad callbacks in showUnlockAd and the widget's showCustomAd. The ecpm
     * stored while the unlock ad shows is what showCustomAdReward reports for it.
     */
    final RewardAdResult rewardResult = new RewardAdResult();

    /**
     * Holds the result of the most recent unlock ad. unlockFlowStart resets loadError, the ad
     * callbacks set ecpm, and onUnlockConfirmed or onUnlockFallback set rewardSuccess.
     */
    private static class RewardAdResult {
        String ecpm;
        boolean rewardSuccess;
        boolean loadError;

        @Override
        public String toString() {
            return "RewardAdResult{" +
                    "ecpm='" + ecpm + '\'' +
                    ", rewardSuccess=" + rewardSuccess +
                    ", loadError=" + loadError +
                    '}';
        }
    }

    /**
     * Called when the widget asks for its custom ad. It re-enables draw ads, reports the ecpm
     * saved by the last unlock ad (or "0" after a fallback), and always verifies the reward as
     * true, whatever rewardSuccess holds.
     */
    private void showCustomAdReward(@NonNull IDJXDramaUnlockListener.CustomAdCallback callback, RewardAdResult rewardResult) {
        loadDrawAd = true;
        callback.onShow(rewardResult.ecpm);
        callback.onRewardVerify(new DJXRewardAdResult(true, null));
    }

    private FrameLayout drawAdContainer = null;
    /**
     * Starts true so draw pages can be filled before any unlock flow has run.
     */
    private boolean loadDrawAd = true;

    /**
     * Builds the player widget and attaches its fragment. It reads the common config without a
     * null check, so the config must already be loaded. It can run again from StartEventListener
     * when the first attempt produced no widget.
     */
    private void initWidget() {
        CommonConfigBean commonConfig = ModelRegistry.getCommonConfigModel().getConfig();
        int freeSet;
        // In examine mode the first 10 episodes are free; otherwise the configured free-set count
        // applies. The same value is reused as the unlock count when examine mode skips the ad in
        // unlockFlowStart.
        if (commonConfig.isExamineMode()) {
            freeSet = 10;
        } else {
            freeSet = commonConfig.getFreeSet();
        }

        int finalFreeSet = freeSet;
        ShortPlay play = params.getPlay();
        // The start episode is clamped to at least 1, so an index of 0 from a deep link or a new
        // ShortPlay opens episode 1. The listener, the drama callbacks and the draw-ad provider
        // all close over this play object, which is the same object as params.drama.
        idjxWidget = DjxHolder.createDramaDetail2(
                play.id,
                play.index < 1 ? 1 : play.index,
                finalFreeSet, new IDJXDramaUnlockListener() {

                    @Override
                    public void showCustomAd(@NonNull DJXDrama drama, @NonNull CustomAdCallback customAdCallback) {
                        DebugLogUtil.logFormat(TAG, "showCustomAd %s...hashcode %s", rewardResult, DramaDetailActivity.this.hashCode());
                        showCustomAdReward(customAdCallback, rewardResult);
                    }

                    @Override
                    public void unlockFlowEnd(@NonNull DJXDrama djxDrama, @Nullable UnlockErrorStatus unlockErrorStatus, @Nullable Map<String, ?> map) {
                        DebugLogUtil.logFormat(TAG, "unlockFlowEnd...%s,  UnlockErrorStatus:%s", djxDrama.title, unlockErrorStatus);
                    }

                    @Override
                    public void unlockFlowStart(@NonNull DJXDrama djxDrama, @NonNull UnlockCallback unlockCallback, @Nullable Map<String, ?> map) {
                        DebugLogUtil.logFormat(TAG, "unlockFlowStart...%s, unlockCallback:%s", djxDrama, unlockCallback);
                        // Blocks draw-ad binding while the unlock ad is on screen;
                        // showCustomAdReward turns it back on after the widget confirms.
                        loadDrawAd = false;
                        rewardResult.loadError = false;
                        // Examine mode is read again here rather than taken from the captured
                        // config, so a config change after creation still applies. In that mode
                        // the ad is skipped and finalFreeSet episodes are confirmed with loadError
                        // marked.
                        if (ModelRegistry.getCommonConfig().isExamineMode()) {
                            rewardResult.rewardSuccess = false;
                            rewardResult.ecpm = "0";
                            rewardResult.loadError = true;
                            unlockCallback.onConfirm(new DJXDramaUnlockInfo(play.id, finalFreeSet, DJXDramaUnlockMethod.METHOD_AD, false, null, false));
                        } else {
                            // Shows the ad. Its callbacks later call unlockCallback.onConfirm
                            // through onUnlockConfirmed or onUnlockFallback, so the widget waits
                            // until one of those runs.
                            showUnlockAd(unlockCallback, play);
                        }
                    }
                }, new IDJXDramaListener() {
                    @Override
                    public View createCustomView(ViewGroup container, @Nullable Map<String, Object> map) {
                        return null;
                    }

                    @Override
                    public void onDJXClose() {
                        super.onDJXClose();
                    }

                    @Override
                    public void onDJXPageChange(int position, Map<String, Object> dramaInfo) {
                        super.onDJXPageChange(position, dramaInfo);
                        DebugLogUtil.log(TAG, "onDJXPageChange..." + dramaInfo);
                    }

                    @Override
                    public void onDJXRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                        super.onDJXRequestFail(code, msg, map);
                        DebugLogUtil.log(TAG, "onDJXRequestFail..." + code + "mesg=" + msg);
                    }

                    @Override
                    public void onDJXRequestStart(@Nullable Map<String, Object> map) {
                        super.onDJXRequestStart(map);
                        DebugLogUtil.log(TAG, "onDJXRequestStart..." + map);
                    }

                    @Override
                    public void onDJXRequestSuccess(List<Map<String, Object>> list) {
                        super.onDJXRequestSuccess(list);
                        DebugLogUtil.log(TAG, "onDJXRequestSuccess..." + list);
                        loadDrawAd = true;
                        if (list != null && list.size() > 0) {
                            final ShortPlay first = ShortPlay.convertShortFromMap(list.get(0));
                            final ShortPlay cur = play;
                            // Updates only when the ids differ or the title is empty, so a fully
                            // populated drama from a list screen keeps its own text.
                            if (!cur.id.equals(first.id) || TextUtils.isEmpty(cur.title)) {
                                cur.title = first.title;
                                cur.description = first.description;
                                cur.total = first.total;
                                binding.customView.bindText(cur);
                            }
                        }
                    }

                    @Override
                    public void onDJXSeekTo(int progress, long duration) {
                        super.onDJXSeekTo(progress, duration);
                    }

                    @Override
                    public void onDJXVideoCompletion(Map<String, Object> map) {
                        super.onDJXVideoCompletion(map);
                        DebugLogUtil.log(TAG, "onDJXVideoCompletion..." + map);
                        // The drama id comes from the boxed Long in the event map; if that key is
                        // missing, the concatenation produces the string "null". The 3 here and
                        // the 4 in onDJXVideoPlay are the report kinds passed to DramaUploader.
                        DramaUploader.uploadDrama(""+(Long) map.get("drama_id"), "", (String) map.get("type"), (String) map.get("title"), (Integer) map.get("index"), play.total, 3, params.drama.getSource(), getChannelName(params.channel), getPlateName(params.plate));
                        EventTracker.reportDramaPlayCompletion(params.from, params.channel, params.plate, play);
                    }

                    @Override
                    public void onDJXVideoContinue(Map<String, Object> map) {
                        super.onDJXVideoContinue(map);
                        DebugLogUtil.log(TAG, "onDJXVideoContinue..." + map);
                        // The barrage is paused and resumed under the key "djPause", separate from
                        // the "ActivityLifecycle" key used in onPause and onResume.
                        nativeAdController.resumeBarrage("djPause");
                        EventTracker.reportDramaPlayContinue(params.from, params.channel, params.plate, play);
                    }

                    @Override
                    public void onDJXVideoOver(Map<String, Object> map) {
                        super.onDJXVideoOver(map);
                        DebugLogUtil.log(TAG, "onDJXVideoOver..." + map);
                        EventTracker.reportDramaPlayOver(params.from, params.channel, params.plate, play);
                    }

                    @Override
                    public void onDJXVideoPause(Map<String, Object> map) {
                        super.onDJXVideoPause(map);
                        DebugLogUtil.log(TAG, "onDJXVideoPause..." + map);
                        // Pausing playback releases keep-screen-on at once and cancels the timed
                        // clear; keepScreenOn sets both again on the next resume or touch.
                        nativeAdController.pauseBarrage("djPause");
                        EventTracker.reportDramaPlayPause(params.from, params.channel, params.plate, play);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        handler.removeMessages(HANDLER_MSG_SCREEN_OFF_TIMEOUT);
                    }

                    @Override
                    public void onDJXVideoPlay(Map<String, Object> map) {
                        super.onDJXVideoPlay(map);
                        handler.removeMessages(HANDLER_MSG_HIDE_PANEL);
                        handler.sendEmptyMessageDelayed(HANDLER_MSG_HIDE_PANEL, 5000);
                        binding.customView.showPanel();
                        if (map != null) {
                            // A missing or non-positive index keeps the current value. For
                            // example, index 0 leaves play.index at 4, while index 5 sets it to 5;
                            // preLoadDrawAd then reads this value through params.drama.
                            Integer index = DialogUtils.getValue(map, "index", Integer.class, -1);
                            play.index = index <= 0 ? play.index : index;
                        }
                        binding.customView.setEpisode(play.index);
                        watchCount++;
                        // With a threshold of 3, the third play and every later one call
                        // startCustomActiveUpload; a threshold of 0 or less turns this off.
                        if (ModelRegistry.getCommonConfigModel().getConfig().getCustomActiveWatchDramaIndex() > 0 &&
                                watchCount >= ModelRegistry.getCommonConfigModel().getConfig().getCustomActiveWatchDramaIndex()) {
                            UploadActiveUtils.getInstance().startCustomActiveUpload("drama_detail_watch");
                        }
                        if (map != null) {
                            DramaUploader.uploadDrama(""+(Long) map.get("drama_id"), "", (String) map.get("type"), (String) map.get("title"), play.index, play.total, 4, params.drama.getSource(), getChannelName(params.channel), getPlateName(params.plate));
                        }
                        // Saved before any other work so a later launch can restore the latest
                        // episode reached.
                        SharedPrefs.putJson("last_play_drama", play);
                        DebugLogUtil.log(TAG, "onDJXVideoPlay..." + map);
                        nativeAdController.resumeBarrage("djPause");
                        preLoadDrawAd(false);
                        // A draw-ad page hides the overlay and banner; these checks bring them
                        // back only when they are hidden, so normal episode changes do not restart
                        // the banner.
                        if (binding.customView.getVisibility() != View.VISIBLE) {
                            binding.customView.setVisibility(View.VISIBLE);
                        }

                        if (binding.adContainer.getVisibility() != View.VISIBLE) {
                            binding.bottomInfo2.setVisibility(View.GONE);
                            binding.adContainer.setVisibility(View.VISIBLE);
                            binding.adLayer.setVisibility(View.VISIBLE);
                            // In examine mode the banner was never loaded, so its slide is not
                            // resumed.
                            if (!ModelRegistry.getCommonConfig().isExamineMode()) {
                                binding.adParent.resumeSlide();
                            }
                        }
                        EventTracker.reportPlayStartChecked(params.from, params.channel, params.plate, play);
                    }

                    @Override
                    public void onDurationChange(long duration) {
                        super.onDurationChange(duration);
                    }

                    @Override
                    public void onDramaGalleryClick(@Nullable Map<String, Object> map) {
                        super.onDramaGalleryClick(map);
                    }

                    @Override
                    public void onDramaGalleryShow(@Nullable Map<String, Object> map) {
                        super.onDramaGalleryShow(map);
                    }

                    @Override
                    public void onDramaSwitch(@Nullable Map<String, Object> map) {
                        super.onDramaSwitch(map);
                        DebugLogUtil.log(TAG, "onDramaSwitch..." + map);
                    }

                    @Override
                    public void onRewardDialogShow(@Nullable Map<String, Object> map) {
                        super.onRewardDialogShow(map);
                    }

                    @Override
                    public void onUnlockDialogAction(String s, @Nullable Map<String, Object> map) {
                        super.onUnlockDialogAction(s, map);
                    }
                },
                new DramaAdProvider() {
                    @Override
                    public IDJXCustomView getDetailAdDrawView() {
                        return drawCustomView;
                    }

                    @Override
                    public List<Integer> getDetailDrawAdPositions() {
                        return drawAdPositions;
                    }
                });

        DebugLogUtil.log(TAG, "idjxWidget is null =" + (idjxWidget == null));
        // createDramaDetail2 may return null. In that case no fragment is attached, and
        // StartEventListener tries again when a StartEvent arrives.
        if (idjxWidget != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.draw_content, idjxWidget.getFragment()).commit();
        }
    }

    /**
     * 1-based episode numbers at which the player should insert a draw-ad page; it is empty when
     * the config gives no draw ad.
     */
    private List<Integer> drawAdPositions = new ArrayList<>();

    /**
     * Builds positions first, first+interval, and so on, while they stay below the drama's total.
     * For example, first 3, interval 5 and total 20 give 3, 8, 13 and 18, and 23 stops the loop.
     * The list is not cleared first, so the method relies on being called once.
     */
    private void collectDrawAdPositions() {
        CommonConfigBean.DramaDetailDrawAd drawAd = ModelRegistry.getCommonConfigModel().getConfig().getDramaDetailDrawAd();
        // Nothing is added when the config lacks the entry, the first position is at or past the
        // total, or the interval is zero or negative; the last check also keeps the loop from
        // never ending.
        if (drawAd == null || drawAd.getFirstPosition() >= params.drama.total || drawAd.getIntervalCount() <= 0) {
            return;
        }
        drawAdPositions.add(drawAd.getFirstPosition());
        int pos = drawAd.getFirstPosition();
        int intervalCount = drawAd.getIntervalCount();
        while (true) {
            pos += intervalCount;
            if (pos >= params.drama.total) {
                break;
            }
            drawAdPositions.add(pos);
            // Reads the interval again on each pass, so the step always equals the configured
            // interval.
            intervalCount = drawAd.getIntervalCount();
        }
    }

    /**
     * Skipped in examine mode. The width is the screen width minus 5 dp on each side and the
     * height is a quarter of that. For example, 1080 px at density 3 gives 1050 by 262 after
     * integer division.
     */
    private void loadBannerAd() {
        if (ModelRegistry.getCommonConfig().isExamineMode()) {
            return;
        }
        int w = DisplayUtil.getScreenWidth(this) - DisplayUtil.dp2px(this, 5) * 2;
        int h = w / 4;
        binding.adParent.loadBanner(w, h, "F1074", ModelRegistry.getCommonConfigModel().getConfig().getDetailBannerSlideIntervalTime());
    }

    /**
     * Set only by the preload callback and cleared once bindHolder consumes it.
     */
    private boolean preLoadDrawAdSuccess = false;

    /**
     * Preloads when the episode after the current one is a draw position, or when force is set.
     * For example, with current index 7 and 8 in the list, the ad is preloaded while episode 7
     * plays. The only call in this class passes force as false.
     */
    private void preLoadDrawAd(boolean force) {
        DebugLogUtil.log(TAG, "preLoadDrawAdIfNeed..." + params.drama.index);
        boolean contains = false;
        for (Integer position : drawAdPositions) {
            if (params.drama.index + 1 == position) {
                contains = true;
                break;
            }
        }

        if (contains || force) {
            EventTracker.reportDrawAd("preLoad", params.drama.index, 0);
            DialogUtils.debugToast(this, "预加载draw广告" + params.drama.index);
            // Uses the same slot, width and draw_content height as showDrawAd in bindHolder. The
            // callback may arrive after bindHolder has already returned null for that page.
            DrawAdWrapper.preloadDrawAd(this, "detaildraw", "K1072", ScreenUtils.getWidth(getActivity()), binding.drawContent.getMeasuredHeight(), new Callback<Boolean>() {
                @Override
                public void call(Boolean result) {
                    DebugLogUtil.log(TAG, "preLoadDrawAdIfNeed..result:" + result);
                    DialogUtils.debugToast(DramaDetailActivity.this, "预加载draw广告完成" + (result ? "成功" : "失败"));
                    preLoadDrawAdSuccess = result;
                    EventTracker.reportDrawAd("preLoaded", params.drama.index, preLoadDrawAdSuccess ? 1 : 0);
                }
            });
        }
    }

    /**
     * Unlock ad type 1 pairs the ad activities with RewardUnlockHelper and type 2 with
     * InterstitialUnlockHelper; any other type registers nothing.
     */
    private void registerAdActivities() {
        int adType = ModelRegistry.getCommonConfigModel().getConfig().getDramaUnlockAdType();
        if (adType == 1) {
            ActivityLifecycleManager.getInstance().registerHelper(RewardUnlockHelper.class, adActivityNames);
        } else if (adType == 2) {
            ActivityLifecycleManager.getInstance().registerHelper(InterstitialUnlockHelper.class, adActivityNames);
        }
    }

    /**
     * Passes the drama, channel and plate as JSON extras that DramaDetailParams.fromIntent parses
     * back. CLEAR_TOP with NEW_TASK lets a non-activity context start the screen, and it reuses an
     * existing instance in the task instead of stacking another one above it.
     */
    public static void startWithIntent(Context context, ChannelBean channel, PlateBean plate, ShortPlay play, String from) {
        CommentHelper.setScene(from);
        Intent intent = new Intent(context, DramaDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("drama_data", JsonUtil.toJson(play));
        intent.putExtra("drama_channel", JsonUtil.toJson(channel));
        intent.putExtra("drama_plate", JsonUtil.toJson(plate));
        intent.putExtra("drama_from", from);
        context.startActivity(intent);
    }

    /**
     * Launch arguments parsed once in onCreate. drama is never null after fromIntent, and the
     * player, analytics and gallery all share that object.
     */
    private static class DramaDetailParams {
        private ChannelBean channel;
        private PlateBean plate;
        private ShortPlay drama;
        private String from;

        /**
         * Extras are read first, then a deep-link URI may override "from" and, when no drama extra
         * exists, supply the id and index. For example, a URI with id 42 and index 5 and no extras
         * gives drama 42 at episode 5; an unparsable index falls back to 1 and an unparsable id to
         * 0.
         */
        public static DramaDetailParams fromIntent(Intent intent) {
            final DramaDetailParams details = new DramaDetailParams();
            final Uri uri = intent.getData();
            details.drama = JsonUtil.fromJson(intent.getStringExtra("drama_data"), ShortPlay.class);
            details.channel = JsonUtil.fromJson(intent.getStringExtra("drama_channel"), ChannelBean.class);
            details.plate = JsonUtil.fromJson(intent.getStringExtra("drama_plate"), PlateBean.class);
            details.from = intent.getStringExtra("drama_from");

            if (uri != null) {
                // The URI's from parameter wins when present; otherwise the extra's value is kept.
                details.from = UriUtils.getQueryParameter(uri, "from", details.from);
                final String index = UriUtils.getQueryParameter(uri, "index", null);
                final String id = UriUtils.getQueryParameter(uri, "id", null);
                if (id != null && details.drama == null) {
                    final ShortPlay play = new ShortPlay();
                    details.drama = play;
                    play.setIndex(ListUtils.parseInt(index, 1));
                    play.setId(ListUtils.parseLong(id, 0L));
                }
            }

            // Falls back to an empty ShortPlay so later code can read fields without null checks
            // on the drama itself.
            if (details.drama == null) {
                details.drama = new ShortPlay();
            }

            return details;
        }

        public ShortPlay getPlay() {
            return drama;
        }
    }

    /**
     * Must run after galleryViewModel is created, which onCreate does just before calling it. Both
     * observers are bound to this activity's lifecycle.
     */
    private void observeViewModels() {
        galleryViewModel.getEpisodeIndexData().observe(this, this::setDramaIndex);
        galleryViewModel.getFavoriteData().observe(this, this::setPlayerLoading);
    }

    /**
     * Shown only while the activity is resumed, so an ad screen on top does not trigger it late,
     * and only while the stored reminder count is at most 10.
     */
    private void showLoadingToast() {
        if (!resumed) {
            return;
        }
        int showingTimes = SharedPrefs.getInt2("ad_reminder_view_showing_times", 0);
        if (showingTimes > 10) {
            return;
        }
        Toast.makeText(this, "剧集加载中,关闭广告继续观看", Toast.LENGTH_LONG).show();
    }

    /**
     * Set in onResume and cleared in onPause; it is read only by showLoadingToast.
     */
    private boolean resumed = false;

    // Interstitial ad when the unlock ad type is 2, otherwise a reward video ad
    private void showUnlockAd(@NonNull IDJXDramaUnlockListener.UnlockCallback unlockCallback, ShortPlay play) {
        // Each branch ends the unlock flow through onUnlockConfirmed on completion or
        // onUnlockFallback on error; the widget is waiting on unlockCallback until one of them
        // runs.
        if (ModelRegistry.getCommonConfigModel().getConfig().getDramaUnlockAdType() == CommonConfigBean.DRAMA_UNLOCK_AD_TYPE_INTERSTITIAL) {
            InterstitialAdWrapper.showInterstitialAd(getActivity(), true, "detail_unlock", "B1083", new InterstitialAdWrapper.InterstitialAdListenerAdapter() {
                @Override
                public void onADDismissed() {
                    super.onADDismissed();
                    if (DebugLogUtil.isDebug()) {
                        Toast.makeText(DramaDetailActivity.this.getActivity(), "插屏 onADDismissed", Toast.LENGTH_LONG).show();
                    }
                    DebugLogUtil.log(TAG, "unlockFlowStart...inner_onADDismissed");
                    // Both dismissal and closing confirm with rewarded true, so an interstitial
                    // counts as rewarded whether or not the user watched it through.
                    onUnlockConfirmed(unlockCallback, play, true);
                }

                @Override
                public void onADExposure(String ecpm) {
                    DebugLogUtil.log(TAG, "unlockFlowStart..inner...onADExposure");
                    if (DebugLogUtil.isDebug()) {
                        Toast.makeText(DramaDetailActivity.this.getActivity(), "插屏 onADExposure", Toast.LENGTH_LONG).show();
                    }
                    // Stores the interstitial's ecpm for showCustomAdReward and asks the user, at
                    // most through showLoadingToast's limits, to close the ad to continue.
                    rewardResult.ecpm = ecpm;
                    showLoadingToast();
                }

                @Override
                public void onAdClose() {
                    super.onAdClose();
                    DebugLogUtil.log(TAG, "unlockFlowStart...inner.onAdClose");
                    if (DebugLogUtil.isDebug()) {
                        Toast.makeText(DramaDetailActivity.this.getActivity(), "插屏 onAdClose", Toast.LENGTH_LONG).show();
                    }
                    onUnlockConfirmed(unlockCallback, play, true);
                }

                @Override
                public void onAdLoaded(AdBaseView adView) {
                    DebugLogUtil.log(TAG, "unlockFlowStart...inner..onAdLoaded");
                    if (DebugLogUtil.isDebug()) {
                        Toast.makeText(DramaDetailActivity.this.getActivity(), "插屏 onAdLoaded", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                    if (DebugLogUtil.isDebug()) {
                        Toast.makeText(DramaDetailActivity.this.getActivity(), "插屏 onError", Toast.LENGTH_LONG).show();
                    }
                    DebugLogUtil.log(TAG, "unlockFlowStart..inner...onError");
                    onUnlockFallback(unlockCallback, play);
                }
            });
        } else {
            // For reward video, only onResult passes the real rewarded flag into the unlock;
            // onRewarded just logs.
            RewardAdWrapper.showWithCallback("detail_unlock", this, true, "J1027", new RewardAdWrapper.RewardCallback() {
                @Override
                public void onResult(boolean rewarded) {
                    DebugLogUtil.logFormat(TAG, "onClosed rewardSuccess[%s]", rewarded);
                    if (DebugLogUtil.isDebug()) {
                        Toast.makeText(DramaDetailActivity.this.getActivity(), "激励 onClosed：" + rewarded, Toast.LENGTH_LONG).show();
                    }
                    // rewarded false still confirms, but with a single episode, as set in
                    // onUnlockConfirmed.
                    onUnlockConfirmed(unlockCallback, play, rewarded);
                }

                @Override
                public void onRewarded(boolean rewarded) {
                    DebugLogUtil.log(TAG, "onRewarded");
                    if (DebugLogUtil.isDebug()) {
                        Toast.makeText(DramaDetailActivity.this.getActivity(), "激励 onRewarded", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError(String msg) {
                    DebugLogUtil.logFormat(TAG, "onError %s", msg);
                    if (DebugLogUtil.isDebug()) {
                        Toast.makeText(DramaDetailActivity.this.getActivity(), "激励 onError", Toast.LENGTH_LONG).show();
                    }
                    onUnlockFallback(unlockCallback, play);
                }

                @Override
                public void onShowed(String ecpm) {
                    DebugLogUtil.logFormat(TAG, "onShowed ecpm:%s", ecpm);
                    if (DebugLogUtil.isDebug()) {
                        Toast.makeText(DramaDetailActivity.this.getActivity(), "激励 onShowed", Toast.LENGTH_LONG).show();
                    }
                    // The ecpm kept here is what showCustomAdReward passes to the widget's
                    // callback.onShow.
                    rewardResult.ecpm = ecpm;
                }
            });
        }
    }

    /**
     * Used when the ad fails to load or show. It unlocks one episode, records ecpm "0" and marks
     * the load error so playback continues without an ad.
     */
    private void onUnlockFallback(@NonNull IDJXDramaUnlockListener.UnlockCallback unlockCallback, ShortPlay play) {
        rewardResult.rewardSuccess = false;
        rewardResult.ecpm = "0";
        rewardResult.loadError = true;
        unlockCallback.onConfirm(new DJXDramaUnlockInfo(play.id, 1, DJXDramaUnlockMethod.METHOD_AD, false, null, false));
    }

    /**
     * Confirms the unlock to the widget: rewarded unlocks the configured unlock set (3 if the
     * config is missing), otherwise 1. A rewarded unlock also raises the static rewardAdCount;
     * with a threshold of 2, the second and every later rewarded unlock start the custom active
     * upload.
     */
    private void onUnlockConfirmed(@NonNull IDJXDramaUnlockListener.UnlockCallback unlockCallback, ShortPlay play, boolean rewarded) {
        // 回调给组件，播放短剧
        DebugLogUtil.log(TAG, "unLockAdShowedSuccess...." + play);
        rewardResult.rewardSuccess = rewarded;
        int finalFreeSet = 1;
        if (rewarded) {
            if (ModelRegistry.getCommonConfigModel().getConfig() == null) {
                finalFreeSet = 3;
            } else {
                finalFreeSet = ModelRegistry.getCommonConfigModel().getConfig().getUnlockSet();
            }
        }

        // onConfirm is called before the counting and reporting below, so the episode starts even
        // if those steps take time.
        unlockCallback.onConfirm(new DJXDramaUnlockInfo(play.id, finalFreeSet, DJXDramaUnlockMethod.METHOD_AD, false, null, false));
        if (rewarded) {
            rewardAdCount++;
            // Unlike the null check above, this reads the config directly; a threshold of 0 or
            // less turns the upload off.
            if (ModelRegistry.getCommonConfigModel().getConfig().getCustomActiveRewardAdCount() > 0 &&
                    rewardAdCount >= ModelRegistry.getCommonConfigModel().getConfig().getCustomActiveRewardAdCount()) {
                UploadActiveUtils.getInstance().startCustomActiveUpload("drama_detail");
            }
            EventTracker.reportUnlockAdSuccess(params.getPlay(), "rewardAd");
        }
    }

    /**
     * Mirrors registerAdActivities for the same unlock ad types but passes null as the helper
     * class, against the same activity names.
     */
    private void unregisterAdActivities() {
        int adType = ModelRegistry.getCommonConfigModel().getConfig().getDramaUnlockAdType();
        if (adType == 1) {
            ActivityLifecycleManager.getInstance().registerHelper(null, adActivityNames);
        } else if (adType == 2) {
            ActivityLifecycleManager.getInstance().registerHelper(null, adActivityNames);
        }
    }

    /**
     * Message codes for the main-thread handler; they only need to be distinct from each other.
     */
    private static final int HANDLER_MSG_HIDE_PANEL = 1000000;
    private static final int HANDLER_MSG_SCREEN_OFF_TIMEOUT = 1000003;

    /**
     * SCREEN_OFF_TIMEOUT is in milliseconds and defaults to 0 when unreadable. When it is under 11
     * minutes, the screen is kept on and the flag is cleared after the difference, so the screen
     * turns off about 11 minutes after the last interaction. For example, a 30-second timeout
     * gives a 630000 ms delay. Longer system timeouts are left alone.
     */
    private void keepScreenOn() {
        int screenOffTime = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
        DebugLogUtil.log(TAG, "screenOffTime.." + screenOffTime);
        if (screenOffTime < 11 * 60 * 1000) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            handler.removeMessages(HANDLER_MSG_SCREEN_OFF_TIMEOUT);
            // Removing the earlier message first means each user interaction restarts the
            // countdown instead of stacking several clears.
            handler.sendEmptyMessageDelayed(HANDLER_MSG_SCREEN_OFF_TIMEOUT, 11 * 60 * 1000 - screenOffTime);
        }
    }

    /**
     * Back closes the screen, and next opens the episode gallery dialog for the current drama;
     * episode and favorite choices made there come back through the observers in
     * observeViewModels.
     */
    private void initView() {
        binding.customView.bind(new DramaDetailCustomView.ActionListener() {
            @Override
            public void onPreviousClick() {
                finish();
            }

            @Override
            public void onNextClick() {
                // 切换到展示剧集页面
                galleryViewModel.setPlay(params.drama);
                // The drama is set on the shared view model before the dialog opens, so the
                // gallery fragment reads the right play.
                DramaGalleryFragment.showDialog(DramaDetailActivity.this);
            }
        }, params.drama);

        binding.getRoot().setTouchMoveListener(new ViewPagerForbideMove.DirectionListener() {
            @Override
            public void onDirectionChanged(int action) {
                // Only direction action 3 shows the panel and restarts its 5-second auto-hide.
                if (action == 3) {
                    binding.customView.showPanel();

                    handler.removeMessages(HANDLER_MSG_HIDE_PANEL);
                    handler.sendEmptyMessageDelayed(HANDLER_MSG_HIDE_PANEL, 5000);
                }
            }
        });
    }

    /**
     * Order matters here. The bus listener is registered before the widget so a StartEvent can
     * retry creation, and params are parsed before anything reads the drama. Draw positions are
     * filled before initWidget hands the list to the player, and the barrage controller and view
     * model are created only after the widget.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(getActivity()).statusBarColorInt(0).statusBarDarkFont(false).navigationBarColorInt(Color.BLACK).init();
        DebugLogUtil.log(TAG, "onCreate......" + hashCode());
        BusManager.getInstance().register(busEventListener);
        params = DramaDetailParams.fromIntent(getIntent());
        binding = ActivityDramaDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EventTracker.reportEnterPlay(params.from, params.channel, params.plate, params.drama);

        collectDrawAdPositions();
        initWidget();
        initView();
        // Hides the info panel 5 seconds after opening even if playback has not started yet.
        handler.sendEmptyMessageDelayed(HANDLER_MSG_HIDE_PANEL, 5000);

        loadBannerAd();

        // Created after initWidget, while the playback callbacks that call pauseBarrage and
        // resumeBarrage use this field.
        nativeAdController = new BarrageAdController(this, binding.adLayer);
        registerAdActivities();

        galleryViewModel = new ViewModelProvider(this).get(DramaGalleryViewModel.class);
        observeViewModels();
    }

    /**
     * Cancels pending handler messages, destroys the widget, releases the four ad slots this class
     * uses, stops the barrage's pending work and undoes the ad-activity registration.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLogUtil.log(TAG, "onDestroy......");
        handler.removeCallbacksAndMessages(null);
        if (idjxWidget != null) {
            idjxWidget.destroy();
        }
        BusManager.getInstance().unregister(busEventListener);
        List<String> adIds = new ArrayList<>();
        adIds.add("F1074");
        adIds.add("J1027");
        adIds.add("B1083");
        adIds.add("K1072");
        JJAdManager.getInstance().onDestroy(adIds);
        nativeAdController.cancelAddRunnable();

        unregisterAdActivities();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLogUtil.log(TAG, "onNewIntent");
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        DebugLogUtil.log(TAG, "onPause......");
        nativeAdController.pauseBarrage("ActivityLifecycle");
        MainActivity.shortPlay = params.drama;
        binding.adParent.pauseSlide();
    }

    /**
     * Resuming re-arms keep-screen-on and restarts the barrage; the banner slide restarts outside
     * examine mode only.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        nativeAdController.resumeBarrage("ActivityLifecycle");
        DebugLogUtil.log(TAG, "onResume......");
        keepScreenOn();
        if (!ModelRegistry.getCommonConfig().isExamineMode()) {
            binding.adParent.resumeSlide();
        }
    }

    /**
     * Every touch or key press restarts the 11-minute keep-screen-on window through keepScreenOn.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        keepScreenOn();
    }

    /**
     * Retries initWidget when a StartEvent arrives, but only once login info exists and no widget
     * has been created yet, so a second event does not build a second player.
     */
    private class StartEventListener implements BusEventListener {
        @Override
        public void onBusEvent(BusEvent busEvent) {
            if (busEvent instanceof StartEvent) {
                if (ModelRegistry.getLoginModel().getLoginInfo() != null && idjxWidget == null) {
                    initWidget();
                }
            }
        }
    }
}
