/*
 * Spaces a two-column grid of items with a fixed 160dp width so that the left margin, the gap
 * between columns and the right margin come out equal. The constructor measures the screen once,
 * and getItemOffsets splits the leftover width per column.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import display.ScreenUtils;

public class GridlItemDecorator2 extends RecyclerView.ItemDecoration {

    int spanCount = 2;
    int itemWidth = 160;
    int bottomSpacing = 20;
    int leftOffset = 0;
    int middleGap = 0;

    public GridlItemDecorator2(Context context) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int itemWidthPx = ScreenUtils.dp2px(context, itemWidth);

        int totalEmptySpace = screenWidth - spanCount * itemWidthPx;
        // Example: a 1080px screen at density 3 gives 480px items, 120px left over and a 40px
        // margin; middleGap is 540 - 480 = 60, so the left column gets 40 and 20, the right 20 and
        // 40, and the items sit 40px apart. A screen narrower than two items gives negative
        // offsets.
        leftOffset = totalEmptySpace / (spanCount + 1);

        middleGap = screenWidth / spanCount - itemWidthPx;

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int spanIndex = position % spanCount;

        if (spanIndex == 0) {
            outRect.left = leftOffset;
            outRect.right = middleGap - outRect.left;
            outRect.bottom = ScreenUtils.dp2px(view.getContext(), bottomSpacing);
        }

        if (spanIndex == 1) {
            outRect.left = middleGap - leftOffset;
            outRect.right = leftOffset;
            outRect.bottom = ScreenUtils.dp2px(view.getContext(), bottomSpacing);
        }
    }
}
