/*
 * Item decoration that reserves a gap below each row and paints a divider drawable in it, inset by
 * dividerPadding on the left and right. A row can opt out by carrying Boolean false under the
 * commonlib_tag_rv_divider view tag. getItemOffsets and onDraw both use the same tag check and
 * drawable height.
 */
package com.smart.system.commonlib.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.R;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int dividerPadding;
    private int dividerHeight;

    public RecyclerViewDecoration(Drawable divider, int dividerPadding) {
        this.divider = divider;
        this.dividerPadding = dividerPadding;
        // The drawable's intrinsic height sets both the reserved gap and the painted band.
        this.dividerHeight = divider.getIntrinsicHeight();
    }

    /**
     * A missing or non-Boolean tag counts as true, so rows get a divider unless they opt out.
     */
    private static boolean hasDivider(View view) {
        Object value = view.getTag(R.id.commonlib_tag_rv_divider);
        if (value instanceof Boolean) {
            return (boolean) value;
        }
        return true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (hasDivider(view)) {
            // Space is added only below the item, never above or at the sides.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = dividerPadding;
        int right = parent.getWidth() - dividerPadding;

        int childCount = parent.getChildCount();
        // Stops before the last attached child, so the bottom-most row on screen gets the gap but
        // no painted divider; with 5 children, dividers are drawn under indices 0 to 3.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            boolean isGone = child.getVisibility() == View.GONE;

            boolean hasDivider = hasDivider(child);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin, matching where the offset gap
            // begins.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerHeight;
            divider.setBounds(left, top, right, bottom);

            // Bounds are set for every child, but drawing is skipped for gone rows and rows that
            // opted out.
            if (!isGone && hasDivider) {
                divider.draw(c);
            }
        }
    }
}
