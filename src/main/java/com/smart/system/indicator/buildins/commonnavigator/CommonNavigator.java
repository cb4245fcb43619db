/*
 * Lays out one title view per adapter position in a horizontal LinearLayout and turns pager events
 * into selection and transition calls on those titles. The views are built only while attached to
 * the indicator: onAttachToMagicIndicator, a new adapter or a data change in the adapter rebuilds
 * them, discarding the old ones. onPageSelected records the index even before any build, so build
 * can reselect it clamped into range. Outside adjust mode the container sits in a
 * HorizontalScrollView that is scrolled to centre the selected title.
 */
package com.smart.system.indicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import e6.MagicNavigator;
import navigator.CommonNavigatorAdapter;
import navigator.IPagerTitleView;

/**
 * A row of titles from a CommonNavigatorAdapter, scrolled horizontally unless in adjust mode
 * (titles then share the width). The selected title is told so and scrolled into view; during a
 * page scroll the leaving and entering titles get the fraction.
 */
public class CommonNavigator extends FrameLayout implements MagicNavigator {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private int contentGravity = Gravity.LEFT;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    /**
     * Last selected position; it survives rebuilds, so the same title is selected again
     * afterwards.
     */
    private int selectedIndex;
    /**
     * True between onAttachToMagicIndicator and onDetachFromMagicIndicator; build runs only while
     * it is set.
     */
    private boolean attached;

    /**
     * Registered on the current adapter only, so a data change there rebuilds the titles through
     * notifyDataSetChanged.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Returning for the same adapter avoids registering the observer on it a second time.
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Before attachment the build is left to onAttachToMagicIndicator.
        if (attached) {
            build();
        }
    }

    private void build() {
        // Removes the previous scroll view or container, so each build starts with no children.
        removeAllViews();
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setGravity(contentGravity | Gravity.CENTER_VERTICAL);
        // In adjust mode the container fills the view with no scrolling; scrollView is set to null
        // so onPageSelected skips the scroll step.
        if (adjustMode) {
            scrollView = null;
            addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            // Fill viewport stretches the container to at least the view's width when the titles
            // together are narrower.
            scrollView.setFillViewport(true);
            scrollView.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // A null adapter gives no titles, only the empty container.
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Only titles that are Views can be added to the container; any other kind is skipped.
            if (!(title instanceof View)) {
                continue;
            }
            View view = (View) title;
            LinearLayout.LayoutParams lp;
            ViewGroup.LayoutParams given = view.getLayoutParams();
            // Margins the adapter already set on the view are kept by copying its
            // MarginLayoutParams; otherwise the title wraps its content.
            if (given instanceof ViewGroup.MarginLayoutParams) {
                lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) given);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Width 0 with weight 1 splits the width equally among titles, e.g. 4 titles in a 400
            // px container get 100 px each.
            if (adjustMode) {
                lp.width = 0;
                lp.weight = 1;
            }
            lp.gravity = Gravity.CENTER_VERTICAL;
            titleContainer.addView(view, lp);
        }
        // Reselects the remembered index clamped into range, which also applies the selected and
        // unselected states: with 3 titles a saved 5 becomes 2 and -1 becomes 0.
        if (count > 0) {
            onPageSelected(Math.min(Math.max(selectedIndex, 0), count - 1));
        }
    }

    private IPagerTitleView titleAt(int index) {
        // Gives null before the first build, for out-of-range indexes and for children that are
        // not titles, so callers just skip.
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        View child = titleContainer.getChildAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            // Position is the page at the left and positionOffset how far it has moved toward
            // position + 1, e.g. position 1 with offset 0.3 makes title 1 leave by 0.3 and title 2
            // enter by 0.3.
            if (i == position) {
                title.onLeave(i, count, positionOffset, true);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset, true);
            } else {
                // Every other title is set fully left, clearing fractions left over from earlier
                // scrolls.
                title.onLeave(i, count, 1f, true);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the null check, so a selection made before the first build is applied by
        // build.
        selectedIndex = position;
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            // onEnter with 1 after onSelected puts the title fully in its entered state,
            // overriding any partial fraction from a scroll.
            if (i == position) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, true);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, true);
            }
        }
        if (scrollView != null && position >= 0 && position < count) {
            View selected = titleContainer.getChildAt(position);
            // Centres the title in the scroll view, e.g. left 300, width 100 and a 400 px wide
            // scroll view give 300 + 50 - 200 = 150.
            int target = selected.getLeft() + selected.getWidth() / 2 - scrollView.getWidth() / 2;
            // Titles near the start give a negative target, which is raised to 0.
            scrollView.smoothScrollTo(Math.max(target, 0), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        // Only stops later rebuilds; the built views and the adapter's observer stay in place.
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        // While detached, data changes are not applied; the next attach rebuilds from the adapter
        // anyway.
        if (attached) {
            build();
        }
    }
}
