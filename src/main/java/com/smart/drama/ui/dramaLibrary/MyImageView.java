/*
 * Image view that works out one side from the other using a height-to-width ratio read from its
 * styled attributes, but only when exactly one side is fixed by the parent.
 */
package com.smart.drama.ui.dramaLibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.smart.drama.R;
import com.smart.system.uikit.round.RoundImageView;

/**
 * @desc 根据设定的宽高比，自动调整控件大小
 */
@SuppressLint("AppCompatCustomView")
public class MyImageView extends RoundImageView {


    /**
     * Height divided by width. The default of 0, used when the attribute is unset, turns the
     * resizing off.
     */
    private float aspectRatio;

    public MyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DramaMyImageView);
        try {
            aspectRatio = typedArray.getFloat(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Exact width with a loose height gives height = width × ratio, rounded: 300 px at 1.5 gives
     * 450. Exact height with a loose width gives width = height ÷ ratio: 450 ÷ 1.5 = 300. When
     * both sides or neither are exact, normal measuring is used.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if ((widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) && aspectRatio != 0) {
            int height = (int) ((widthSize * aspectRatio) + 0.5f);
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else if (widthMode != MeasureSpec.EXACTLY && (heightMode == MeasureSpec.EXACTLY & aspectRatio != 0)) {
            int width = (int) ((heightSize / aspectRatio) + 0.5f);
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
