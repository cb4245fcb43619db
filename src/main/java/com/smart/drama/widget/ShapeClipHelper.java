/*
 * Helper that a view calls around its own drawing. preDraw saves the canvas and clips it to the
 * outline, the view draws, then postDraw fills the outline with the cover colour, restores the
 * canvas and strokes the border. The shared path and rect are rebuilt from the current size on
 * each draw, so they follow resizes. Calls must come in pairs, because postDraw restores the save
 * made by preDraw.
 */
package com.smart.drama.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.smart.drama.R;

/**
 * Clips a view's drawing to a rounded rectangle (per-corner radii) or a circle, then lays an
 * optional cover colour and border over it. Settings come from the RoundWidget attrs.
 */
public class ShapeClipHelper {
    public static final int SHAPE_ROUND_RECT = 0;
    public static final int SHAPE_CIRCLE = 1;

    private final View view;
    private int borderColor;
    private int borderWidth;
    private int coverColor;
    private int shape;
    /**
     * Eight values, an x and y radius per corner, ordered top-left, top-right, bottom-right,
     * bottom-left as Path.addRoundRect expects.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeClipHelper(Context context, View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundWidget);
        try {
            borderColor = a.getColor(R.styleable.RoundWidget_border_color, 0);
            borderWidth = a.getDimensionPixelSize(R.styleable.RoundWidget_border_width, 0);
            // corner_radius is the fallback for each per-corner attribute left unset.
            int radius = a.getDimensionPixelSize(R.styleable.RoundWidget_corner_radius, 0);
            setRadii(a.getDimensionPixelSize(R.styleable.RoundWidget_corner_top_left_radius, radius),
                    a.getDimensionPixelSize(R.styleable.RoundWidget_corner_top_right_radius, radius),
                    a.getDimensionPixelSize(R.styleable.RoundWidget_corner_bottom_right_radius, radius),
                    a.getDimensionPixelSize(R.styleable.RoundWidget_corner_bottom_left_radius, radius));
            coverColor = a.getColor(R.styleable.RoundWidget_cover_color, 0);
            shape = a.getInt(R.styleable.RoundWidget_shape, SHAPE_ROUND_RECT);
        } finally {
            a.recycle();
        }
    }

    private void setRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
    }

    /**
     * Replaces any per-corner radii with one value and redraws.
     */
    public void setCornerRadius(int radius) {
        setRadii(radius, radius, radius, radius);
        view.invalidate();
    }

    public void setShape(int shape) {
        this.shape = shape;
        view.invalidate();
    }

    private void buildPath(float inset) {
        path.reset();
        // Insetting by half the border width keeps the whole stroke inside the view; e.g. a 4px
        // border on a 100px-wide view strokes along x 2 to 98.
        rect.set(inset, inset, view.getWidth() - inset, view.getHeight() - inset);
        if (shape == SHAPE_CIRCLE) {
            // The circle uses the shorter side, so a 100x60 view gets a radius-30 circle at its
            // centre; the corner radii are ignored.
            path.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }
    }

    public void preDraw(Canvas canvas) {
        canvas.save();
        buildPath(0);
        canvas.clipPath(path);
    }

    public void postDraw(Canvas canvas) {
        // A colour of 0, fully transparent, means no cover is drawn.
        if (coverColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(coverColor);
            canvas.drawPath(path, paint);
        }
        // Restoring here ends the clip, so the border is drawn on the unclipped canvas.
        canvas.restore();
        if (borderWidth > 0) {
            buildPath(borderWidth / 2f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawPath(path, paint);
        }
    }
}
