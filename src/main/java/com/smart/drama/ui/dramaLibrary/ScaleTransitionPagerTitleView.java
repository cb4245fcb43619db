/*
 * Tab title that adds scaling and background swapping to the parent's colour change. As a tab is
 * entered or left, its scale moves linearly between 1 and selectedScale. When it is selected or
 * deselected, it switches between two optional backgrounds. The default scale of 1 turns scaling
 * off.
 */
package com.smart.drama.ui.dramaLibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.smart.system.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * TabView,实现颜色渐变和缩放功能
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Scale at full selection; at 1, onEnter and onLeave leave the view's scale alone.
     */
    private float selectedScale = 1;
    private Drawable normalDrawable;
    private Drawable selectedDrawable;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (normalDrawable != null) {
            setBackground(normalDrawable);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);   // 实现颜色渐变
        if (selectedScale != 1) {
            // With selectedScale 1.2, enterPercent 0.5 gives 1.1 and 1 gives 1.2.
            setScaleX(1 + (selectedScale - 1) * enterPercent);
            setScaleY(1 + (selectedScale - 1) * enterPercent);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);   // 实现颜色渐变
        if (selectedScale != 1) {
            // With selectedScale 1.2, leavePercent 0.5 gives 1.1 and 1 gives 1.
            setScaleX(selectedScale + (1 - selectedScale) * leavePercent);
            setScaleY(selectedScale + (1 - selectedScale) * leavePercent);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (selectedDrawable != null) {
            setBackground(selectedDrawable);
        }
    }

    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
        // A null drawable is stored but keeps the current background.
        if (normalDrawable != null) {
            setBackground(normalDrawable);
        }
    }

    /**
     * Only stored here; it shows from the next onSelected, unlike setNormalDrawable, which applies
     * at once.
     */
    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }

    public void setSelectedScale(float selectedScale) {
        this.selectedScale = selectedScale;
    }
}
