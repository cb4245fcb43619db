/*
 * Frame layout that can keep a fixed height-to-width ratio and clips itself and its children to a
 * rounded rectangle. Both values come from the RoundReleative styleable: index 0 is the ratio and
 * index 1 is the corner radius. While measuring, if one side is exact and the other is open, the
 * ratio fixes the open side.
 */
package com.smart.drama.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.drama.R;

public class RatioFragmentLayout extends FrameLayout {
    /**
     * Height divided by width; 0 turns the ratio off.
     */
    private float ratio = 0;

    /**
     * Corner radius in pixels; it stays 12 when the attribute is absent.
     */
    private int cornerRadius = 12;

    public RatioFragmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public RatioFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RatioFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RoundReleative, defStyleAttr, 0);
        try {
            ratio = a.getFloat(0, 0);
            // getDimension converts the attribute to pixels, and the int cast drops the fraction.
            cornerRadius = (int) a.getDimension(1, 12);
        } finally {
            a.recycle();
        }

        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads cornerRadius when the outline is requested and covers the view's current
                // size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // Clipping to the outline is what rounds the drawn corners, children included.
        setClipToOutline(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio != 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            // When the width is known, the height becomes width times ratio, rounded. For example,
            // width 360 with ratio 0.5625 gives 202.5, plus 0.5, so 203.
            if(layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize * ratio + 0.5f), MeasureSpec.EXACTLY);
            } else if(layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                // When the height is known, the width becomes height divided by ratio. For
                // example, height 203 with ratio 0.5625 gives 360.9, plus 0.5, truncated to 361.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize / ratio + 0.5f), MeasureSpec.EXACTLY);
            }
        }
        // When neither branch applies, the specs pass through unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
