// Stand-in for the maker's info-stream SDK (not available): a plain page with the channel tab
// styled from the params and an empty news area (no news source here). Keeps its lifecycle state.
package com.smart.system.infostream.newspagercard.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.SmartInfoTabStyle;
import com.smart.system.infostream.SmartInfoWidgetParams;

public class NewsCardPagerView extends FrameLayout {
    /** 0 new, 1 created, 2 resumed, 3 paused, 4 stopped, 5 destroyed. */
    private int state;
    private final SmartInfoWidgetParams params;

    public NewsCardPagerView(Context context, SmartInfoWidgetParams params) {
        super(context);
        this.params = params;
        setBackgroundColor(params.isDarkStyle() ? Color.BLACK : Color.WHITE);
    }

    public void create() {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView tab = new TextView(getContext());
        tab.setText("推荐");
        tab.setPadding(24, 12, 24, 12);
        SmartInfoTabStyle style = params.getTabStyle();
        if (style != null) {
            style.applySelected(tab);
        }
        page.addView(tab);
        TextView empty = new TextView(getContext());
        empty.setText("暂无资讯");
        empty.setGravity(Gravity.CENTER);
        page.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        state = 1;
    }

    public void resume() {
        resume(true);
    }

    public void resume(boolean refresh) {
        state = 2;
    }

    public void pause() {
        state = 3;
    }

    public void stop() {
        state = 4;
    }

    public void destroy() {
        removeAllViews();
        state = 5;
    }

    public int getState() {
        return state;
    }

    public SmartInfoWidgetParams getParams() {
        return params;
    }
}
