/*
 * Frame layout that sorts each drag into upward or downward with the same 50 px, mostly vertical
 * test used by the other touch-watching layouts. It only records the result in touchDirection and
 * writes it to the debug log. Every event still goes through the normal FrameLayout dispatch.
 */
package com.smart.drama.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DispatchTocuhFrameLayout extends FrameLayout {
    float downX;
    float downY;
    // 1: 向上滑动, 2: 向下滑动
    int touchDirection = -1;

    public DispatchTocuhFrameLayout(Context context) {
        super(context);
    }

    public DispatchTocuhFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchTocuhFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Logs every action code, moves included, so this runs on each event.
        Log.d("CustomRelativeLayout", "dispatchTouchEvent" + ev.getAction());

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Reset on each new gesture so that both directions can be logged again.
                touchDirection = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();

                final float offsetX = moveX - downX;
                final float offsetY = moveY - downY;
                if (Math.abs(offsetX) <= Math.abs(offsetY)) {
                    // Logs once when the drag first passes 50 px upward; touchDirection blocks
                    // repeats until the drag turns to more than 50 px below the start point.
                    if (touchDirection != 1 && offsetY < 0 && Math.abs(offsetY) > 50) {
                        Log.d("CustomRelativeLayout", "dispatchTouchEvent..UP");
                        touchDirection = 1;
                    } else if (touchDirection != 2 && offsetY > 0 && Math.abs(offsetY) > 50) {
                        touchDirection = 2;
                        Log.d("CustomRelativeLayout", "dispatchTouchEvent..DOWN");
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
