/*
 * ViewPager that never reacts to swipes, because it neither intercepts nor handles touches; its
 * pages still receive them through normal dispatch. As events pass through, it classifies each
 * drag and notifies a DirectionListener. It sends 1 when an upward drag passes 50 px, 2 for a
 * downward one, and 3 when the gesture ends by lift or cancel.
 */
package com.smart.drama.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerForbideMove extends ViewPager {

    float downX;
    float downY;
    // 1: 向上滑动, 2: 向下滑动
    int touchDirection = -1;
    private DirectionListener touchMoveListener;

    public void setTouchMoveListener(DirectionListener touchMoveListener) {
        this.touchMoveListener = touchMoveListener;
    }

    public ViewPagerForbideMove(@NonNull Context context) {
        super(context);
    }

    public ViewPagerForbideMove(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never taking the event stream leaves touches with the child pages.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also refuses touches that no page consumes, so the pager never scrolls from a drag.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Cleared on each ACTION_DOWN so that a new gesture can report again.
                touchDirection = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();

                final float offsetX = moveX - downX;
                final float offsetY = moveY - downY;
                if (Math.abs(offsetX) <= Math.abs(offsetY)) {
                    // An upward drag of more than 50 px that is at least as vertical as horizontal
                    // reports 1 once; for example, dx 20 and dy -70 qualifies. Moving back to more
                    // than 50 px below the start point switches the report to 2.
                    if (touchDirection != 1 && offsetY < 0 && Math.abs(offsetY) > 50) {
                        if (touchMoveListener != null) {
                            touchMoveListener.onDirectionChanged(1);
                        }
                        touchDirection = 1;
                    } else if (touchDirection != 2 && offsetY > 0 && Math.abs(offsetY) > 50) {
                        touchDirection = 2;
                        if (touchMoveListener != null) {
                            touchMoveListener.onDirectionChanged(2);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is treated like lift, so listeners get 3 whether the gesture is lifted or
            // taken away.
            case MotionEvent.ACTION_CANCEL:
                // 3: 手指抬起或事件取消
                if (touchMoveListener != null) {
                    touchMoveListener.onDirectionChanged(3);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Receives 1 for up, 2 for down and 3 for gesture end; it can be called several times in one
     * gesture when the drag reverses.
     */
    public interface DirectionListener {
        public void onDirectionChanged(int direction);
    }
}
