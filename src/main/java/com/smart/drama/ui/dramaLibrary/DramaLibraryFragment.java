/*
 * Hosts the drama library screen: a search box, a channel tab strip over a ViewPager of channel
 * cards, and a floating last-played panel that an upward fling turns into a small badge. Channels
 * and the last-played drama are loaded on the first resume only. On every resume either a
 * recommendation task is queued, or, when that returns false and CommentHelper.tryShowDialog also
 * returns false, an interstitial ad task is queued on the main activity's UI task queue. The ad
 * path is gated by config, by the resumed flag and by lastInterstitialTime, which drives the
 * first-show delay and the repeat interval. onPause removes the queued tasks and the delayed ad
 * message.
 */
package com.smart.drama.ui.dramaLibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import drama.toprecommend.TopRecommendHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.djx.DJXDramaLog;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.actmsg.MainActivityUIHelper;
import com.smart.drama.actmsg.PendingTask;
import com.smart.drama.ad.InterstitialAdWrapper;
import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.CommonConfigBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaLibLastPlayBinding;
import com.smart.drama.databinding.DramaLibLastPlayMinimizeBinding;
import com.smart.drama.databinding.FragmentDramaLibraryBinding;
import com.smart.drama.ttdjx.TtdjxDramaApi;
import com.smart.drama.ui.activity.BaseActivity;
import com.smart.drama.ui.activity.MainActivity;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;
import com.smart.drama.ui.fragment.BaseFragment;
import com.smart.drama.ui.search.SearchActivity;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.indicator.MagicIndicator;
import com.smart.system.indicator.buildins.commonnavigator.CommonNavigator;

import app.init.ActivityLifecycleManager;
import app.init.SharedPrefs;
import app.comment.CommentHelper;
import app.drama.data.ModelRegistry;
import app.stats.EventTracker;

