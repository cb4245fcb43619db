/*
 * Runs a countdown reminder over an ad view. show inflates the reminder layout. start resets the
 * count to 5, slides the view in and posts ticks on that view; each tick redraws the number and
 * schedules the next until the count passes zero, and then hide2 slides the view out and counts
 * one more showing. That showing count is read from SharedPrefs at construction and written back
 * only in dismiss. Outside debug builds, once the count passes 10, show, start and hide2 return at
 * once.
 */
package com.smart.drama.ui.dramadetail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;

import app.init.SharedPrefs;

import ad.AdViewManager;

/**
 * 广告倒数关闭提醒视图
 */
public class AdCloseReminderViewHelper {

    private final AdViewManager adHolder;
    /**
     * Decremented before each post, so the reminder reads 5, 4, 3, 2, 1, 0, and the step after 0
     * finds -1 and hides.
     */
    private int remainingCount = 5;
    /**
     * Number of finished countdowns; raised only in hide2 and persisted only in dismiss.
     */
    private int showingTimes;
    private boolean showing = false;

    /**
     * Kept as one instance so removeCallbacks in cancelTick matches the Runnable handed to
     * postDelayed; a fresh method reference each time would never be removed.
     */
    private final Runnable countdownTask = this::onTick;

    public AdCloseReminderViewHelper(Context context) {
        showingTimes = SharedPrefs.getInt2("ad_reminder_view_showing_times", 0);

        adHolder = new AdViewManager();
        show(context);
    }

    private void onTick() {
        updateReminder(remainingCount);
    }

    /**
     * With no view it returns before decrementing, so the countdown stops without losing a number.
     * From start, 5 becomes 4 with a 2000 ms wait, so 5 stays up two seconds and every later
     * number one second.
     */
    private void scheduleNextTick() {
        View view = adHolder.getView();
        if (view == null) {
            return;
        }

        remainingCount--;
        if (remainingCount < 0) {
            hide2();
            return;
        }

        int delay = remainingCount == 4 ? 2000 : 1000;
        view.postDelayed(countdownTask, delay);
    }

    /**
     * Expects a LinearLayout whose first child is the TextView; any other shape leaves the text as
     * it was.
     */
    private void setReminderText(int count) {
        View view = adHolder.getView();
        if (!(view instanceof LinearLayout)) {
            return;
        }
        LinearLayout layout = (LinearLayout) view;
        if (layout.getChildCount() == 0) {
            return;
        }

        View child = layout.getChildAt(0);
        if (!(child instanceof TextView)) {
            return;
        }

        TextView tv = (TextView) child;
        Context context = tv.getContext();
        if (context == null) {
            return;
        }

        String value = context.getResources().getString(R.string.ad_close_reminder_text, count);
        tv.setText(value);
    }

    /**
     * Debug builds never skip; otherwise skipping starts once showingTimes reaches 11.
     */
    private boolean shouldSkip() {
        if (DebugLogUtil.isDebug()) {
            return false;
        }

        // 提醒视图显示超过10次后不再显示
        return showingTimes > 10;
    }

    //// 动画 ////
    private static void slideOutView(View view) {
        // Moves the view left by its own width over 500 ms; slideInView plays the reverse path.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -view.getWidth());
        animator.setDuration(500);
        animator.start();
    }

    private static void slideInView(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -view.getWidth(), 0f);
        animator.setDuration(500);
        animator.start();
    }

    private void animateOut() {
        View view = adHolder.getView();
        if (view == null) {
            return;
        }
        // The width is read when the posted runnable runs, not at the time of this call.
        view.post(() -> slideOutView(view));
    }

    private void animateIn() {
        View view = adHolder.getView();
        if (view == null) {
            return;
        }
        view.post(() -> slideInView(view));
    }

    /**
     * Each tick redraws and then schedules the next, so an early return here ends the chain
     * without calling hide2.
     */
    private void updateReminder(int count) {
        // 更新视图
        View view = adHolder.getView();
        if (!(view instanceof LinearLayout)) {
            return;
        }
        LinearLayout layout = (LinearLayout) view;
        if (layout.getChildCount() == 0) {
            return;
        }

        View child = layout.getChildAt(0);
        if (!(child instanceof TextView)) {
            return;
        }

        TextView tv = (TextView) child;
        Context context = tv.getContext();
        if (context == null) {
            return;
        }

        String value = context.getResources().getString(R.string.ad_close_reminder_text, count);
        tv.setText(value);

        // 调度下一次更新
        scheduleNextTick();
    }

    public void cancelTick() {
        View view = adHolder.getView();
        if (view == null) {
            return;
        }
        view.removeCallbacks(countdownTask);
    }

    public void show(Context context) {
        if (shouldSkip()) {
            return;
        }

        showing = true;
        adHolder.inflate(context, R.layout.ad_view_colse_reminder);
        adHolder.refresh();
    }

    /**
     * Does nothing unless show got past the skip check; saving showingTimes lets the limit carry
     * over to later instances.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }

        cancelTick();
        adHolder.release();
        SharedPrefs.putInt2("ad_reminder_view_showing_times", showingTimes);
    }

    public void hide2() {
        if (shouldSkip()) {
            return;
        }
        cancelTick();
        animateOut();
        adHolder.refresh();
        showingTimes++;
        DebugLogUtil.info("AdCloseReminderViewHelper", "hide() showingTimes=" + showingTimes);
    }

    /**
     * Needs the view that show inflated (the constructor calls show); without it, each step
     * returns and no tick is posted.
     */
    public void start() {
        if (shouldSkip()) {
            return;
        }

        remainingCount = 5;

        adHolder.reset();
        setReminderText(remainingCount);
        animateIn();
        scheduleNextTick();
    }
}
