// Stand-in for the maker's info-stream SDK (not available): builds the news card view for a
// position from the caller's params.
package com.smart.system.infostream;

import android.app.Activity;

import com.smart.system.infostream.newspagercard.view.NewsCardPagerView;

public class SmartInfoStream {
    private static final SmartInfoStream INSTANCE = new SmartInfoStream();

    public static SmartInfoStream getInstance() {
        return INSTANCE;
    }

    public NewsCardPagerView inflateView(Activity activity, SmartInfoWidgetParams params) {
        return new NewsCardPagerView(activity, params);
    }
}
