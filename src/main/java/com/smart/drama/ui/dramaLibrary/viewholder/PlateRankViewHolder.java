/*
 * Binds a ranking row: a tab strip of the bound item's child plates above a horizontal list of
 * dramas for the selected plate. Binding prefills the first child from the dramas it already
 * carries. Each tab tap goes through selectPlate, which shows cached items or a loading view, then
 * requests page 1 of 10 dramas with a PlateLoadCallback. That callback shares currentPlate and
 * plateItemsCache with this holder, uses currentPlate to discard late results, and refills the
 * cache.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaLibPlateRankItemBinding;
import com.smart.drama.ui.dramaLibrary.DramaAdapter;
import com.smart.drama.ui.dramaLibrary.PlateDramaUtils;
import com.smart.drama.ui.dramaLibrary.RankActivity;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.indicator.MagicIndicator;
import com.smart.system.indicator.buildins.commonnavigator.CommonNavigator;

import app.stats.EventTracker;

import pager.ViewPagerHelper;

import navigator.CommonNavigatorAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import util.ListUtils;

import item.PlayItem;

public class PlateRankViewHolder extends DramaBaseViewHolder<PlayItem<List<ShortPlay>>> {
    DramaLibPlateRankItemBinding binding;
    /**
     * The last item bound, compared by reference, so rebinding the same object keeps the selected
     * tab and the loaded lists.
     */
    private PlayItem<List<ShortPlay>> boundItem = null;
    /**
     * Items for each child plate, filled by the prefill and by successful loads, and cleared
     * whenever a different item is bound.
     */
    HashMap<PlateBean, List<PlayItem<ShortPlay>>> plateItemsCache = new HashMap<>();
    DramaAdapter dramaAdapter;

    public PlateRankViewHolder(Context context, @NonNull DramaLibPlateRankItemBinding binding) {
        super(context, binding.getRoot());

        this.binding = binding;

        DrawableCreater.create(context).setSolidColor(0x33ffffff).setCornerRadiusPx(Integer.MAX_VALUE).applyTo(binding.btnMore);
        binding.btnMore.setOnClickListener(this);

        // There is no ViewPager here, so tab selection is driven by hand from the title click
        // listener.
        setupIndicator(context, null);

        {
            dramaAdapter = new DramaAdapter(getContext(), false);

            final RecyclerView rv = binding.recyclerView;
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            dramaAdapter = new DramaAdapter(getContext(), false);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(dramaAdapter);
        }
    }

    /**
     * Number of tabs for the title adapter; 0 before any item is bound.
     */
    final int getPlateCount() {
        if (getItem() != null) {
            return ListUtils.size(getItem().getPlate().getChildren());
        }
        return 0;
    }

    /**
     * The plate whose dramas should be on screen; PlateLoadCallback compares against it to drop
     * responses for a plate the user has left.
     */
    PlateBean currentPlate;

    /**
     * isClickPlate true forces a reload of the plate already selected, which is the retry path;
     * tab taps pass false, so tapping the current tab again does nothing. On a cache hit the
     * request still runs, and the callback redraws only if the ids changed. Example: tapping tab 2
     * with no cache shows the loading view, and the list appears on success.
     */
    final void selectPlate(@NonNull final PlateBean plate, boolean isClickPlate) {
        if (this.currentPlate == plate && !isClickPlate) {
            return;
        }

        this.currentPlate = plate;

        List<PlayItem<ShortPlay>> cache = plateItemsCache.get(plate);
        if (cache != null) {
            dramaAdapter.setData(cache);
            binding.errorView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.recyclerView.scrollToPosition(0);
        } else {
            // 设置默认页面
            binding.errorView.showLoading();
            binding.recyclerView.setVisibility(View.INVISIBLE);
        }

        PlateDramaUtils.getPlateDramas(plate, 1, 10, new PlateLoadCallback(this, plate, cache));
    }

    private void setupIndicator(Context context, @Nullable ViewPager viewPager) {
        MagicIndicator indicator = binding.magicIndicator;

        CommonNavigator indicatorNavigator = new CommonNavigator(getContext());
        indicatorNavigator.setAdjustMode(false);
        indicatorNavigator.setContentGravity(Gravity.LEFT);

        CommonNavigatorAdapter adapter = new PlateTitleAdapter(this, viewPager, indicator);
        indicatorNavigator.setAdapter(adapter);
        indicator.setNavigator(indicatorNavigator);

        if (viewPager != null) {
            ViewPagerHelper.bind(indicator, viewPager);
        } else {
            // Without a pager the indicator gets no page events on its own; state 0 is the idle
            // scroll state.
            indicator.dispatchPageScrollState(0);
        }
    }

    /**
     * Compares sizes first, then the id at each index; a null drama on either side is skipped.
     * Example: ids [3,5,8] against [3,5,9] return true at index 2, while [3,5] against [3,5]
     * return false.
     */
    final boolean hasDataChanged(List<PlayItem<ShortPlay>> oldDataList, List<ShortPlay> newDataList) {
        int length = ListUtils.size(oldDataList);
        if (length != ListUtils.size(newDataList)) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            // 简单判断
            ShortPlay p1 = oldDataList.get(i).getData();
            ShortPlay p2 = newDataList.get(i);
            if (p1 != null && p2 != null && !Objects.equals(p1.getId(), p2.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The more button opens the full ranking page with every child plate of this row.
        if (v == binding.btnMore) {
            if (getItem() != null) {
                RankActivity.start(context, getItem().getChannel(), getItem().getPlate().getChildren());
                EventTracker.reportParkMoreRankList(getItem().getChannel(), getItem().getPlate());
            }
        }
    }

    @Override
    public void onBindViewHolder(PlayItem<List<ShortPlay>> data, int position) {
        super.onBindViewHolder(data, position);

        // 复用问题
        if (this.boundItem == data) {
            return;
        }
        this.boundItem = data;

        dramaAdapter.setItemListener(listener);
        // Rebuild the titles, since getPlateCount now reflects the new item's children.
        binding.magicIndicator.getNavigator().notifyDataSetChanged();

        // 清空之前的数据
        plateItemsCache.clear();

        // 预先填充一版数据
        PlateBean plate = ListUtils.get(getItem().getPlate().getChildren(), 0);
        // currentPlate is set directly instead of through selectPlate, so the embedded dramas show
        // without a network request.
        List<PlayItem<ShortPlay>> dataList = ListUtils.map(plate.getDramas(), dramaBean -> {
            return new PlayItem<>(data.getChannel(), plate, 7, dramaBean);
        });
        currentPlate = plate;
        dramaAdapter.setData(dataList);
        binding.errorView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);

        // 缓存一下
        plateItemsCache.put(plate, dataList);
    }
}
