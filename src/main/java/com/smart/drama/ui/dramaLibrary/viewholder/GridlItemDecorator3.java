/*
 * Spaces a three-column grid so that the two outer margins and both gaps between items are equal
 * and each column loses the same width to offsets. Both values are fixed at construction from a
 * 12dp side spacing, and getItemOffsets picks a pair by column index.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import display.ScreenUtils;

public class GridlItemDecorator3 extends RecyclerView.ItemDecoration {

    int spanCount = 3;

    int bottomSpacing = 15;
    int extraOffset = 0;

    int sideSpacing = 0;
    int middleGap = 0;

    public GridlItemDecorator3(Context context) {
        ScreenUtils.getScreenWidth(context);
        ScreenUtils.dp2px(context, 12);

        sideSpacing = ScreenUtils.dp2px(context, 12);
        // At density 3: sideSpacing 36 and middleGap 24, so the columns get left/right offsets of
        // 36/12, 24/24 and 12/36, each summing to 48px, with 36px between neighbouring items. The
        // cast truncates, so at other densities the column totals can differ by a pixel.
        middleGap = (int) (sideSpacing * 2.0f / 3);

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int spanIndex = position % spanCount;

        if (spanIndex == 0) {
            outRect.left = sideSpacing;
            outRect.right = 0 + outRect.left - middleGap;
            outRect.bottom = ScreenUtils.dp2px(view.getContext(), bottomSpacing);
        }

        if (spanIndex == 1) {
            outRect.left = middleGap;
            outRect.right = middleGap;
            outRect.bottom = ScreenUtils.dp2px(view.getContext(), bottomSpacing);
        }

        if (spanIndex == 2) {
            outRect.left = sideSpacing - middleGap;
            outRect.right = sideSpacing;
            outRect.bottom = ScreenUtils.dp2px(view.getContext(), bottomSpacing);
        }
    }
}
