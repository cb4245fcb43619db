// Stand-in for the ad SDK's native ad data (not the real SDK): a placeholder ad with a title and
// no images or download; clicks on the registered views report a click, the dislike view a close.
package com.smart.system.advertisement;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdBaseData {
    String title;
    private AdBaseView.FeedViewOperateListener feedViewOperateListener;
    private AdInteractionListener interactionListener;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getAdLogoUrl() {
        return "";
    }

    public boolean isNeedDownloadApp() {
        return false;
    }

    /** 0-100 progress, 101 downloaded, 102 paused, 103 installed, 104 failed; -1: no download. */
    public int getDownloadStatus() {
        return -1;
    }

    public void registerViewForInteraction(Activity activity, View root, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener, JJAdNativeBaseViewBinder binder) {
        this.interactionListener = listener;
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            });
        }
        View dislike = binder != null && root != null ? root.findViewById(binder.getDislikeId()) : null;
        if (dislike != null) {
            dislike.setOnClickListener(v -> close());
        }
    }

    void close() {
        if (feedViewOperateListener != null) {
            feedViewOperateListener.onRemoveView();
        }
        if (interactionListener != null) {
            interactionListener.onAdClosed();
        }
    }

    public void setmFeedViewOperateListener(AdBaseView.FeedViewOperateListener listener) {
        this.feedViewOperateListener = listener;
    }

    public void onDestory() {
        feedViewOperateListener = null;
        interactionListener = null;
    }

    public interface AdInteractionListener {
        void onADStatusChanged();

        void onAdClick();

        void onAdClosed();
    }
}
