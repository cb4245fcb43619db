/*
 * Receives the result of loading one child plate's dramas for a PlateRankViewHolder and applies it
 * only while it still matters. It keeps the plate the request was made for and the cached list
 * that was on screen when the request started. A result is dropped once the holder's currentPlate
 * has moved to another plate. A success redraws only when nothing was cached or the drama ids
 * differ. An error is shown only on a first load, with a retry that sends the request again.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.view.View;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;

import java.util.List;

import util.ListUtils;

import api.ApiError;

import item.PlayItem;

import callback.DataCallback;

class PlateLoadCallback extends DataCallback<List<ShortPlay>> {
    final PlateRankViewHolder holder;
    final PlateBean plate;
    /**
     * Cached items that were already on screen when the request started, or null when the plate
     * had no cache; null marks a first load.
     */
    final List previousList;

    PlateLoadCallback(PlateRankViewHolder holder, PlateBean plate, List previousList) {
        this.holder = holder;
        this.plate = plate;
        this.previousList = previousList;
    }

    private PlayItem<ShortPlay> createItem(PlateBean plateBean, ShortPlay dramaBean) {
        return new PlayItem<>(holder.getItem().getChannel(), plateBean, 7, dramaBean);
    }

    @Override
    public void onError(ApiError error) {
        // When a cache exists, the old list stays visible and the failure makes no visible change.
        if (plate == holder.currentPlate && previousList == null) {
            // 只有第一次加载，显示失败
            holder.binding.errorView.showError("加载失败，点击重试", R.drawable.ic_loadfailed, new RetryClickListener(this));
            holder.binding.recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSuccess(List<ShortPlay> dramaList) {
        // 通过数据和 id，判断一下最新的是否改变了数据
        boolean skipThisPlate = plate != holder.currentPlate;
        boolean hasDataChanged = previousList == null || holder.hasDataChanged(previousList, dramaList);
        {
            if (DebugLogUtil.isDebug()) {
                DebugLogUtil.d(holder.tag,
                        "handleClickChildrenPlate.onSuccess tabChanged[%s], dataChanged[%s] dramas:%s",
                        skipThisPlate, hasDataChanged,
                        ListUtils.join(dramaList, ShortPlay::toShortString));
            }
        }

        // 只更新显示，不重载数据
        if (!skipThisPlate && hasDataChanged) {
            // Item type 7 matches the items prefilled in PlateRankViewHolder.onBindViewHolder.
            List<PlayItem<ShortPlay>> dataList = ListUtils.map(dramaList, dramaBean -> {
                return createItem(plate, dramaBean);
            });

            holder.binding.errorView.hide();
            holder.binding.recyclerView.setVisibility(View.VISIBLE);

            holder.dramaAdapter.setData(dataList);
            holder.binding.recyclerView.scrollToPosition(0);
            // Overwrite the cache so the next selectPlate for this plate shows the fresh list at
            // once.
            holder.plateItemsCache.put(plate, dataList);
        }
    }
}
