/*
 * Handles a tap on one plate title. It moves the indicator to that index, switches the holder to
 * the matching child plate, and reports two tap events with the plate's name.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.PlateBean;

import app.stats.EventTracker;

import util.ListUtils;

class TitleClickListener implements View.OnClickListener {
    private final PlateTitleAdapter adapter;
    private final int index;

    TitleClickListener(PlateTitleAdapter plateTitleAdapter, int index) {
        this.adapter = plateTitleAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        DebugLogUtil.d(adapter.holder.tag, "titleView onClick index:%d", index);
        ViewPager viewPager = adapter.pager;
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        } else {
            // With no pager nothing else notifies the indicator, so the selection and a zero
            // scroll offset are dispatched here.
            adapter.indicator.dispatchPageSelected(index);
            adapter.indicator.dispatchPageScrolled(index, 0.0F, 0);
        }

        PlateBean plate = ListUtils.get(adapter.holder.getItem().getPlate().getChildren(), index);
        // false means tapping the tab that is already selected causes no reload.
        adapter.holder.selectPlate(plate, false);

        // 统计
        EventTracker.reportTheaterButtonClick(adapter.holder.getItem().getPlate(), plate.getPlateName());
        EventTracker.reportParkRankListName(adapter.holder.getItem().getChannel(), adapter.holder.getItem().getPlate(), plate.getPlateName());
    }
}
