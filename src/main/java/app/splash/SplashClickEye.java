/*
 * Shrinks a splash ad view into a small floating window near a lower corner of the screen and
 * leaves it there. A single lazily created instance holds the ad, the view to shrink, the target
 * size and the margins. showClickEye checks that the window, the content view and the ad are
 * present, then passes the stored view to startClickEyeAnimation. That method moves the view into
 * the window root and animates its scale and position to the corner. When the animation ends, it
 * moves the view into a new container placed in the content view. reset drops the ad and the view.
 */
package app.splash;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.config.DeviceInfo;
import util.DpUtil;

public class SplashClickEye {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SplashClickEye instance;
    //穿山甲开屏广告
    private TTSplashAd splashAd;
    //小窗中展示的View
    private View clickEyeView;
    //小窗宽度和高度
    private int splashWidth ;
    private int splashHeight;

    private int[] screenLocation = new int[2];
    //容器宽高为0时使用的默认值
    private int fallbackWidth;
    private int fallbackHeight;
    //是否支持开屏小窗
    private boolean supported = false;
    //浮窗距离屏幕左、右、下 的距离
    private int horizontalMargin;
    private int bottomMargin;
    //浮窗顶点朝左朝右
    private int alignMode;
    private int animationDuration;

    public interface ClickEyeListener {
        void onAnimationEnd2();
        void onAnimationStart2(int duration);
    }

    /**
     * Only the context of the first getInstance call is used, to fix sizes and margins; later
     * contexts are ignored.
     */
    private SplashClickEye(Context context) {
        initSplashSize(context);
        horizontalMargin = DpUtil.dp2px(context, 16);
        bottomMargin = DpUtil.dp2px(context, 100);
        alignMode = 1;
        animationDuration = 300;
    }

    public static SplashClickEye getInstance(Context context) {
        // The unsynchronized check skips the lock once the instance exists; the inner check stops
        // two threads from each creating one.
        if (instance == null) {
            synchronized (SplashClickEye.class) {
                if (instance == null) {
                    instance = new SplashClickEye(context);
                }
            }
        }
        return instance;
    }

    private void initSplashSize(Context context) {
        int shortSideInt = DeviceInfo.getScreenShortSide(context);
        // If the ad supplies its own size in dp, it is converted to pixels. Otherwise the width is
        // 30% of the screen's short side and the height follows a 9:16 portrait ratio; e.g. a
        // short side of 1080 gives 324 by 576.
        if (splashAd != null && splashAd.getSplashClickEyeSizeToDp() != null) {
            splashWidth = DpUtil.dp2px(context, splashAd.getSplashClickEyeSizeToDp()[0]);
            splashHeight = DpUtil.dp2px(context, splashAd.getSplashClickEyeSizeToDp()[1]);
        } else {
            splashWidth = Math.round(shortSideInt * 0.30f);
            splashHeight = Math.round(splashWidth * 16 / 9f);
        }

    }

    /**
     * Does nothing when the view has no parent or its parent is not a ViewGroup.
     */
    public static void removeFromParent(View v) {
        if (v != null) {
            ViewParent viewParent = v.getParent();
            if (viewParent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) viewParent;
                group.removeView(v);
            }
        }
    }

    public ViewGroup startClickEyeAnimation(final View splashView, final ViewGroup window, final ViewGroup contentView, final ClickEyeListener listener) {
        if (splashView == null || contentView == null) {
            return null;
        }
        final int[] location = new int[2];
        splashView.getLocationOnScreen(location);
        Context context = contentView.getContext();
        final int initWidth = splashView.getWidth();
        final int initHeight = splashView.getHeight();
        int tmpWidth = window.getWidth();
        int tmpHeight = window.getHeight();

        // A zero size means the window has not been measured yet, so the fallback values are used
        // instead.
        int windowWidth = tmpWidth == 0 ? fallbackWidth : tmpWidth;
        int windowHeight = tmpHeight == 0 ? fallbackHeight : tmpHeight;
        //目标长宽/起始长宽
        float scaleWidth = splashWidth / (float) initWidth;
        float scaleHeight = splashHeight / (float) initHeight;
        //移动距离计算
        float translationX = alignMode == 0 ? horizontalMargin : windowWidth - horizontalMargin - splashWidth;
        float translationY = windowHeight - bottomMargin - splashHeight;
        //1.先把splashView移动到window中
        removeFromParent(splashView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(initWidth, initHeight);
        window.addView(splashView, lp);

        final FrameLayout container = new FrameLayout(context);
        //2.缩放并移动到小窗位置，动画结束后放入container
        splashView.setPivotX(0);
        splashView.setPivotY(0);
        // x() and y() animate absolute positions within the window root; an OvershootInterpolator
        // with tension 0 does not overshoot.
        splashView.animate().scaleX(scaleWidth).scaleY(scaleHeight).x(translationX).y(translationY).setInterpolator(new OvershootInterpolator(0)).setDuration(animationDuration).setListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationStart2(animationDuration);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view goes back to scale 1 and position 0 because the container,
                        // sized splashWidth by splashHeight, now provides both the small size and
                        // the position.
                        removeFromParent(splashView);
                        splashView.setScaleX(1f);
                        splashView.setScaleY(1f);
                        splashView.setX(0f);
                        splashView.setY(0f);
                        int[] targetLoc = new int[2];
                        contentView.getLocationOnScreen(targetLoc);
                        // Shifts the corner target by the splash view's original screen position
                        // minus the content view's screen position; e.g. a content view at y 72
                        // and a view at y 0 give 1464 - 72 = 1392.
                        float newTx = (translationX - targetLoc[0]) + location[0];
                        float newTy = (translationY - targetLoc[1]) + location[1];
                        // -1 is MATCH_PARENT, so the view fills the container.
                        container.addView(splashView, -1, -1);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(splashWidth, splashHeight);
                        contentView.addView(container, layoutParams);
                        container.setTranslationX(newTx);
                        container.setTranslationY(newTy);
                        if (listener != null) {
                            listener.onAnimationEnd2();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				}
		);
        // Returned at once, before the animation runs; it stays empty and unattached until
        // onAnimationEnd fills it.
        return container;
    }

    /*
      展示小窗主入口
     */
    public ViewGroup showClickEye(final ViewGroup window, final ViewGroup contentView, final ClickEyeListener listener) {
        // A null result tells the caller that nothing was shown.
        if (window == null || contentView == null || splashAd == null) {
            return null;
        }
        if (clickEyeView != null) {
            return startClickEyeAnimation(clickEyeView, window, contentView, listener);
        }
        return null;
    }


    /*
    重置
     */
    public void reset() {
        // Only the per-ad references are cleared; sizes, margins and the enabled flag stay as they
        // are.
        splashAd = null;
        clickEyeView = null;
    }

    public TTSplashAd getSplashAd() {
        return splashAd;
    }


    public boolean isEnabled() {
        return supported;
    }

}
