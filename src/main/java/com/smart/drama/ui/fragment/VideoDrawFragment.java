/*
 * Shows a full-screen short-video feed from the DP SDK once the SDK's start-up finishes.
 * onViewCreated registers a StartTask with DPSdkManager; a successful result creates the draw
 * widget and places its fragment into drawContent, while a failure shows a retry view. While
 * videos play, the window is kept on for a bounded time through a main-thread handler message that
 * clears the keep-screen-on flag. Playback and ad callbacks report to EventTracker, and a static
 * completion counter triggers an activity upload once it reaches a configured limit.
 */
package com.smart.drama.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.databinding.FragmentVideoDrawBinding;

import app.stats.EventTracker;
import app.stats.UploadActiveUtils;

import java.util.Map;

import app.drama.data.ModelRegistry;

import app.drama.bridge.DPSdkManager;
import app.drama.bridge.StartTask;

/**
 * 沉浸式视频播放
 */
public class VideoDrawFragment extends BaseFragment {
    /**
     * Kept across view recreation; onCreateView inflates only while it is still null.
     */
    private FragmentVideoDrawBinding binding;

    @Nullable
    private IDPWidget dpWidget = null;
    @Nullable
    private StartTask drawListener = null;

    /**
     * Static, so completions from every instance add up for as long as the process lives.
     */
    private static int videoCompletedCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = FragmentVideoDrawBinding.inflate(inflater, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDrawWidgetIfStartSuccess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the start listener so DPSdkManager no longer holds this fragment's task once
        // it is destroyed.
        DPSdkManager.getInstance().removeTask(drawListener);
        if (dpWidget != null) {
            dpWidget.destroy();
        }
        // Drops any queued timeout so the handler does not call getActivity() after the fragment
        // is gone.
        screenOffHandler.removeMessages(HANDLER_MSG_SCREEN_OFF_TIMEOUT);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends keep-on at once instead of waiting for the timeout.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        keepScreenOnForTimeout();
    }

    private void initDrawWidgetIfStartSuccess() {
        drawListener = new StartTask() {
            @Override
            public void onStart() {
                DebugLogUtil.debug(tag, "initDrawWidgetIfStartSuccess.onStart");
                // The loading view shows until onResult hides it or replaces it with the error
                // view.
                binding.errorView.showLoading();
            }

            @Override
            public void onResult(boolean success) {
                DebugLogUtil.debugFormat(tag, "initDrawWidgetIfStartSuccess.onResult success[%s]", success);
                if (success) {
                    initDrawWidget();
                    binding.errorView.hide();
                } else {
                    binding.errorView.showError("加载失败，点击重试", R.drawable.ic_loadfailed, this::onRetryClick);
                }
            }

            private void onRetryClick(View view) {
                // Retry registers a fresh StartTask, which replaces drawListener.
                initDrawWidgetIfStartSuccess();
            }
        };
        DPSdkManager.getInstance().addTask(drawListener);
    }

