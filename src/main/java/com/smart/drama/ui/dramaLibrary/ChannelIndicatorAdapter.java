/*
 * Supplies the channel tab strip of the drama library. The tab count comes from the fragment's
 * pager adapter. Each title view gets separate selected and normal backgrounds and text colors, a
 * label taken from the channel of the card at the same index, and a click listener that switches
 * to that page.
 */
package com.smart.drama.ui.dramaLibrary;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.smart.drama.bean.ChannelBean;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.indicator.MagicIndicator;

import navigator.CommonNavigatorAdapter;
import navigator.IPagerIndicator;
import navigator.IPagerTitleView;

import util.DensityUtil;

/**
 * The fragment, pager and indicator are kept so each ChannelTitleClickListener can reach them
 * through this adapter. The pager may be null, in which case clicks drive the indicator directly.
 */
class ChannelIndicatorAdapter extends CommonNavigatorAdapter {
    final DramaLibraryFragment fragment;
    final ViewPager pager;
    final MagicIndicator indicator;

    ChannelIndicatorAdapter(DramaLibraryFragment fragment, ViewPager pager, MagicIndicator indicator) {
        this.fragment = fragment;
        this.pager = pager;
        this.indicator = indicator;
    }

    /**
     * This mirrors the pager adapter's count. The strip therefore matches the cards only after
     * loadChannels has called setCards and notified the navigator.
     */
    @Override public int getCount() {
        return fragment.pagerAdapter.getCount();
    }

    @Override public IPagerTitleView getTitleView(Context context, int index) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setSelectedDrawable(DrawableCreater.create(context)
                .setCornerRadiusPx(Integer.MAX_VALUE)
                .setSolidColor(0x3309DC4F)
                .setStrokeWidth(DensityUtil.dp2px(fragment.getContext(), 1))
                .setStrokeColor(0xff09dc4f)
                .build());

        int normalColor = 0x33FFFFFF;
        titleView.setNormalDrawable(DrawableCreater.create(context)
                .setCornerRadiusPx(Integer.MAX_VALUE)
                .setSolidColor(normalColor)
                .build());

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setNormalColor(0xffffffff);
        titleView.setSelectedColor(0xff09dc4f);

        // The cast relies on the pager adapter holding only BaseCardView cards, which is what
        // loadChannels puts there. index must be below getCount().
        BaseCardView card = (BaseCardView) fragment.pagerAdapter.getCard(index);
        ChannelBean channel = card.getChannelBean();
        titleView.setText(channel.getChannelName());
        titleView.setOnClickListener(new ChannelTitleClickListener(this, index, channel));

        int paddingH = DensityUtil.dp2px(context, 15);
        int paddingV = DensityUtil.dp2px(context, 8);
        titleView.setPadding(paddingH, paddingV, paddingH, paddingV);

        // The first tab keeps its default layout params and every later tab gets a 10dp left
        // margin. Gaps therefore appear between tabs and not before the first one.
        if (index > 0) {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            int marginLeft = DensityUtil.dp2px(context, 10);
            lp.leftMargin = marginLeft;
            titleView.setLayoutParams(lp);
        }
        return titleView;
    }

    @Override public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
