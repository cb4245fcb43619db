/*
 * ConstraintLayout that watches each touch gesture passing through it and reports the vertical
 * swipe direction to a ViewPagerForbideMove.DirectionListener. It reports 1 once an upward drag
 * passes 50 px, 2 for a downward one, and 3 when the finger lifts. Every event still goes to the
 * normal dispatch, so children receive and handle it as usual.
 */
package com.smart.drama.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintLayoutDispatchTouch extends ConstraintLayout {
    /**
     * Gesture start point; it is set on ACTION_DOWN and compared against on each move.
     */
    float downX;
    float downY;
    // 1: 向上滑动, 2: 向下滑动
    int touchDirection = -1;
    private ViewPagerForbideMove.DirectionListener touchMoveListener;

    public void setTouchMoveListener(ViewPagerForbideMove.DirectionListener touchMoveListener) {
        this.touchMoveListener = touchMoveListener;
    }


    public ConstraintLayoutDispatchTouch(Context context) {
        super(context);
    }

    public ConstraintLayoutDispatchTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayoutDispatchTouch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Clearing the direction lets each new gesture report again.
                touchDirection = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();

                final float offsetX = moveX - downX;
                final float offsetY = moveY - downY;
                // Only drags at least as vertical as they are horizontal count; for example, dx 30
                // and dy -60 qualifies.
                if (Math.abs(offsetX) <= Math.abs(offsetY)) {
                    // Fires once per direction change. A touch down at y 400 that moves to y 340
                    // gives offsetY -60, past the 50 px threshold, so 1 is reported; further
                    // upward moves repeat nothing.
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
            // Here only ACTION_UP sends 3; a cancelled gesture ends without it.
            case MotionEvent.ACTION_UP:
                // 3: 手指抬起
                if (touchMoveListener != null) {
                    touchMoveListener.onDirectionChanged(3);
                }
                break;
        }
        // Returns the normal dispatch result, so this layout observes events without consuming
        // them.
        return super.dispatchTouchEvent(ev);
    }
}
