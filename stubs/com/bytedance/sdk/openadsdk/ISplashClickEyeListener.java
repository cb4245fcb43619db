// Stand-in for a ByteDance ad SDK type (not the real SDK), with the members the code uses.
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    boolean isSupportSplashClickEye(boolean support);

    void onSplashClickEyeAnimationFinish();

    void onSplashClickEyeAnimationStart();
}
