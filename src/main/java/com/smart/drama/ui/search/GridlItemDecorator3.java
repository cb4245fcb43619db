/*
 * Spreads the screen width left over by three fixed-width columns so the two outer margins and the
 * two inner gaps come out equal, and puts a fixed bottom spacing under every item. The constructor
 * computes the offsets once from the screen width, and getItemOffsets picks the left and right
 * values for each item by its column.
 */
package com.smart.drama.ui.search;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import display.ScreenUtils;

/**
 * 平均分配列间距的Decorator
 */
public class GridlItemDecorator3 extends
        RecyclerView.ItemDecoration {
    // 一行中的列数
    int spanCount = 3;
    // 题材 itemView 的单元格宽度
    int itemWidthDp = 104;
    // bottom 的间距
    int bottomSpacing = 20;

    // 间距
    int edgeOffset = 0;
    // 单列 item 之间的间距
    int gap = 0;

    public GridlItemDecorator3(Context context) {
        int screenWidth = ScreenUtils.getScreenWidth(context);

        // 屏幕宽度 - spanCount * itemWidth --> 是 spanCount + 1 的间隙总宽度，除以 spanCount + 1 就是单个间距。
        int itemWidth = ScreenUtils.dp2px(context, itemWidthDp);
        // Worked example: on a 1080px screen with itemWidth at 312px, edgeOffset = (1080 - 936) /
        // 4 = 36 and gap = 360 - 312 = 48. Column 1 then gets left 36 and right 12, column 2 gets
        // 24 and 24, and column 3 gets 12 and 36, so each space between items is 12 + 24 = 36, the
        // same as each edge.
        edgeOffset = (screenWidth - spanCount * itemWidth) / (spanCount + 1);

        // 屏幕宽度 / spanCount --> 得到一行 item 的单元格宽度，减去 itemWidth 得到 item 单个 item 之间的间距
        gap = screenWidth / spanCount - itemWidth;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // This maps the adapter position to a 1-based column: 0→1, 1→2, 2→3, 3→1. NO_POSITION (-1)
        // gives 0, so no branch runs and the offsets stay as the superclass left them.
        int result = parent.getChildAdapterPosition(view) % spanCount + 1;
        if (result == 1) {
            outRect.left = edgeOffset;
            outRect.right = gap - edgeOffset;
            outRect.bottom = ScreenUtils.dp2px(view.getContext(), bottomSpacing);
        }
        if (result == 2) {
            outRect.left = gap / 2;
            outRect.right = gap / 2;
            outRect.bottom = ScreenUtils.dp2px(view.getContext(), bottomSpacing);
        }
        if (result == 3) {
            outRect.left = gap - edgeOffset;
            outRect.right = edgeOffset;
            outRect.bottom = ScreenUtils.dp2px(view.getContext(), bottomSpacing);
        }
    }

}