    /**
     * Message code for the timeout; it is the only value the handler acts on.
     */
    private static final int HANDLER_MSG_SCREEN_OFF_TIMEOUT = 1005;
    /**
     * Bound to the main looper, so window flags are changed on the UI thread.
     */
    private Handler screenOffHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_MSG_SCREEN_OFF_TIMEOUT:
                    DebugLogUtil.debug(tag, "HANDLER_MSG_SCREEN_OFF_TIMEOUT");
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
            }
        }
    };

    private void keepScreenOnForTimeout() {
        // The system screen-off timeout in milliseconds, or 0 if the setting is missing.
        int screenOffTime = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
        DebugLogUtil.debug(tag, "screenOffTime.." + screenOffTime);
        // Only shorter system timeouts are extended; at 660000 ms or more the window flag is left
        // untouched.
        if (screenOffTime < 660000) {
            // 保持常亮，到时后由 handler 清除
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            screenOffHandler.removeMessages(HANDLER_MSG_SCREEN_OFF_TIMEOUT);
            // The delay tops the system timeout up to 660000 ms. For example, with a 30000 ms
            // timeout the flag clears after 630000 ms, and the screen then dims after its own
            // 30000 ms. The earlier message is removed first, so only the latest call's countdown
            // counts.
            screenOffHandler.sendEmptyMessageDelayed(HANDLER_MSG_SCREEN_OFF_TIMEOUT, (660000 - screenOffTime));
        }
    }

    private void initDrawWidget() {
        DebugLogUtil.debug(tag, "initDrawWidget");
        // The content type, channel type and margin values are passed to the SDK as given.
        dpWidget = DPSdkManager.getInstance().createDrawWidget(DPWidgetDrawParams.obtain()
                .drawContentType(1)
                .drawChannelType(1)
                .hideClose(true, null)
                .enableRefresh(true) //设置支持下拉刷新
                .hideChannelName(true)
                .hideFollow(true)  //设置隐藏关注
                .titleTopMargin(50) //设置标题距离顶部间距
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPRefreshFinish() {

                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        super.onDPVideoCompletion(map);
                        DebugLogUtil.debugFormat(tag, "onDPVideoCompletion %s", map);
                        EventTracker.reportVideoPlayCompletion("drawVideo");
                        videoCompletedCount += 1;
                        int limitVideoCount = ModelRegistry.getCommonConfigModel().getConfigInfo().getCustomActiveVideoCount();
                        // A limit of 0 or less disables the upload. Otherwise it starts on the
                        // completion that reaches the limit and on each one after it; with a limit
                        // of 3, for example, on the third, the fourth and so on.
                        if (limitVideoCount > 0 && videoCompletedCount >= limitVideoCount) {
                            UploadActiveUtils.getInstance().startCustomActiveUpload("draw_video");
                        }
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        super.onDPVideoContinue(map);
                        // Continuing or starting playback restarts the keep-on countdown, while
                        // pausing clears the flag at once.
                        keepScreenOnForTimeout();
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        super.onDPVideoOver(map);
                        DebugLogUtil.debugFormat(tag, "onDPVideoOver %s", map);
                        EventTracker.reportVideoPlayOver("drawVideo");
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        super.onDPVideoPause(map);
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        super.onDPVideoPlay(map);
                        DebugLogUtil.debugFormat(tag, "onDPVideoPlay %s", map);
                        EventTracker.reportVideoPlayStart("drawVideo");
                        keepScreenOnForTimeout();
                    }
                })
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        super.onDPAdRequest(map);
                        DebugLogUtil.debugFormat(tag, "onDPAdRequest %s", map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        super.onDPAdRequestSuccess(map);
                        DebugLogUtil.debugFormat(tag, "onDPAdRequestSuccess %s", map);
                    }

                    @Override
                    public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                        super.onDPAdRequestFail(i, s, map);
                        DebugLogUtil.debugFormat(tag, "onDPAdRequestFail %s", map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        super.onDPAdShow(map);
                        DebugLogUtil.debugFormat(tag, "onDPAdShow %s", map);
                        EventTracker.reportVideoAdShow("drawVideo");
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        super.onDPAdClicked(map);
                        DebugLogUtil.debugFormat(tag, "onDPAdClicked %s", map);
                        EventTracker.reportVideoAdClick("drawVideo");
                    }


                })
        );
        DebugLogUtil.debugFormat(tag, "initDrawWidget mDpWidget:%s", dpWidget);
        if (dpWidget != null) {
            // commitNowAllowingStateLoss runs the replace synchronously, so the child fragment is
            // attached before its hint is set below, and it does not throw if state has already
            // been saved.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(binding.drawContent.getId(), dpWidget.getFragment())
                    .commitNowAllowingStateLoss();
            // 子 Fragment 的可见性与当前 Fragment 保持一致
            dpWidget.getFragment().setUserVisibleHint(getUserVisibleHint());
        }

    }


}
