/*
 * Shows a full-screen splash ad over a parent view with a simulated progress bar, and reports once
 * to a callback when the splash should end. show inflates the overlay, starts a slow staged
 * progress run and asks JJAdManager for the ad. A successful load races the bar to 100% and hides
 * it. Errors and timeouts race it to 100% and then tear down and notify. Dismiss, close and skip
 * tear down and notify at once. All of these paths share the instance fields; release() tears down
 * without notifying.
 */
package ads.wrapper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.analysis.DataMap;
import com.smart.drama.widget.TopIndicidatorProgressBar;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.ArrayList;
import java.util.List;

import ui.AdViewUtils;

import s5.Analytics;

import display.ScreenUtils;

public class SplashAdWrapper {
    private AnimatorSet pendingAnimation;
    /**
     * Set in show. Both animation paths write to it, so the progress methods depend on show having
     * run.
     */
    private TopIndicidatorProgressBar progressBar;
    /**
     * The host the overlay is attached to. clearViews nulls it after removing the container.
     */
    private ViewGroup parent;
    private ViewGroup container;
    /**
     * The slow staged progress started by show. It is cancelled when a fast run takes over or on
     * teardown.
     */
    private AnimatorSet sequence;
    private TextView infoView;
    /**
     * The 800 ms run to 100 that an ad event triggers. A second triggering event cancels and
     * replaces it.
     */
    private ValueAnimator fastAnimator;
    /**
     * Cleared after the first notification, so the finish is reported at most once.
     */
    private SplashCallback callback;

    public interface SplashCallback {
        void onFinish(String scene);
    }

    /**
     * Several paths can end the splash: an error or timeout after its fast progress, dismiss,
     * close and skip. Whichever runs first is the one reported.
     */
    private void notifyCallback(String scene) {
        if (callback != null) {
            callback.onFinish(scene);
            callback = null; // 防止重复回调
        }
    }

    /**
     * Every step checks for null and then nulls its field, so repeated calls from several ad
     * events or from release have no further effect.
     */
    private void clearViews() {
        if (fastAnimator != null) {
            fastAnimator.cancel();
            fastAnimator = null;
        }

        if (parent != null) {
            // The container must be detached here before it is nulled below, because removeView
            // needs the reference.
            parent.removeView(container);
            parent = null;
        }

        if (container != null) {
            container.removeAllViews();
            container = null;
        }

        if (pendingAnimation != null) {
            pendingAnimation.cancel();
            pendingAnimation = null;
        }
        if (sequence != null) {
            sequence.cancel();
            sequence = null;
        }
    }

