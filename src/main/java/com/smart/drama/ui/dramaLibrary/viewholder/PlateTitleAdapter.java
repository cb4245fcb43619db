/*
 * Supplies the tab titles for the plate indicator. The count and the labels come from the holder's
 * bound item, with one title for each child plate. Each title gets a TitleClickListener that holds
 * its index, and the pager and indicator are kept only for that listener.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.smart.drama.bean.PlateBean;
import com.smart.drama.ui.dramaLibrary.ScaleTransitionPagerTitleView;
import com.smart.system.indicator.MagicIndicator;

import navigator.CommonNavigatorAdapter;
import navigator.IPagerIndicator;
import navigator.IPagerTitleView;

import util.ListUtils;
import util.DensityUtil;

class PlateTitleAdapter extends CommonNavigatorAdapter {
    PlateRankViewHolder holder;
    /**
     * setupIndicator passes null here, so clicks drive the indicator directly.
     */
    ViewPager pager;
    MagicIndicator indicator;

    PlateTitleAdapter(PlateRankViewHolder holder, ViewPager viewPager, MagicIndicator indicator) {
        this.holder = holder;
        this.pager = viewPager;
        this.indicator = indicator;
    }

    @Override
    public int getCount() {
        return holder.getPlateCount();
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setNormalColor(0x7Dffffff);
        titleView.setSelectedColor(0xff09dc4f);
        // The selected title is scaled by 1.125, so 16sp text appears at about 18sp.
        titleView.setSelectedScale(1.125f);

        // 数据
        PlateBean plate = ListUtils.get(holder.getItem().getPlate().getChildren(), index);
        // An index with no child plate leaves the title blank but still clickable.
        if (plate != null) {
            titleView.setText(plate.getPlateName());
        }

        // 点击
        titleView.setOnClickListener(new TitleClickListener(this, index));
        int paddingHorizontal = DensityUtil.dp2px(context, 6);
        int paddingVertical = DensityUtil.dp2px(context, 4);
        titleView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // Only the first title gets a 6dp left margin, so the strip starts inset while the gaps
        // between titles come from the 6dp horizontal padding alone.
        if (index == 0) {
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLayoutParams.leftMargin = DensityUtil.dp2px(context, 6);
            titleView.setLayoutParams(marginLayoutParams);
        }
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator drawable is supplied; selection shows only through the title's colour and
        // scale.
        return null;
    }
}
