/*
 * Relative layout with the same ratio sizing and rounded outline clipping as RatioFragmentLayout.
 * It reads the RoundReleative styleable, with index 0 as the height-to-width ratio and index 1 as
 * the corner radius. The ratio changes measuring only when one side is exact and the other is not.
 * The corner radius feeds an outline provider that clips all drawing.
 */
package com.smart.drama.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.smart.drama.R;

public class RoundReleativeLayout extends RelativeLayout {
    /**
     * A value of 0 leaves measuring entirely to RelativeLayout.
     */
    private float ratio = 0;
    /**
     * Pixel radius, kept at 12 unless the layout sets the attribute.
     */
    private int cornerRadius = 12;

    public RoundReleativeLayout(Context context) {
        this(context, null);
    }

    public RoundReleativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundReleativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RoundReleative, defStyleAttr, 0);
        try {
            ratio = a.getFloat(0, 0);
            cornerRadius = (int) a.getDimension(1, 12);
        } finally {
            // Recycling in finally releases the TypedArray even if reading throws.
            a.recycle();
        }

        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Recomputed on each outline request, so the rounded rectangle follows size
                // changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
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

            // Example: an exact width of 400 and ratio 0.75 give an exact height of 300.
            if(layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize * ratio + 0.5f), MeasureSpec.EXACTLY);
            } else if(layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                // Example: an exact height of 300 and ratio 0.75 give 400.5, truncated to an exact
                // width of 400.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize / ratio + 0.5f), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
