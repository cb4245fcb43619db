/*
 * Handles a tap on one channel title: it logs the index, moves to that page, and reports the
 * channel name as a click event.
 */
package com.smart.drama.ui.dramaLibrary;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.stats.EventTracker;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ChannelBean;

class ChannelTitleClickListener implements View.OnClickListener {
    final ChannelIndicatorAdapter adapter;
    final int index;
    final ChannelBean channel;

    ChannelTitleClickListener(ChannelIndicatorAdapter adapter, int index, ChannelBean channel) {
        this.adapter = adapter;
        this.index = index;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        DebugLogUtil.d(adapter.fragment.tag, "titleView onClick index:%d", index);
        ViewPager pager = adapter.pager;
        // With a ViewPager, the pager's page change reaches the indicator. Without one, the
        // indicator is told about the selection and a zero-offset scroll directly, so the tab
        // highlight still moves.
        if (pager != null) {
            pager.setCurrentItem(index);
        } else {
            adapter.indicator.dispatchPageSelected(index);
            adapter.indicator.dispatchPageScrolled(index, 0f, 0);
        }

        EventTracker.reportChannelClick(channel.getChannelName());
    }
}
