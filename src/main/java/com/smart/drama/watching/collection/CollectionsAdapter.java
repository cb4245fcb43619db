/*
 * Grid adapter that inflates DramaLibVertItemBinding into a VertItemViewHolder for every view
 * type, and sets each item's margins by its column when it is attached. With a 12dp side margin
 * converted to 36px, gap is 24. Column 0 gets left 36 and right 12, column 1 gets 24 and 24, and
 * column 2 gets 12 and 36. Every column therefore totals 48px of horizontal margin, and each cell
 * is the same width. A 20dp vertical margin of 60px becomes 30px above and below each item.
 */
package com.smart.drama.watching.collection;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaLibVertItemBinding;
import com.smart.drama.ui.dramaLibrary.viewholder.DramaBaseViewHolder;
import com.smart.drama.ui.dramaLibrary.viewholder.VertItemViewHolder;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtil;

public class CollectionsAdapter extends BaseMultiItemAdapter {

    private final List<ShortPlay> items2 = new ArrayList<>();
    private int sideMargin;
    private int verticalMargin;

    public CollectionsAdapter(Context context) {
        super(context);

        // Both margins are converted to pixels once, with the context passed in at construction.
        sideMargin = DensityUtil.dp2px(context, 12);
        verticalMargin = DensityUtil.dp2px(context, 20);

    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Spread the side margin over three columns so every item keeps the same width
        int gap = (int) (sideMargin * 0.6666667F);
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams gridParams = (StaggeredGridLayoutManager.LayoutParams) params;
            // Only span indexes 0 to 2 are handled; any other index keeps the vertical margins but
            // leaves the horizontal ones unchanged.
            int group = gridParams.getSpanIndex();

            gridParams.topMargin = gridParams.bottomMargin = verticalMargin / 2;
            if (group == 0) {
                gridParams.leftMargin = sideMargin;
                gridParams.rightMargin = sideMargin - gap;
            } else if (group == 1) {
                gridParams.leftMargin = gridParams.rightMargin = gap;
            } else if (group == 2) {
                gridParams.leftMargin = sideMargin - gap;
                gridParams.rightMargin = sideMargin;
            }
        }
    }

    @NonNull
    @Override
    public DramaBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DramaLibVertItemBinding binding = DramaLibVertItemBinding.inflate(inflater, parent, false);
        VertItemViewHolder viewHolder = new VertItemViewHolder(context, binding);
        return viewHolder;
    }

}
