/*
 * Scroll listener that, each time scrolling comes to rest, reads the visible range from the layout
 * manager into a ScrollPositions. It then calls onLoadMore when the last visible item is near the
 * end of the data, and finally onScrollSettled with the same positions. fillScrollPositions is
 * static, so other code can fill its own ScrollPositions without this listener. Subclasses act by
 * overriding the two empty hooks.
 */
package com.smart.system.commonlib.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import util.ListUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private RecyclerView recyclerView;
    /**
     * One instance is reused and overwritten at each stop; for a staggered grid only the first and
     * last visible positions are rewritten, so the completely-visible fields keep whatever they
     * held before.
     */
    protected ScrollPositions paginator = new ScrollPositions();

    protected void onLoadMore() {
    }

    public EndlessRecyclerOnScrollListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static void fillScrollPositions(RecyclerView recyclerView, ScrollPositions positions) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager the positions are left untouched.
        if (layoutManager == null) {
            return;
        }
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            positions
                    .setFirstVisiblePosition(gridLayoutManager.findFirstVisibleItemPosition())
                    .setLastVisiblePosition(gridLayoutManager.findLastVisibleItemPosition())
                    .setFirstCompletelyVisiblePosition(gridLayoutManager.findFirstCompletelyVisibleItemPosition())
                    .setLastCompletelyVisiblePosition(gridLayoutManager.findLastCompletelyVisibleItemPosition());
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            positions
                    .setFirstVisiblePosition(linearLayoutManager.findFirstVisibleItemPosition())
                    .setLastVisiblePosition(linearLayoutManager.findLastVisibleItemPosition())
                    .setFirstCompletelyVisiblePosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition())
                    .setLastCompletelyVisiblePosition(linearLayoutManager.findLastCompletelyVisibleItemPosition());
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // A staggered grid reports one position per span, so the last visible is the largest
            // and the first visible the smallest; with spans reporting [10, 11], the last visible
            // is 11. The array is reused and overwritten by the second call.
            int[] positionArray = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(positionArray);
            positions
                    .setLastVisiblePosition(ListUtils.max(positionArray));
            staggeredGridLayoutManager.findFirstVisibleItemPositions(positionArray);
            positions
                    .setFirstVisiblePosition(ListUtils.min(positionArray));
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only the idle state is handled, so dragging and fling frames do not trigger loading.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fillScrollPositions(recyclerView, paginator);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // With 20 items the threshold is 16, so a last visible position of 16 or more
                // calls onLoadMore; this can fire again on every later stop while still near the
                // end. With 3 items the threshold is -1, so any attached child is enough.
                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                // load more once the tracked position is within the last 4 items
                if (childCount > 0 && paginator.getLastVisiblePosition() >= itemCount - 4) {
                    onLoadMore();
                }
            }
            // Runs on every stop, whether or not a load was triggered or a layout manager exists.
            onScrollSettled(paginator);
        }
    }

    protected void onScrollSettled(ScrollPositions positions) {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }


}
