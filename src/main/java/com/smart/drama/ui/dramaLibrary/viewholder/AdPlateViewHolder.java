/*
 * Shows one ad slot in the drama library list. Binding an AdPlace hides the row and asks the
 * AdLoader for an ad sized to the screen width; the row becomes visible only when the loader's
 * show callback delivers a view while the same item is still bound. Recycling releases the item's
 * ad and empties the container, and the ad's own remove event hides the row again.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.ad.AdLoader;
import com.smart.drama.bean.AdPlace;
import com.smart.drama.databinding.HomePlateAdContainerBinding;
import com.smart.system.advertisement.AdBaseView;

import display.ScreenUtils;

import util.DensityUtil;

public class AdPlateViewHolder extends DramaBaseViewHolder<AdPlace> {
    private HomePlateAdContainerBinding binding;
    private final AdLoader adLoader;
    /**
     * Read once; the ad width is this minus 22dp per side, e.g. 1080px at density 3 gives 1080 -
     * 66*2 = 948px.
     */
    private int screenWidth;

    public AdPlateViewHolder(Context context, @NonNull HomePlateAdContainerBinding binding, AdLoader adLoader) {
        super(context, binding.getRoot());
        this.binding = binding;
        this.adLoader = adLoader;
        screenWidth = ScreenUtils.getScreenWidth(getContext());

        this.binding.getRoot().setVisibility(View.GONE);
        this.binding.paddingSpace.setVisibility(View.GONE);
        this.binding.adContainer.setVisibility(View.GONE);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(AdPlace item, int position) {
        super.onBindViewHolder(item, position);
        // A reused holder may still show the previous item's ad, so the row stays hidden until the
        // new ad arrives.
        this.binding.getRoot().setVisibility(View.GONE);
        this.binding.paddingSpace.setVisibility(View.GONE);
        this.binding.adContainer.setVisibility(View.GONE);

        final AdPlace adPlace = item;
        DebugLogUtil.d(tag, "onBindViewHolder 请求广告 [%s]", getItem());
        adLoader.loadAd(getContext(), item.getAdId(), "channel_id", item.getTag(), item.getAdScene(), item, screenWidth - ScreenUtils.dpToPx(getContext(), 22) * 2, 0, new AdLoader.AdShowCallback() {
            @Override
            public boolean onShow(AdBaseView adView, boolean isCache) {
                // The show callback can arrive after the holder was recycled or rebound to another
                // AdPlace; then the view is not placed here and false is returned.
                if (!isViewRecycled() && adPlace == getItem()) {
                    DebugLogUtil.d(tag, "onBindViewHolder 展示广告 [%s]", getItem());

                    adView.setFeedViewOperateListener(feedViewListener);

                    // 检测获取到的广告View的父View不是当前的，则移除自己，然后添加到当前父View中
                    if (adView.getParent() != AdPlateViewHolder.this.binding.adContainer) {
                        // 如果View已经有父View，则移动到当前持有的父View中
                        DensityUtil.removeFromParent(adView);
                        // A view can have only one parent, so the ad is detached from any earlier
                        // container, and this container is emptied to hold just this ad.
                        AdPlateViewHolder.this.binding.adContainer.removeAllViews();
                        AdPlateViewHolder.this.binding.adContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    } else {
                        DebugLogUtil.debug(tag, "onBindViewHolder 广告父View就是 adViewCntr" + adView);
                    }

                    AdPlateViewHolder.this.binding.paddingSpace.setVisibility(View.VISIBLE);
                    AdPlateViewHolder.this.binding.adContainer.setVisibility(View.VISIBLE);
                    AdPlateViewHolder.this.binding.getRoot().setVisibility(View.VISIBLE);
                    // Kept so onViewRecycled can unhook the listener from this view.
                    AdPlateViewHolder.this.adView = adView;
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        DebugLogUtil.debug(tag, "onViewAttachedToWindow position:" + position + ", item:" + getItem());
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Releases the recycled item's ad, then drops the listener so a later remove event from
        // that view no longer changes this row.
        adLoader.release(getItem());

        if (adView != null) {
            adView.setFeedViewOperateListener(null);
            adView = null;
        }

        itemView.setVisibility(View.GONE);
        binding.adContainer.setVisibility(View.GONE);
        binding.adContainer.removeAllViews();
    }

    private @Nullable
    AdBaseView adView;

    /**
     * When the ad removes itself, the padding and the whole row are hidden; the container's
     * visibility is left as it is.
     */
    private AdBaseView.FeedViewOperateListener feedViewListener = new AdBaseView.FeedViewOperateListener() {
        @Override
        public void onRemoveView() {
            DebugLogUtil.debug(tag, "FeedViewOperateListener.onRemoveView");
            AdPlateViewHolder.this.binding.paddingSpace.setVisibility(View.GONE);
            AdPlateViewHolder.this.binding.getRoot().setVisibility(View.GONE);
        }
    };
}
