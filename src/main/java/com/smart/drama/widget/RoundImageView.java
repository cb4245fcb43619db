/*
 * Image view whose drawing is wrapped by a ShapeClipHelper built from the same attributes. The
 * helper's preDraw runs on the canvas before the normal image draw, and its postDraw runs after
 * it. The corner radius and shape setters are forwarded to the helper.
 */
package com.smart.drama.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    private final ShapeClipHelper shapeHelper;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built after the super constructor, from this view and its XML attributes.
        shapeHelper = new ShapeClipHelper(context, this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        shapeHelper.preDraw(canvas);
        // The order matters: everything the image view draws falls between the two helper calls.
        super.draw(canvas);
        shapeHelper.postDraw(canvas);
    }

    public void setCornerRadius(int radius) {
        shapeHelper.setCornerRadius(radius);
    }

    public void setShape(int shape) {
        shapeHelper.setShape(shape);
    }
}
