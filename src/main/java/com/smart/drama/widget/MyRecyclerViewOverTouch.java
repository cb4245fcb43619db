/*
 * RecyclerView that hands every incoming touch event to an optional listener before dispatching it
 * normally. This lets outside code watch gestures that the list or its items go on to consume.
 */
package com.smart.drama.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerViewOverTouch extends RecyclerView {
    public MyRecyclerViewOverTouch(@NonNull Context context) {
        super(context);
    }

    public MyRecyclerViewOverTouch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerViewOverTouch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static interface TouchListener{
        public void onTouchEvent(MotionEvent event);
    }
    /**
     * Holds one listener; setting a new one replaces it, and null clears it.
     */
    private TouchListener touchListener;
    public void setRecyclerViewTouchListener(TouchListener l){
        this.touchListener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener sees each event first but cannot stop or change its dispatch.
        if(touchListener != null) touchListener.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
