/*
 * Home tab that hosts the short-drama feed widget built by DjxHolder. The first onResume registers
 * a bus listener and builds the widget, placing its fragment in draw_content; a StartEvent with
 * login info present also calls initWidget, whose null check builds the widget only once. Each
 * feed item gets a DramaDrawCutomView bound to the play taken from the widget's extra map. Play
 * and continue events keep the screen on for a bounded window, while pause events and onPause
 * clear the flag. A finished episode opens the detail screen at the next index, and onDestroy
 * unregisters, destroys the widget and drops the pending message.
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

import com.bytedance.sdk.djx.IDJXWidget;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.FragmentHomeDrawBinding;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;

import java.util.Map;

import bus.BusEvent;
import bus.BusEventListener;
import bus.BusManager;

import app.drama.data.ModelRegistry;
import app.drama.bridge.DjxHolder;
import app.drama.bridge.DrawListenerWrapper;
import app.drama.bridge.StartEvent;
import app.stats.EventTracker;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment {
    private FragmentHomeDrawBinding binding;

    private IDJXWidget widget = null;
    /**
     * Set on the first onResume and cleared in onDestroy, so registration and widget creation
     * happen once per fragment lifetime.
     */
    private boolean registered = false;
    /**
     * Runs on the main looper, so clearing the window flag after the delay happens on the UI
     * thread.
     */
    private Handler screenHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1004) {
                DebugLogUtil.debug("HomeFragment", "HANDLER_MSG_SCREEN_OFF_TIMEOUT");
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    };

    private void initWidget() {
        // The null check lets onResume and the StartEvent path both call this safely; a null
        // context means the fragment is not attached yet.
        if (widget == null && getContext() != null) {
            widget = DjxHolder.createDrawWidget(new DrawListenerWrapper.DrawEventCallback(){

                @Override
                public View createCustomView2(@NonNull ViewGroup container, @Nullable Map<String, Object> extra) {
                    DramaDrawCutomView view = new DramaDrawCutomView(container.getContext());
                    // Without extra data the view is returned unbound, and no exposure is
                    // reported.
                    if (extra != null) {
                        ShortPlay play = ShortPlay.convertShortFromMap(extra);
                        view.bind(play);

                        EventTracker.reportDramaExpDraw(play);
                    }
                    return view;
                }

                @Override
                public void onPageChange(ShortPlay play) {
                    super.onPageChange(play);
                    DebugLogUtil.debug("HomeFragment", "homeFragment....onDJXPageChange");
                }

                @Override
                public void onVideoContinue(ShortPlay play) {
                    super.onVideoContinue(play);
                    DebugLogUtil.debug("HomeFragment", "homeFragment....onDJXVideoContinue");
                    HomeFragment.this.keepScreenOn();
                }

                @Override
                public void onVideoPlay(ShortPlay play) {
                    super.onVideoPlay(play);
                    HomeFragment.this.keepScreenOn();
                    DebugLogUtil.debug("HomeFragment", "homeFragment....onDJXVideoPlay");
                }

                @Override
                public void onVideoCompletion(ShortPlay play) {
                    super.onVideoCompletion(play);
                    // 处理剧集自动跳转详情的逻辑
                    if (play != null) {
                        // The index is raised on the play itself and not restored, so index 5
                        // opens episode 6 and the event reports 6.
                        play.index += 1;
                        EventTracker.reportDramaDrawClick("autoEnter", play);
                        DramaDetailActivity.start(HomeFragment.this.getContext(), play, "draw");
                    }
                }

                @Override
                public void onVideoPause(ShortPlay play) {
                    super.onVideoPause(play);
                    DebugLogUtil.debug("HomeFragment", "homeFragment....onDJXVideoPause");
                    // Clears the flag at once but leaves any pending message 1004 in place.
                    HomeFragment.this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });

            if (widget != null) {
                DebugLogUtil.debug("HomeFragment", "initView....");
                // commitNowAllowingStateLoss runs the replace synchronously and does not throw if
                // the activity's state was already saved.
                getChildFragmentManager().beginTransaction().replace(R.id.draw_content, widget.getFragment()).commitNowAllowingStateLoss();
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeDrawBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Subscribe
    @Override
    public void onDestroy() {
        super.onDestroy();
        registered = false;
        // The same listener instance that was registered is removed, which is why busListener is a
        // field.
        BusManager.getInstance().unregister(busListener);

        if (widget != null) {
            widget.destroy();
            widget = null;
        }
        // Drops a pending clear, so the handler no longer posts to the window after destruction.
        screenHandler.removeMessages(1004);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Subscribe
    @Override
    public void onResume() {
        super.onResume();

        // Only the first resume registers and builds; later resumes just renew the keep-screen-on
        // window.
        if (!registered) {
            BusManager.getInstance().register(busListener);
            initWidget();
        }
        keepScreenOn();
        registered = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The error page is hidden on view creation; the StartEvent path applies the same
        // visibility again.
        binding.errorPage.setVisibility(View.GONE);
        binding.drawContent.setVisibility(View.VISIBLE);
    }

    /////// ----------- 私有方法/对象 ----------- ///////
    /**
     * 通过 handler 调度的方式让屏幕常亮
     */
    private void keepScreenOn() {
        // If the setting is missing, the default 0 keeps the screen on for the full 11 minutes.
        int screenOffTime = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
        DebugLogUtil.debug("HomeFragment", "screenOffTime.." + screenOffTime);
        // Only timeouts under 11 minutes (660000 ms) are extended. With a 30000 ms timeout the
        // flag is held for 630000 ms, so the screen can go dark about 11 minutes after the last
        // play event; each call removes the old message and restarts the window.
        if (screenOffTime < (11 * 60 * 1000)){
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            screenHandler.removeMessages(1004);
            screenHandler.sendEmptyMessageDelayed(1004, 11 * 60 * 1000 - screenOffTime);
        }
    }
    private BusListener busListener = new BusListener();

    private class BusListener implements BusEventListener {
        @Override
        public void onBusEvent(BusEvent event) {
            // Other events are ignored, and a StartEvent without login info changes nothing.
            if (event instanceof StartEvent) {
                if (ModelRegistry.getLoginModel().getLoginInfo() != null) {
                    binding.errorPage.setVisibility(View.GONE);
                    binding.drawContent.setVisibility(View.VISIBLE);
                    initWidget();
                }
            }
        }
    }
}
