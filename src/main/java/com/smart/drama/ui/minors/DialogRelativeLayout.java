/*
 * A RelativeLayout whose own touch handling can be switched between consuming every touch that
 * reaches it and passing it on, set through setmBlockInput.
 */
package com.smart.drama.ui.minors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogRelativeLayout extends RelativeLayout {

    private float dimAlpha = 1.0f;
    private boolean blockInput;

    public DialogRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public DialogRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims touches that no child handled, so they stop here; false, the
        // default, lets them continue up to the parent.
        return blockInput;
    }

    public void setmBlockInput(boolean blockInput) {
        this.blockInput = blockInput;
    }
}
