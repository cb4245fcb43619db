/*
 * Progress bar with a percentage label, an indicator that slides along above the bar, and an icon
 * that can spin. setProgress updates the bar and the label, then moves the indicator by setting
 * its left margin from the bar's measured width, so positions mean something only after layout.
 * resetProgress returns to 0 and starts the spin, which lasts until the view is detached.
 */
package com.smart.drama.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.app.zhangtu.CrazyLooking.R;

import display.ScreenUtils;

public class TopIndicidatorProgressBar extends LinearLayout {
    private TextView valueText;
    private ImageView progressIcon;
    private ImageView indicatorIcon;
    private ProgressBar progressBar;
    private LinearLayout indicatorContainer;
    /**
     * Created lazily by startIconRotation and dropped on detach.
     */
    private ObjectAnimator progressAnimator;

    public TopIndicidatorProgressBar(Context context) {
        this(context, null);
    }

    public TopIndicidatorProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TopIndicidatorProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.top_indicidator_progressbar, this, true);
        valueText = findViewById(R.id.progesss_value1);
        progressIcon = findViewById(R.id.img_p);
        indicatorIcon = findViewById(R.id.img_ind);
        progressBar = findViewById(R.id.progesss1);
        indicatorContainer = findViewById(R.id.tt_con);

    }

    private void startIconRotation() {
        // Reused while attached, so repeated resets don't build new animators.
        if(progressAnimator == null) {
            progressAnimator = ObjectAnimator.ofFloat(progressIcon, "rotation", 0f, 360f)
                    .setDuration(1000);
        }
        // One full turn per second, repeating without end at constant speed.
        progressAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }


    public void updateIndicatorPosition() {
        int progressBarWidth = progressBar.getWidth();
        int progress = progressBar.getProgress(); // 当前进度值

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) indicatorContainer.getLayoutParams();
        int indicatorWidth = indicatorContainer.getWidth();
        // 计算指示器应当移动的偏移量

        if(progress < 98) {
            // Multiplying before dividing keeps integer precision. For example, bar width 600,
            // progress 50, indicator width 80 and 22 dp at density 2 give 300 - 40 + 44 = 304.
            // From 98 up the margin is not set, so the indicator stays where the last lower value
            // put it.
            int offset = progress * progressBarWidth / 100 - indicatorWidth / 2 + ScreenUtils.dpToPx(getContext(), 22);// 22是调整值
            // 设置指示器容器的左边距来移动指示器
            params.leftMargin = offset;
        }
        // 应用布局更改
        indicatorContainer.setLayoutParams(params);
    }

    public void resetProgress() {
        // setProgress already moves the indicator; the call after the spin starts repeats that.
        setProgress(0);
        startIconRotation();
        updateIndicatorPosition();
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the endless spin; nulling makes the next resetProgress build a fresh
        // animator.
        if(progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The label shows the value as passed, for example "45%", even where ProgressBar clamps it
        // to its range.
        valueText.setText(new StringBuffer().append(progress).append("%"));
        updateIndicatorPosition();
    }



}
