/*
 * Connects the small splash window to the ad SDK's click-eye callbacks for an activity.
 * initSplashClickEye asks the shared SplashClickEye whether the feature is enabled and resets it
 * if not. Otherwise it builds the floating window over the activity's content and registers a
 * ClickEyeCallback with the ad. When the local shrink animation ends, the ad is told through
 * splashClickEyeAnimationFinish. When the SDK reports its own finish, the callback hides and
 * detaches the window and resets the shared state.
 */
package app.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.SoftReference;

import logging.LogUtil;

public class SplashClickEyeHelper {

    private static final String TAG = "b";

    /**
     * Holds the view and ad through soft references, so this listener alone does not keep them
     * strongly reachable.
     */
    static class ClickEyeCallback implements ISplashClickEyeListener {

        private SoftReference<View> viewRef;
        private SoftReference<TTSplashAd> adRef;

        public ClickEyeCallback(View view, TTSplashAd ad) {
            viewRef = new SoftReference<>(view);
            adRef = new SoftReference<>(ad);
        }

        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            return false;
        }

        /**
         * 小窗动画结束后，移除小窗View并重置
         */
        @Override
        public void onSplashClickEyeAnimationFinish() {
            LogUtil.e(TAG, "onSplashClickEyeAnimationFinish");
            // Acts once: both references are nulled afterwards, so a repeated finish does nothing.
            // It also does nothing once the view has been collected.
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                removeFromParent(viewRef.get());
                SplashClickEye.getInstance(viewRef.get().getContext()).reset();
                viewRef = null;
                adRef = null;
            }
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            LogUtil.e(TAG, "onSplashClickEyeAnimationStart");
        }
    }

    private View createClickEyeView(final Activity act) {
        // The application context only matters if this call creates the singleton, where it is
        // used for sizing.
        SplashClickEye splashClickEye = SplashClickEye.getInstance(act.getApplicationContext());
        TTSplashAd ttSplashAd = splashClickEye.getSplashAd();
        // The decor view is the window root the view animates in; android.R.id.content is where
        // the finished container stays.
        return splashClickEye.showClickEye((ViewGroup) act.getWindow().getDecorView(), (ViewGroup) act.findViewById(android.R.id.content), new SplashClickEye.ClickEyeListener() {
            @Override
            public void onAnimationEnd2() {
                LogUtil.e(TAG, "addSplashClickEyeView...animationEnd");
                //增加小窗与回调之间的联动
                ttSplashAd.splashClickEyeAnimationFinish();
            }

            @Override
            public void onAnimationStart2(int i) {

            }
        });
    }

    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parentView = view.getParent();
            if (parentView instanceof ViewGroup) {
                ((ViewGroup) parentView).removeView(view);
            }
        }
    }

    public void initSplashClickEye(Activity activity) {
        SplashClickEye splashClickEye = SplashClickEye.getInstance(activity.getApplicationContext());
        boolean isSupportSplashClickEye = splashClickEye.isEnabled();
        LogUtil.e(TAG, "initSplashClickEyeData isSupportSplashClickEye=" + isSupportSplashClickEye);
        if (!isSupportSplashClickEye) {
            splashClickEye.reset();
            return;
        }
        LogUtil.e(TAG, "initSplashClickEyeData Unresponsive state");
        View splashClickEyeView = createClickEyeView(activity);
        if (splashClickEyeView != null) {
            // The activity's transition animation is turned off only when a floating window was
            // actually created.
            activity.overridePendingTransition(0, 0);
        }
        //设置setSplashClickEyeListener
        TTSplashAd ttSplashAd = splashClickEye.getSplashAd();
        // Built even when splashClickEyeView is null; the finish callback then finds no view and
        // does nothing.
        ClickEyeCallback clickEyeCallback = new ClickEyeCallback(splashClickEyeView, ttSplashAd);
        if (ttSplashAd != null) {
            ttSplashAd.setSplashClickEyeListener(clickEyeCallback);
        }
    }

}
