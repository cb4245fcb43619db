/*
 * Shows one plate as a titled card holding a two-column grid of dramas. The constructor wires a
 * nested RecyclerView with a two-span GridLayoutManager, the inner GridDramaAdapter and the nested
 * spacing decorator. Each bind wraps the plate's ShortPlay list into one PlayItem per drama and
 * hands it to the adapter, passing the outer holder's listener down so taps in the grid reach it.
 * The lifecycle overrides only delegate to the base class.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaLibGridCardPlayViewBinding;
import com.smart.drama.databinding.DramaLibVertBigItemBinding;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtil;
import util.ListUtils;

import item.PlayItem;

/**
 * 显示2列带剧场组件的剧目
 */
public class Grid2ItemCardPlayViewHolder extends DramaBaseViewHolder<PlayItem<List<ShortPlay>>> {

    private DramaLibGridCardPlayViewBinding binding;
    private GridDramaAdapter gridAdapter;
    private PlayItem<List<ShortPlay>> currentData;

    public Grid2ItemCardPlayViewHolder(Context context, @NonNull DramaLibGridCardPlayViewBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(null);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        gridAdapter = new GridDramaAdapter(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        // Inside this class the simple name resolves to the nested GridlItemDecorator2 below, not
        // to the top-level class of the same name in this package.
        binding.recyclerView.addItemDecoration(new GridlItemDecorator2(getContext()));
        binding.recyclerView.setAdapter(gridAdapter);
    }

    @Override
    public void onBindViewHolder(PlayItem<List<ShortPlay>> item, int position) {
        super.onBindViewHolder(item, position);
        DebugLogUtil.d(tag, "onBindViewHolder %s", item);
        // Rebinding the same PlayItem instance skips the rebuild, so the inner grid is not reset;
        // a new instance, even with equal contents, always rebuilds it.
        if (currentData != item) {
            currentData = item;
            binding.titleText.setText(item.getPlate().getPlateName());
            gridAdapter.setItemListener(listener);
            List<PlayItem<ShortPlay>> playItems = new ArrayList<>();
            // A null or empty list still reaches setData as an empty list, so rows from an earlier
            // plate are not left behind.
            if (!ListUtils.isEmpty(item.getData())) {
                for (int i = 0; i < item.getData().size(); i++) {
                    ShortPlay data = item.getData().get(i);
                    // Each wrapper copies the parent's channel and plate and the fixed type value
                    // 7, and carries one drama.
                    playItems.add(new PlayItem<>(item.getChannel(), item.getPlate(), 7, data));
                }
            }
            gridAdapter.setData(playItems);
        }
    }

    /**
     * 网格适配器
     */
    public class GridDramaAdapter extends BaseMultiItemAdapter {
        private int itemSpacing;
        private int edgeSpacing;

        public GridDramaAdapter(Context context) {
            super(context);
            itemSpacing = DensityUtil.dp2px(context, 12);
            edgeSpacing = DensityUtil.dp2px(context, 20);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
            // The type argument is ignored: every row gets a VertBigItemViewHolder.
            return new VertBigItemViewHolder(context, DramaLibVertBigItemBinding.inflate(inflater, parent, false));
        }
    }

    public static class GridlItemDecorator2 extends RecyclerView.ItemDecoration {

        int spanCount = 2;

        int bottomSpacing = 15;
        int extraOffset = 0;
        int horizontalGap = 0;

        public GridlItemDecorator2(Context context) {
            ScreenUtils.getScreenWidth(context);
            ScreenUtils.dp2px(context, 12);

            horizontalGap = ScreenUtils.dp2px(context, 8);

        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // A view with no adapter position gives -1, and -1 % 2 is -1 in Java, so neither
            // branch runs and the offsets stay as the base class left them.
            int spanIndex = position % spanCount;

            if (spanIndex == 0) {
                outRect.left = 0;
                outRect.right = horizontalGap;
                // bottomSpacing is in dp and is converted on each call; with horizontalGap at 8dp
                // the columns sit 16dp apart and are flush with the grid's edges.
                outRect.bottom = ScreenUtils.dp2px(view.getContext(), bottomSpacing);
            }

            if (spanIndex == 1) {
                outRect.left = horizontalGap;
                outRect.right = 0;
                outRect.bottom = ScreenUtils.dp2px(view.getContext(), bottomSpacing);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }
}
