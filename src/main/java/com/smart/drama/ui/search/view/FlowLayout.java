/*
 * Packs visible children into rows. onMeasure sums row widths and heights until maxLines rows are
 * used, and onLayout reapplies the same wrap rule to place each child, giving children beyond the
 * last row an empty frame. Spacing and the row limit are read once from XML attributes. Both
 * passes cast child params to MarginLayoutParams.
 */
package com.smart.drama.ui.search.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a child no longer fits, up to
 * a maximum number of lines.
 */
public class FlowLayout extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;
    private int maxLines;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, com.smart.drama.R.styleable.FlowLayout);
        float density = context.getResources().getDisplayMetrics().density;
        // Both spacings default to 10dp converted to pixels, e.g. 30px at density 3.0; the int
        // cast drops any fraction.
        horizontalSpacing = a.getDimensionPixelSize(com.smart.drama.R.styleable.FlowLayout_flow_horizontalSpacing, (int) (10 * density));
        verticalSpacing = a.getDimensionPixelSize(com.smart.drama.R.styleable.FlowLayout_flow_verticalSpacing, (int) (10 * density));
        // flow_maxShowLine wins when set; otherwise max_lines is used, and with neither the row
        // count is unlimited.
        maxLines = a.getInt(com.smart.drama.R.styleable.FlowLayout_flow_maxShowLine,
                a.getInt(com.smart.drama.R.styleable.FlowLayout_max_lines, Integer.MAX_VALUE));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width nothing wraps, so every child is measured onto a single row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wraps only if the row already holds something, so a child wider than the row
            // still gets a row of its own. Example: maxWidth 300, row at 250, spacing 10, child 60
            // gives 320 > 300, so a new row starts.
            if (lineWidth > 0 && bounded && lineWidth + horizontalSpacing + cw > maxWidth) {
                // The loop stops at the first child that would open a row past maxLines, so it and
                // every later child are left out of the measured size.
                if (++lines > maxLines) {
                    break;
                }
                height += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + cw;
            lineHeight = Math.max(lineHeight, ch);
            width = Math.max(width, lineWidth);
        }
        height += lineHeight;
        // resolveSize caps the content size under an AT_MOST limit and takes the given size under
        // EXACTLY.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Matches the measure test because x already includes the left padding and trailing
            // spacing, but it checks against the width actually laid out.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                if (++lines > maxLines) {
                    // An overflowing child gets an empty frame at the origin so it draws nothing.
                    // x is not advanced, so later children are still tested against the last row.
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    /**
     * Children added without params get wrap-content MarginLayoutParams, which the casts in both
     * passes require.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Returning false for other param types makes ViewGroup convert them through
     * generateLayoutParams(LayoutParams), keeping those casts valid.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