import pager.ViewPagerHelper;
import dialog.DialogUtils;
import util.Callback;
import util.DensityUtil;
import util.JsonUtil;
import util.ListUtils;
import api.ApiError;
import callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class DramaLibraryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Message id for the delayed first interstitial. onPause removes it so that a pending delay
     * does not fire after the fragment has paused.
     */
    private static final int INTERVAL_AD_DELAY_TIME_MSG = 200001;

    private FragmentDramaLibraryBinding libraryBinding;
    private List<ChannelBean> channels = new ArrayList<>();
    /**
     * Rebuilt on each successful channel load and handed to pagerAdapter, so index i here matches
     * channel i and tab i.
     */
    private List<BaseCardView> channelCards = new ArrayList<>();

    /**
     * Package-visible so that ChannelIndicatorAdapter can read the count and the cards when
     * building the tab strip.
     */
    BaseViewPagerAdapter pagerAdapter;
    /**
     * Set on the first resume after loading starts, so channels and the last-played drama are
     * requested once per fragment instance. A failed channel load is retried only from the error
     * view.
     */
    private boolean dataLoaded = false;

    /**
     * 0 means no ad or recommendation has appeared since the view was created.
     * attemptLoadInterstitialAd then uses the first-show delay instead of the repeat interval.
     */
    private long lastInterstitialTime = 0L;//上一条插屏显示的时间
    /**
     * adShowing and adLoading make a second showHomeInterstitialAd call return early while a
     * request is loading or on screen. The dismiss, close and error callbacks clear both flags.
     */
    private boolean adShowing = false;
    private boolean adLoading = false;

    /**
     * Follows onResume and onPause. Queued tasks check it again because they can run after the
     * fragment has paused.
     */
    private boolean resumed = false;
    private boolean enabled = true;

    /**
     * Each binding is null when its panel is not attached. Both are package-visible so
     * HideLastPlayTask and HideMinimizedPlayTask can clear them when the fade animation ends.
     */
    DramaLibLastPlayBinding lastPlayBinding;
    DramaLibLastPlayMinimizeBinding minimizedPlayBinding;

    private TopRecommendHelper recommendManager = new TopRecommendHelper();

    /**
     * Bound to the main looper, so the delayed interstitial is started on the UI thread. The
     * config is read when the message fires, not when it was sent.
     */
    private android.os.Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            switch (message.what) {
                case INTERVAL_AD_DELAY_TIME_MSG: {
                    showHomeInterstitialAd(getActivity(), ModelRegistry.getCommonConfigModel().getConfig());
                    break;
                }
            }
        }
    };

    // ════════════════════════════════════════════
    //   Fragment 生命周期
    // ════════════════════════════════════════════

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the views, the pager adapter, the
        // indicator and the gesture detector are set up only once and the same root is returned
        // again.
        if (libraryBinding == null) {
            libraryBinding = FragmentDramaLibraryBinding.inflate(inflater, container, false);
            initViews(getContext());
        }

        // Reset whenever a view is returned, so the next ad check takes the first-show branch and
        // applies the first-show delay.
        lastInterstitialTime = 0L;
        return libraryBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes that arrive while the fragment is paused are not logged here, because
        // onResume and onPause log the enter and stay events for those cases.
        if (!resumed) return;
        if (isVisibleToUser) {
            TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.ENTER_CATEGORY, null);
        } else {
            TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.STAY_CATEGORY, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;

        DebugLogUtil.debug(tag, "onResume...." + getUserVisibleHint());

        if (getUserVisibleHint()) {
            TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.ENTER_CATEGORY, null);
        }

        // Runs on every resume, so a last-played panel or badge is removed once the same drama is
        // playing in MainActivity.
        hideLastPlayIfPlaying();

        // loadChannels comes first so that the error view shows its loading state at once. The
        // last-played request runs in parallel with it.
        if (!dataLoaded) {
            loadChannels();
            loadLastDrama();
            dataLoaded = true;
        }

        // Both attempts always run. The interstitial task is queued only when neither the
        // recommendation nor the CommentHelper dialog returned true.
        boolean recommendShown = tryShowRecommendation();

        boolean adSceneShown = isAdScenePermitted();

        scheduleHomeInterstitialAd(adSceneShown, recommendShown);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;

        TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.STAY_CATEGORY, null);
        // Drops the delayed first-show message. Together with removeTasks below, the ad and
        // recommend work started in onResume does not run while the fragment is paused.
        delayHandler.removeMessages(INTERVAL_AD_DELAY_TIME_MSG);

        recommendManager.dispose(getContext());

        // If nothing has appeared yet, the moment of leaving becomes the reference time. On return
        // the repeat interval then applies instead of the first-show delay.
        if (lastInterstitialTime == 0L)
            lastInterstitialTime = System.currentTimeMillis();

        MainActivityUIHelper.getInstance().removeTasks("showHomeInterstitialAd", "showRecommend");
    }

    // ════════════════════════════════════════════
    //   UI 初始化
    // ════════════════════════════════════════════

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(Context context) {
        ViewGroup.MarginLayoutParams boxLp = (ViewGroup.MarginLayoutParams) libraryBinding.searchBoxView.getLayoutParams();
        // Places the search box 5dp below the status bar height.
        boxLp.topMargin = DensityUtil.getStatusBarHeight(context) + DensityUtil.dp2px(context, 5);

        DrawableCreater.create(context)
                .setCornerRadiusDp(8)
                .setSolidColorRes(R.color.color_white_15)
                .applyTo(libraryBinding.searchBoxView);

        libraryBinding.searchBoxView.setOnClickListener(this);

        pagerAdapter = new BaseViewPagerAdapter();
        libraryBinding.viewPager.setAdapter(pagerAdapter);

        initIndicator(context, libraryBinding.viewPager);

        // An upward fling whose vertical travel exceeds 25dp, converted to pixels, minimizes the
        // last-played panel. For example, with e1.y=800 and e2.y=700, dy is 100 px and minimizes
        // when it is above the threshold. Returning false leaves the fling to the pager.
        int threshold = DensityUtil.dp2px(context, 25);
        libraryBinding.viewPager.setGestureDetector(new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dy = e1.getY() - e2.getY();
                if (dy > threshold) {// 向上
                    minimizeLastPlay(getContext());
                }
                DebugLogUtil.debug(tag, "viewPager...GestureDetector..");
                return false;
            }
        }));
    }

    private void initIndicator(Context context, @Nullable ViewPager viewPager) {
        MagicIndicator magicIndicator = libraryBinding.magicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new ChannelIndicatorAdapter(this, viewPager, magicIndicator));
        magicIndicator.setNavigator(commonNavigator);

        // With a pager, ViewPagerHelper links it to the indicator. Without one, the indicator is
        // set to the idle scroll state once, and ChannelTitleClickListener dispatches selections
        // itself.
        if (viewPager != null) {
            ViewPagerHelper.bind(magicIndicator, viewPager);
        } else {
            magicIndicator.dispatchPageScrollState(ViewPager.SCROLL_STATE_IDLE);
        }
    }

    // ════════════════════════════════════════════
    //   内部辅助方法
    // ════════════════════════════════════════════

    private boolean isAdScenePermitted() {
        // The cast requires the host activity to be a BaseActivity. A detached fragment yields
        // false, which lets the ad task be queued.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) return false;
        return new CommentHelper().tryShowDialog(activity, "dramaLibrary");
    }

    private void scheduleHomeInterstitialAd(boolean adSceneShown, boolean recommendShown) {
        // Either a recommendation request or a true result from CommentHelper skips the
        // interstitial for this resume.
        if (recommendShown) return;

        if (adSceneShown) return;

        addHomeInterstitialAdTask();
    }

    private boolean tryShowRecommendation() {
        // Runs on every attempt, before the pending check, so the registration happens even when
        // no recommendation is shown.
        fetchDramaDetailConfig();

        // Returning true hands this resume to the recommendation task. If that task later fails,
        // its callback queues the ad task instead.
        if (!recommendManager.isPending()) return false;

        // The preference counts as on when it was never stored.
        boolean isOn = SharedPrefs.getBoolean2("recommendation_is_on", true);
        if (!isOn) return false;

        loadRecommendation();
        DialogUtils.showToast(getContext(), "请求显示精品推荐内容");
        return true;
    }

    private void fetchDramaDetailConfig() {
        ActivityLifecycleManager.getInstance().registerHelper(null, DramaDetailActivity.adActivityNames);
    }

    /**
     * 在 MainActivity 的 UI 任务队列中添加首页插屏广告任务
     */
    private void addHomeInterstitialAdTask() {
        // In examine mode from the common config, no ad task is queued at all.
        CommonConfigBean config = ModelRegistry.getCommonConfigModel().getConfig();
        boolean isExamineMode = config.isExamineMode();

        Object[] logArgs = {resumed, isExamineMode};
        DebugLogUtil.d(tag, "addHomeInterstitialAdPendingTask resume[%s], isExamineMode[%s]", logArgs);
        if (isExamineMode) return;

        // Queued only while resumed. The task may run later, so call() checks resumed again.
        // finish() runs whether or not the ad was attempted.
        if (resumed) {
            // The task name must match the one passed to removeTasks in onPause, so the task is
            // dropped when the fragment pauses before it runs.
            MainActivityUIHelper.getInstance().addUITask(new PendingTask<MainActivity>("showHomeInterstitialAd", true, 4, new Class[]{MainActivity.class}) {
                @Override
                protected void call(@NonNull MainActivity activity) {
                    if (resumed) {
                        attemptLoadInterstitialAd(DramaLibraryFragment.this.getActivity());
                    }
                    finish();
                }
            });
        }
    }

    private void loadRecommendation() {
        // Uses the same queue as the ad task and is removed by name in onPause. When the activity
        // is gone, finish() is called at once.
        MainActivityUIHelper.getInstance().addUITask(new PendingTask<MainActivity>("showRecommend", true, 6, new Class[]{MainActivity.class}) {
            @Override
            protected void call(@NonNull MainActivity activity) {
                if (ListUtils.isActivityAlive(DramaLibraryFragment.this.getActivity())) {
                    recommendManager.show(DramaLibraryFragment.this.getActivity(), new TopRecommendHelper.RecommendCallback() {
                        @Override public void onResult(boolean success) {
                            if (DramaLibraryFragment.this.getContext() == null) return;

                            // On failure the interstitial is queued as a fallback. On success the
                            // recommendation counts as the first popup, so later ads wait for the
                            // repeat interval.
                            if (!success) {
                                DialogUtils.showToast(DramaLibraryFragment.this.getContext(), "没有精品推荐内容可显示");
                                addHomeInterstitialAdTask();
                            } else if (lastInterstitialTime == 0L) {
                                lastInterstitialTime = System.currentTimeMillis();
                            }
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });
    }

    private void loadLastDrama() {
        // The stored drama only supplies an id, which is requested again. Only the fresh server
        // result is shown, and if parsing yields null nothing is requested.
        String lastJson = SharedPrefs.getString2("last_play_drama", null);
        ShortPlay lastPlay = JsonUtil.fromJson(lastJson, ShortPlay.class);
        DebugLogUtil.d(tag, "loadLastDrama %s, %s", lastJson, lastPlay);
        if (lastPlay == null) return;

        TtdjxDramaApi.requestDrama2("park", ListUtils.toList(new Long[]{lastPlay.getId()}), 10, new DataCallback<List<ShortPlay>>() {
            @Override public void onSuccess(List<ShortPlay> data) {
                // The first item of the response is used. A null item or a finished activity
                // leaves the panel unshown, and errors are ignored.
                ShortPlay drama = ListUtils.getItem(data, 0);
                if (drama != null && ListUtils.isActivityAlive(DramaLibraryFragment.this.getActivity())) {
                    showLastPlay(DramaLibraryFragment.this.getActivity(), drama);
                }
            }

            @Override public void onError(ApiError error) {
                // do nothing
            }
        });
    }

    private BaseCardView createChannelCard(Context context, ChannelBean channel) {
        return new DramaChannelCardView(context, channel);
    }

    /**
     * 加载频道列表。
     */
    private void loadChannels() {
        // The loading state is shown first. The callback then either fills the pager or replaces
        // it with an error view whose retry calls this method again.
        libraryBinding.errorView.showLoading();

        ModelRegistry.getChannelsModel().fetchChannels(true, new Callback<List<ChannelBean>>() {
            @Override
            public void call(List<ChannelBean> model) {
                // A null or empty list counts as failure. On success, channels, cards and the
                // pager are rebuilt in that order, and the navigator is notified after setCards so
                // getCount and getTitleView see the new cards.
                if (!ListUtils.isEmpty(model)) {
                    // 处理频道列表
                    ListUtils.replaceAll(channels, model);
                    channelCards.clear();
                    for (int i = 0; i < model.size(); i++) {
                        ChannelBean channel = model.get(i);
                        BaseCardView card = createChannelCard(DramaLibraryFragment.this.getContext(), channel);
                        channelCards.add(card);
                    }
                    pagerAdapter.setCards(channelCards);
                    libraryBinding.magicIndicator.getNavigator().notifyDataSetChanged();

                    // 隐藏错误提示
                    libraryBinding.errorView.hide();

                } else {
                    libraryBinding.errorView.showError("加载失败，点击重试", R.drawable.ic_loadfailed, this::retry);
                }
            }

            private void retry(View view) {
                loadChannels();
            }
        });
    }

    private boolean showHomeInterstitialAd(Activity context, CommonConfigBean config) {
        DebugLogUtil.debug(tag, "showHomeInterstitialAd intervalAdShowing=" + adShowing + "intervalAdLoading=" + adLoading);
        // A call made while a request is loading or showing returns true without requesting
        // anything.
        if (adShowing || adLoading) {
            DebugLogUtil.debug(tag, "showHomeInterstitialAd...intervalAdShowing or intervalAdLoading");
            return true;
        }

        // adLoading is set before the request, so a repeat call during loading returns early.
        adLoading = true;
        String homeInterAdID = "";

        DebugLogUtil.debug(tag, "showHomeInterstitialAd adId=" + homeInterAdID);
        // Id and type come from the config. Exposure marks the ad as showing and stamps the time.
        // Dismiss and close clear both flags, release the ad through JJAdManager and stamp the
        // time. An error clears the flags and stamps the time only if none was set.
        InterstitialAdWrapper.show(context, "home_inter_ad",
                config.getDramaInterstitialAd().getHomeInterAdID(),
                config.getDramaInterstitialAd().getHomeInterAdType(), new InterstitialAdWrapper.InterstitialAdListenerAdapter() {
                    @Override
                    public void onAdLoaded(AdBaseView adBaseView) {
                        DebugLogUtil.debug(tag, "showHomeInterstitialAd.onAdLoaded");
                        adLoading = false;
                    }

                    @Override
                    public void onADDismissed() {
                        super.onADDismissed();
                        DebugLogUtil.debug(tag, "showHomeInterstitialAd.onADDismissed");
                        adShowing = false;
                        adLoading = false;
                        List<String> list = new ArrayList<>();
                        list.add(config.getDramaInterstitialAd().getHomeInterAdID());
                        JJAdManager.getInstance().onDestroy(list);
                        lastInterstitialTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdClose() {
                        super.onAdClose();
                        DebugLogUtil.debug(tag, "showHomeInterstitialAd.onAdClose");
                        adShowing = false;
                        adLoading = false;
                        List<String> list = new ArrayList<>();
                        list.add(config.getDramaInterstitialAd().getHomeInterAdID());
                        JJAdManager.getInstance().onDestroy(list);
                        lastInterstitialTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        DialogUtils.showToast(context, "不展示广告：广告加载失败");
                        DebugLogUtil.debug(tag, "showHomeInterstitialAd.onError");
                        adShowing = false;
                        adLoading = false;
                        if (lastInterstitialTime == 0L) {
                            lastInterstitialTime = System.currentTimeMillis();
                        }
                    }

                    @Override
                    public void onADExposure(String s) {
                        DebugLogUtil.debug(tag, "showHomeInterstitialAd.onADExposure");
                        adShowing = true;
                        adLoading = false;
                        lastInterstitialTime = System.currentTimeMillis();
                    }
                });
        return true;
    }

    public void attemptLoadInterstitialAd(Activity context) {
        CommonConfigBean config = ModelRegistry.getCommonConfigModel().getConfig();
        CommonConfigBean.DramaInterstitialAd interstitialAd = config.getDramaInterstitialAd();
        DebugLogUtil.d(tag, "attemptLoadInterstitialAd %s ", interstitialAd);
        // Without ad config nothing is scheduled, and an empty ad id further down also stops
        // before any scheduling.
        if (interstitialAd == null) return;

        long firstShowInterval = interstitialAd.getHomeInterAdFirstShowTime(); // 首次间隔
        long showHomeAdInterval = interstitialAd.getHomeInterAdShowInterval(); // 非首次显示间隔
        long localNowMillTime = System.currentTimeMillis();
        DebugLogUtil.debug(tag, "showHomeInterstitialAd connfi" + config.getDramaInterstitialAd());
        DebugLogUtil.d(tag, "showHomeInterstitialAd firstShowInterval[%d], showHomeAdInterval[%d] , lastShowInterAdTime[%d]", firstShowInterval, showHomeAdInterval, lastInterstitialTime);
        //当前时间和上次出现插屏时间计算时间间隔
        long difference = Math.abs(lastInterstitialTime - localNowMillTime);
        if (TextUtils.isEmpty(interstitialAd.getHomeInterAdID())) return;

        // Intervals are in milliseconds. First show: with firstShowInterval 3000, the handler
        // shows the ad 3000 ms later, and with 0 or less it shows at once. Repeat: a last time
        // 60000 ms ago with an interval of 30000 gives 60000 > 30000, so the ad shows. A negative
        // repeat interval never shows.
        if (lastInterstitialTime == 0L) { // 第一次
            if (firstShowInterval > 0) {
                DialogUtils.showToast(getContext(), "延迟请求插屏广告");
                delayHandler.sendEmptyMessageDelayed(INTERVAL_AD_DELAY_TIME_MSG, firstShowInterval);
            } else {
                showHomeInterstitialAd(context, config);
            }

        } else {// 超过显示间隔后再显示插屏广告
            if (showHomeAdInterval >= 0 && difference > showHomeAdInterval) {
                showHomeInterstitialAd(context, config);
            } else {
                DialogUtils.showToast(getContext(), "不满足显示插屏广告条件");
            }
        }
    }

    public void refreshCurrentCard() {
        // Does nothing before channels have loaded. Otherwise only the card under the current page
        // is reloaded.
        if (pagerAdapter.getCount() > 0) {
            int curItem = libraryBinding.viewPager.getCurrentItem();
            BaseViewPagerAdapter.PagerItem pagerItem = pagerAdapter.getCard(curItem);
            if (pagerItem != null) {
                pagerItem.reload();
            }
        }
    }

    public void scrollToFirstChannel() {
        if (pagerAdapter.getCount() > 0) {
            libraryBinding.viewPager.setCurrentItem(0);
        }
    }

    /**
     * Opens the detail screen from the full panel and detaches the panel at once, without the
     * close animation.
     */
    private void onLastPlayClick(ShortPlay lastPlay, DramaLibLastPlayBinding lastPlayBinding, View view) {
        EventTracker.reportDramaContinuePlayClick("bottomFloat", lastPlay);
        DramaDetailActivity.start(getActivity(), lastPlay, "continuePlay");
        ListUtils.removeFromParent(lastPlayBinding.getRoot());
        this.lastPlayBinding = null;
    }

    private void onLastPlayClose(Context context, DramaLibLastPlayBinding lastPlayBinding, View view) {
        // Slides the panel down 107dp while fading it over 200 ms. HideLastPlayTask detaches it
        // only when the animation ends, so the binding stays set during the fade.
        float tranY = DensityUtil.dp2px(context, 107);
        lastPlayBinding.getRoot().animate().translationY(tranY).alpha(0f).setDuration(200).withEndAction(new HideLastPlayTask(this, lastPlayBinding)).start();
    }

    /**
     * Fades the badge over 200 ms, after which HideMinimizedPlayTask detaches it and clears the
     * field.
     */
    private void onMinimizedPlayClose(View view) {
        minimizedPlayBinding.getRoot().animate().alpha(0f).setDuration(200).withEndAction(new HideMinimizedPlayTask(this)).start();
    }

    /**
     * Opens the detail screen from the badge and detaches the badge immediately.
     */
    private void onMinimizedPlayClick(ShortPlay lastPlay, View view) {
        EventTracker.reportDramaContinuePlayClick("skyEyes", lastPlay);
        DramaDetailActivity.start(getActivity(), lastPlay, "continuePlay");
        ListUtils.removeFromParent(minimizedPlayBinding.getRoot());
        minimizedPlayBinding = null;
    }

    /**
     * Each exposure event is reported at most once per fragment instance for each panel type.
     */
    boolean firstBottomFloatReport = true;
    boolean firstSkyEyesReport = true;
    /**
     * The drama shown in the full panel, kept so each resume can compare it with
     * MainActivity.shortPlay.
     */
    ShortPlay lastPlay = null;

    private void hideLastPlayIfPlaying() {
        ShortPlay playing = MainActivity.shortPlay;
        // Both panel forms are removed when the drama now playing has the same id. lastPlay stays
        // set, so the check repeats on later resumes.
        if (playing != null && lastPlay != null && playing.id.equals(lastPlay.id)) {
            if (minimizedPlayBinding != null) {
                ListUtils.removeFromParent(minimizedPlayBinding.getRoot());
                minimizedPlayBinding = null;
            }

            if (lastPlayBinding != null) {
                ListUtils.removeFromParent(lastPlayBinding.getRoot());
                lastPlayBinding = null;
            }
        }
    }

    private void showLastPlay(Context context, ShortPlay lastPlay) {
        this.lastPlay = lastPlay;
        // Inflating with attach set to true adds the panel to the root at once. Every hide path
        // detaches it with removeFromParent.
        DramaLibLastPlayBinding lastPlayBinding = DramaLibLastPlayBinding.inflate(getLayoutInflater(), libraryBinding.getRoot(), true);
        this.lastPlayBinding = lastPlayBinding;

        DrawableCreater.create(context).setCornerRadiiDp(new int[]{13, 13, 13, 13, 0, 0, 0, 0})
                .setSolidColor(0xff353535).applyTo(lastPlayBinding.getRoot());

        DrawableCreater.create(context).setCornerRadiusPx(Integer.MAX_VALUE)
                .setColors(new int[]{0xff09dc4f, 0xffc4d80f})
                .setOrientation(GradientDrawable.Orientation.BR_TL)
                .applyTo(lastPlayBinding.continueButton);

        Glide.with(context).load(lastPlay.getCoverImage()).apply(new RequestOptions()
                .placeholder(R.drawable.drama_cover_default)
                .error(R.drawable.drama_cover_default)
                .fallback(R.drawable.drama_cover_default)
        ).into(lastPlayBinding.coverImage);

        lastPlayBinding.nameText.setText(lastPlay.getTitle());
        lastPlayBinding.progressText.setText(context.getString(R.string.history_play_watching_progress, lastPlay.getIndex(), lastPlay.getTotal()));

        // The drama is stored on the view so that minimizeLastPlay can read it back from the tag
        // when it turns the panel into the badge.
        lastPlayBinding.getRoot().setTag(lastPlay);
        lastPlayBinding.continueButton.setOnClickListener(view -> onLastPlayClick(lastPlay, lastPlayBinding, view));
        lastPlayBinding.closeButton.setOnClickListener(view -> onLastPlayClose(context, lastPlayBinding, view));

        if (firstBottomFloatReport) {
            EventTracker.reportDramaExpContinuePlay("bottomFloat", lastPlay);
            firstBottomFloatReport = false;
        }
    }

    private void minimizeLastPlay(Context context) {
        DebugLogUtil.d(tag, "toggleLastDramaPanelMinimizeIfNeed %s", lastPlayBinding);
        if (lastPlayBinding == null) return;

        // After the first minimize, flings are no longer watched. The detector is not restored
        // here.
        libraryBinding.viewPager.setGestureDetector(null);

        View lastPlayView = lastPlayBinding.getRoot();
        ShortPlay play = (ShortPlay) lastPlayView.getTag();
        ListUtils.removeFromParent(lastPlayView);
        lastPlayBinding = null;

        minimizedPlayBinding = DramaLibLastPlayMinimizeBinding.inflate(getLayoutInflater(), libraryBinding.getRoot(), true);
        DrawableCreater.create(context)
                .setCornerRadiusPx(Integer.MAX_VALUE)
                .setOrientation(GradientDrawable.Orientation.BR_TL)
                .setColors(new int[]{0xff09dc4f, 0xffc4d80f})
                .applyTo(minimizedPlayBinding.continueButton);

        Glide.with(context)
                .load(play.getCoverImage()).apply(new RequestOptions()
                        .placeholder(R.drawable.drama_cover_default)
                        .error(R.drawable.drama_cover_default)
                        .fallback(R.drawable.drama_cover_default)
                ).into(minimizedPlayBinding.coverImage);

        minimizedPlayBinding.closeButton.setOnClickListener(v -> onMinimizedPlayClose(v));
        minimizedPlayBinding.getRoot().setOnClickListener(v -> onMinimizedPlayClick(play, v));

        if (firstSkyEyesReport) {
            EventTracker.reportDramaExpContinuePlay("skyEyes", play);
            firstSkyEyesReport = false;
        }
    }

    @Override
    public void onClick(View view) {
        Activity context = getActivity();
        // Only the search box is registered with this listener. The activity check covers a
        // detached fragment.
        if (view == libraryBinding.searchBoxView && context != null) {
            Intent intent = new Intent(context, SearchActivity.class);
            context.startActivity(intent);
            EventTracker.reportSearchClick("park");
        }
    }
}
