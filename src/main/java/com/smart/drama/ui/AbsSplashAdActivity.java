/*
 * Decides whether to show a splash ad inside a caller-supplied container, and signals completion
 * through a callback. Subclasses pass the lifecycle event name, "onCreate" or "onNewIntent", into
 * showSplashAd. An ad is shown on every onCreate, but on onNewIntent only when the cooldown check
 * passes. When an ad is shown, the callback waits for the wrapper's onFinish; on every other path
 * it is called at once, so callers can continue their flow either way. The one SplashAdWrapper
 * instance lives as long as the activity and is released in onDestroy.
 */
package com.smart.drama.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.ui.activity.BaseActivity;

import ads.wrapper.AdCooldown;
import ads.wrapper.SplashAdWrapper;

import java.util.Arrays;
import java.util.List;

import util.Callback;

public abstract class AbsSplashAdActivity extends BaseActivity {

    private static String adSlotId = "A1039";
    private List<String> adSlotIds = Arrays.asList(adSlotId);
    private SplashAdWrapper splashAdManager = new SplashAdWrapper();

    /**
     * Returns true only when the ad was handed to the wrapper, and in that case the callback fires
     * later from onFinish. Example: eventName "onNewIntent" while the 30000 ms cooldown is not
     * over skips the show block and falls through to the end, which calls the callback with null
     * and returns false. A null container takes the same fallthrough after logging.
     */
    protected boolean showSplashAd(String eventName, ViewGroup splashAdRootView, Callback<Void> callback) {
        if (splashAdRootView != null) {
            boolean isBackgroundTimeOut = AdCooldown.isCooldownOver(30000L);
            // onCreate：启动
            // onNewIntent：处于后台超过一定时长才弹出
            DebugLogUtil.debug(instanceTag, getPageName() + ".showSplashAd " + "isBackgroundTimeOut:" + isBackgroundTimeOut);
            // && binds tighter than ||, so "onCreate" shows the ad whatever the cooldown result,
            // while "onNewIntent" needs the cooldown to be over.
            if ("onCreate".equals(eventName) || isBackgroundTimeOut && "onNewIntent".equals(eventName)) {
                // 显示开屏（闪屏）广告
                splashAdManager.show(this, splashAdRootView, eventName, adSlotId, new SplashAdWrapper.SplashCallback() {
                    @Override
                    public void onFinish(String cause) {
                        // The cause string passed to onFinish is ignored; every finish reason
                        // completes the caller's flow the same way.
                        Callback.call(callback, null);
                    }
                });
                return true;
            }
        } else {
            DebugLogUtil.debug(instanceTag, getPageName() + ".showSplashAd " + "splashAdRootView is null");
        }
        Callback.call(callback, null);
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the wrapper after super.onDestroy, so an ad still on screen is torn down
        // together with the activity.
        splashAdManager.release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