    /**
     * Cancels any running progress and animates from the bar's current value to 100 over 800 ms,
     * so the bar never moves backwards. A result of 0 (ad loaded) only hides the bar so the ad
     * shows through; any other result tears down and notifies. For example, if onError arrives at
     * 45, the bar climbs from 45 to 100 in 800 ms and then the finish is reported.
     */
    private void startFastProgress(int result, String scene) {
        // 停止之前的动画
        if (sequence != null) {
            sequence.cancel();
            sequence = null;
        }
        if (fastAnimator != null) {
            fastAnimator.cancel();
            fastAnimator = null;
        }

        // 创建新的快速动画直接到100%
        fastAnimator = ValueAnimator.ofInt(progressBar.getProgress(), 100);
        fastAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(value);

                // 动画完成回调
                if (value == 100) {
                    // This branch runs on every frame equal to 100, including every frame when the
                    // bar already starts at 100. Repeats are harmless because clearViews and
                    // notifyCallback do nothing after their first effective call.
                    DebugLogUtil.log("SplashAdWrapper", "startFastProgressAnimation" + result);
                    if (result == 0) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        clearViews();
                        notifyCallback(scene);
                    }
                }
            }
        });
        fastAnimator.setDuration(800); // 800ms快速完成
        fastAnimator.start();
    }

    /**
     * Simulates loading: 0 to 60 over 2 s, 61 to 80 over 2 s, 81 to 100 over 1 s, all linear, then
     * a 1 s step that leaves the bar at 100. The sequence lasts 6 s in total and never ends the
     * splash itself; only ad events do that.
     */
    private void startProgressAnimation() {
        // 创建多个ValueAnimator
        ValueAnimator animator1 = ValueAnimator.ofInt(0, 60);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {//动画监听回调，用于更新进度
                int value = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(value);
            }
        });
        animator1.setInterpolator(new LinearInterpolator());

        ValueAnimator animator2 = ValueAnimator.ofInt(61, 80);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {//动画监听回调，用于更新进度
                int value = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(value);
            }

        });
        animator2.setInterpolator(new LinearInterpolator());

        ValueAnimator animator3 = ValueAnimator.ofInt(81, 100);
        animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {//动画监听回调，用于更新进度
                int value = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(value);
            }
        });
        animator3.setInterpolator(new LinearInterpolator());

        // Its updates are ignored; this step only keeps the sequence running at 100 for one more
        // second.
        ValueAnimator animator4 = ValueAnimator.ofInt(100, 120);
        animator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }

        });
        animator4.setInterpolator(new LinearInterpolator());

        sequence = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        animatorList.add(animator1);
        animatorList.add(animator2);
        animatorList.add(animator3);
        animatorList.add(animator4);
        sequence.playSequentially(animatorList);

        // Durations are assigned by index after playSequentially, and the index order matches
        // animatorList.
        for (int i = 0; i < sequence.getChildAnimations().size(); i++) {
            if (i == 0) {
                sequence.getChildAnimations().get(i).setDuration(2000); // 1000 ms= 1s
            }
            if (i == 1) {
                sequence.getChildAnimations().get(i).setDuration(2000);
            }
            if (i == 2) {
                sequence.getChildAnimations().get(i).setDuration(1000);
            }
            if (i == 3) {
                sequence.getChildAnimations().get(i).setDuration(1000);
            }
        }

        sequence.start();
    }

    public void release() {
        clearViews();
    }

    public void show(Activity activity, ViewGroup parent, String scene, String adId, SplashCallback callback) {
        this.callback = callback;
        this.parent = parent;
        // Inflated without a parent, then attached to parent at match-parent size through
        // AdViewUtils.addView.
        this.container = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.splash_view, null, false);
        ViewGroup splashADView = container.findViewById(R.id.splash_ad);
        infoView = container.findViewById(com.kwad.sdk.R.id.info);
        AdViewUtils.addView(parent, container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT), 1000);
        // The progress is reset before startProgressAnimation so the first stage begins from an
        // empty bar.
        progressBar = container.findViewById(R.id.pro_7);
        progressBar.resetProgress();
        startProgressAnimation();
        DebugLogUtil.log("SplashAdWrapper", "showAd:" + scene + ", adId:" + adId);
        Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "showSplashAd"));
        // The ad renders into splash_ad inside the overlay, and its requested size is the screen
        // measured in dp.
        JJAdManager.getInstance().showSplashAd(activity, scene, splashADView, adId, new JJAdManager.LoadSplashListener() {

            @Override
            public void onAdLoaded() {
                DebugLogUtil.log("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdLoaded");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onAdLoaded"));
                // On a successful load only the bar finishes and hides while the overlay stays for
                // the ad. The splash ends later, on dismiss, close or skip.
                startFastProgress(0, scene);
            }

            @Override
            public void onError(String s, String s1) {
                DebugLogUtil.log("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onError:" + s1 + ", code:" + s);
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onError").putString("err", s1));
                // The bar finishes first, and teardown and notification follow once it reaches
                // 100.
                startFastProgress(1, scene);
            }

            @Override
            public void onADDismissed() {
                DebugLogUtil.log("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onADDismissed");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onADDismissed"));
                // Ends the splash at once. clearViews cancels any fast run in progress, and
                // notifyCallback ignores any repeat.
                clearViews();
                notifyCallback(scene);
            }

            @Override
            public void onADExposure() {
                DebugLogUtil.log("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onADExposure");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onADExposure"));
            }

            @Override
            public void onTTAdClick() {
                DebugLogUtil.log("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onTTAdClick");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onTTAdClick"));
            }

            @Override
            public void onTimeout() {
                DebugLogUtil.log("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onTimeout");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onTimeout"));
                startFastProgress(1, scene);
            }

            @Override
            public void onGlobalTimeout() {
                DebugLogUtil.log("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onGlobalTimeout");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onGlobalTimeout"));
                startFastProgress(1, scene);
            }

            @Override
            public void onAdClose() {
                DebugLogUtil.log("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdClose");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onAdClose"));
                clearViews();
                notifyCallback(scene);
            }

            @Override
            public Intent getSplashCloseIntent() {
                // No close intent is supplied.
                return null;
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.log("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdClick");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onAdClick"));
            }

            @Override
            public void onAdSkip() {
                DebugLogUtil.log("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdSkip");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onAdSkip"));
                clearViews();
                notifyCallback(scene);
            }
        }, false, new AdPosition.Builder()
                .setWidth(ScreenUtils.pxToDp(activity, ScreenUtils.getScreenWidth(activity)))
                .setHeight(ScreenUtils.pxToDp(activity, ScreenUtils.getScreenHeight(activity)))
                .build());
    }
}
