/*
 * Overlay that shows either a loading state with a spinning indicator or an error state with an
 * icon, text and a click handler, and hides itself on reset. While visible it intercepts and
 * consumes every touch, so its children never receive touches. Clicks on the overlay itself still
 * reach the listener set by showError.
 */
package com.smart.drama.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.zhangtu.CrazyLooking.R;

public class ErrorPageView extends FrameLayout {

    private final ImageView iconView;
    private final ImageView loadingView;
    /**
     * Created once in the constructor and reused by every start and stop.
     */
    private Animator spinAnimator;
    /**
     * 0 after reset, 1 while loading, 2 while showing an error; only setState writes it.
     */
    private int state = 0;
    private final ViewGroup contentContainer;
    private final TextView textView;

    public ErrorPageView(@NonNull Context context) {
        this(context, null);
    }

    public ErrorPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.error_page_view, this, true);

        // The content container id comes from a different package's R class.
        contentContainer = findViewById(com.kwad.sdk.R.id.content);
        iconView = findViewById(R.id.iv);
        textView = findViewById(R.id.tv);
        loadingView = findViewById(R.id.loading_progress);
        // Turns the loading spinner once per second, repeating forever at constant speed.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f)
                .setDuration(1000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator = objectAnimator;
    }

    private void stopSpin() {
        // Cancels only a running animator; the rotation reset below runs either way.
        if (spinAnimator.isRunning()) {
            spinAnimator.cancel();
        }
        // Clears the angle a cancelled spin leaves behind, so the spinner shows upright.
        loadingView.setRotation(0);
    }

    private void startSpin() {
        // The guard keeps repeated showLoading calls from calling start on a spin that is already
        // running.
        if (!spinAnimator.isRunning()) {
            spinAnimator.start();
        }
    }

    private void setState(int state) {
        this.state = state;
    }

    public void reset() {
        // Drops the error click handler so the hidden overlay keeps no listener.
        setOnClickListener(null);
        iconView.setImageDrawable(null);
        textView.setText(null);
        setState(0);
        setVisibility(View.GONE);
        // Stops the spinner after hiding, leaving it upright for the next showLoading.
        stopSpin();
    }

    public void showError(String text, @DrawableRes int resId, OnClickListener listener) {
        setState(2);
        // A null listener is accepted and simply removes click handling.
        setOnClickListener(listener);
        iconView.setImageResource(resId);
        iconView.setVisibility(VISIBLE);
        textView.setText(text);
        textView.setVisibility(VISIBLE);
        // Hides the spinner and stops its spin, since an error can replace a loading state.
        loadingView.setVisibility(GONE);
        stopSpin();
        setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        setState(1);
        iconView.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        // showLoading leaves the click listener as it is, so one left from showError stays
        // attached.
        textView.setText("努力加载中……");
        loadingView.setVisibility(View.VISIBLE);

        setVisibility(View.VISIBLE);
        // The spin starts only after the overlay is made visible.
        startSpin();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        // Returning true takes every event sequence away from the children, starting with
        // ACTION_DOWN.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super call keeps click handling working; returning true consumes the event whether
        // or not a listener is set.
        super.onTouchEvent(event);
        return true;
    }

}
