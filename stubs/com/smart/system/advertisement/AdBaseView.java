// Stand-in for the ad SDK's ad view (not the real SDK): the stand-in fills it with a plain solid
// block reading "Ad" and, for closable ads, a close mark.
package com.smart.system.advertisement;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdBaseView extends FrameLayout {
    TextView closeMark;
    private FeedViewOperateListener feedViewOperateListener;
    private boolean useCache;

    public AdBaseView(Context context) {
        super(context);
    }

    static AdBaseView placeholder(Context context, int heightPx, boolean closable) {
        AdBaseView view = new AdBaseView(context);
        TextView block = new TextView(context);
        block.setText("Ad");
        block.setGravity(Gravity.CENTER);
        block.setTextColor(Color.WHITE);
        block.setBackgroundColor(0xFF607D8B);
        view.addView(block, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        if (closable) {
            view.closeMark = new TextView(context);
            view.closeMark.setText("×");
            view.closeMark.setContentDescription("Close ad");
            view.closeMark.setTextColor(Color.WHITE);
            view.closeMark.setBackgroundColor(0xFF37474F);
            view.closeMark.setPadding(16, 0, 16, 0);
            view.addView(view.closeMark, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return view;
    }

    void removeByUser() {
        if (feedViewOperateListener != null) {
            feedViewOperateListener.onRemoveView();
        }
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setFeedViewOperateListener(FeedViewOperateListener listener) {
        this.feedViewOperateListener = listener;
    }

    public interface FeedViewOperateListener {
        void onRemoveView();
    }
}
