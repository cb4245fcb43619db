/*
 * FrameLayout that hosts one MagicNavigator and forwards page scroll events to it. Each dispatch
 * method does nothing until a navigator is set. setNavigator detaches the old navigator, clears
 * all children, and, when the new navigator is a View, adds it as a full-width child and tells it
 * that it is attached.
 */
package com.smart.system.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import e6.MagicNavigator;

public class MagicIndicator extends FrameLayout {
    private MagicNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dispatchPageScrollState(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    public void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void dispatchPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public MagicNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(MagicNavigator navigator) {
        // Setting the same instance again does nothing, so it is not detached and reattached.
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            this.navigator.onDetachFromMagicIndicator();
        }
        this.navigator = navigator;
        // Children are cleared even when the new navigator is null or not a View, leaving the
        // indicator empty.
        removeAllViews();
        if (this.navigator instanceof View) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView((View) this.navigator, layoutParams);
            // Attach is signalled only after addView, so the navigator is already in the view
            // hierarchy when notified.
            this.navigator.onAttachToMagicIndicator();
        }
    }
}
