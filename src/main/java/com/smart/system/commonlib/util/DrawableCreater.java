/*
 * Fluent builder for a GradientDrawable background: setters only record values, and build creates
 * a new drawable on each call, applying fill, stroke, corners, gradient type and orientation from
 * whatever was set. When several fill or corner options are set, a fixed priority picks one and
 * ignores the rest. applyTo builds a drawable and installs it as a view background.
 */
package com.smart.system.commonlib.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import java.util.ArrayList;

import util.DensityUtil;

public class DrawableCreater {
    /**
     * Used only to read colour resources and convert dp values, so it must be non-null whenever
     * solidColorRes or a dp radius is set.
     */
    private Context context;
    @ColorInt
    private Integer solidColor;
    @ColorRes
    private Integer solidColorRes;
    @ColorInt
    private int[] colors;
    private ArrayList<Object> items = null;
    private float[] cornerRadii;
    private int[] cornerRadiiDp;
    private Integer cornerRadiusDp;
    private Integer cornerRadiusPx;
    private GradientDrawable.Orientation orientation;
    private Integer strokeColor;
    private Integer strokeWidth;
    private Integer gradientType;


    public DrawableCreater(Context context) {
        this.context = context;
    }

    public static DrawableCreater create(Context context) {
        return new DrawableCreater(context);
    }

    public GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable();
        // Fill priority is solidColor, then the colors array, then solidColorRes; e.g. with both
        // solidColor and colors set, the gradient colours are dropped.
        if (solidColor != null) {
            drawable.setColor(solidColor);
        } else if (colors != null) {
            drawable.setColors(colors);
        } else if (solidColorRes != null) {
            drawable.setColor(context.getResources().getColor(solidColorRes));
        }
        // Stroke is applied only when width and colour are both set, and the width is passed on as
        // given, in pixels.
        if (strokeWidth != null && strokeColor != null) {
            drawable.setStroke(strokeWidth, strokeColor);
        }

        // Corner priority is cornerRadiusDp, then cornerRadiusPx, then cornerRadii, then
        // cornerRadiiDp; e.g. setCornerRadiusDp(8) with setCornerRadiusPx(20) uses 8 dp converted
        // and ignores the 20.
        if (cornerRadiusDp != null) {
            drawable.setCornerRadius(DensityUtil.dp2px(context, cornerRadiusDp));
        } else if (cornerRadiusPx != null) {
            drawable.setCornerRadius(cornerRadiusPx);
        } else if (cornerRadii != null) {
            drawable.setCornerRadii(cornerRadii);
        } else if (cornerRadiiDp != null) {
            // Each dp entry is converted on its own; GradientDrawable reads radii as x,y pairs for
            // top-left, top-right, bottom-right and bottom-left corners, so the array needs eight
            // values.
            float[] newCornerRadii = new float[cornerRadiiDp.length];
            for (int i = 0; i < cornerRadiiDp.length; i++) {
                newCornerRadii[i] = DensityUtil.dp2px(context, cornerRadiiDp[i]);
            }
            drawable.setCornerRadii(newCornerRadii);
        }

        if (gradientType != null) {
            drawable.setGradientType(gradientType);
        }


        if (orientation != null) {
            drawable.setOrientation(orientation);
        }

        return drawable;
    }

    public DrawableCreater setSolidColor(Integer solidColorRes) {
        this.solidColor = solidColorRes;
        return this;
    }

    public DrawableCreater setSolidColorRes(Integer solidColorRes) {
        this.solidColorRes = solidColorRes;
        return this;
    }

    public DrawableCreater setColors(@ColorInt int[] colors) {
        this.colors = colors;
        return this;
    }

    public DrawableCreater setCornerRadii(float[] radii) {
        this.cornerRadii = radii;
        return this;
    }

    public DrawableCreater setCornerRadiiDp(int[] radii) {
        this.cornerRadiiDp = radii;
        return this;
    }

    public DrawableCreater setCornerRadiusDp(Integer radius) {
        this.cornerRadiusDp = radius;
        return this;
    }

    public DrawableCreater setCornerRadiusPx(Integer radius) {
        this.cornerRadiusPx = radius;
        return this;
    }

    public DrawableCreater setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }


    public DrawableCreater setStrokeColor(Integer strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public DrawableCreater setStrokeWidth(Integer strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public void applyTo(View v) {
        if (v != null) {
            GradientDrawable drawable = build();
            v.setBackground(drawable);
        }
    }
}
