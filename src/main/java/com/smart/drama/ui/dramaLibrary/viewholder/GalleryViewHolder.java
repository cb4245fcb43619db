/*
 * Renders a plate's dramas as a swiping gallery banner whose neighbouring pages show beside the
 * centred cover. Binding a PlayItem wraps each drama in its own PlayItem and hands them to the
 * nested banner adapter, which creates item holders, grows the banner to the tallest item and
 * binds cover, title and exposure. When a cover fails to load, the item holder requests that drama
 * again by id and rebinds it once with the result. Banner clicks go to the row's listener with the
 * clicked item.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaLibGalleryBinding;
import com.smart.drama.databinding.DramaLibGalleryItemBinding;
import com.smart.drama.ttdjx.TtdjxDramaApi;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import listener.ItemEventListener;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtil;
import util.ListUtils;

import api.ApiError;

import item.PlayItem;

import callback.DataCallback;

public class GalleryViewHolder extends DramaBaseViewHolder<PlayItem<List<ShortPlay>>> {
    private DramaLibGalleryBinding binding;
    private int itemWidth;
    private int pagePadding;
    private List<ShortPlay> dramas;
    private GalleryBannerAdapter bannerAdapter;

    public GalleryViewHolder(Context c, @NonNull DramaLibGalleryBinding binding) {
        super(c, binding.getRoot());
        this.binding = binding;
        this.itemWidth = c.getResources().getDimensionPixelSize(R.dimen.drama_lib_gallery_item_width);
        // The gallery margin below is half the space beside one item minus this padding, in dp;
        // e.g. screen 1080px, item 600px, density 3: 480/2 - 75 = 165px, i.e. 55dp.
        this.pagePadding = DensityUtil.dp2px(c, 25);

        binding.banner.setIndicator(binding.indicator, false);
        // 初始化画廊效果
        // 页面宽度 = pagerMargin * 2 + pagePadding * 2 + itemWith
        binding.banner.setBannerGalleryEffect(DensityUtil.px2dp(c, (ScreenUtils.getScreenWidth(c) - this.itemWidth) / 2 - pagePadding), 25);

        // 初始化banner数据
        bannerAdapter = new GalleryBannerAdapter(null, binding.banner);
        // Created without data; pages arrive through setDatas in onBindViewHolder.
        binding.banner.setAdapter(bannerAdapter);
        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                DebugLogUtil.d(tag, "OnBannerClick %s", data);
                // The clicked page's data item is forwarded with a null view and position 0.
                if (GalleryViewHolder.this.listener != null) {
                    GalleryViewHolder.this.listener.onItemClick(null, data, 0, false);
                }
            }
        });
        binding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(tag, "onPageSelected position[%d]", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onBindViewHolder(PlayItem<List<ShortPlay>> item, int position) {
        super.onBindViewHolder(item, position);
        DebugLogUtil.debug(tag, "onBindViewHolder ");

        // A null or empty list leaves the banner showing whatever it had.
        if (item.getData() != null && item.getData().size() > 0) {
            int targetItem = item.getData().size();

            // List.equals compares element by element, so rebinding the same dramas skips the
            // reset and keeps the current page.
            boolean equals = item.getData().equals(dramas);
            DebugLogUtil.d(tag, "onBindViewHolder equals[%s]", equals);

            // The listener is given to the adapter before setDatas so that holders bound by that
            // call already report exposure.
            if (!equals) {
                // 给适配器提前设置曝光监听
                bannerAdapter.setExposureListener(this.listener);

                dramas = item.getData();

                List<PlayItem<ShortPlay>> datas = new ArrayList<>();
                for (ShortPlay data : item.getData()) {
                    datas.add(new PlayItem<>(item.getChannel(), item.getPlate(), -1, data));
                }
                bannerAdapter.setDatas(datas);

                // 默认显示第二项，只有一项时显示第一项
                binding.banner.setCurrentItem(Math.max(0, Math.min(1, targetItem - 1)));
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    /**
     * Banner adapter that raises the banner view's height to the tallest item it has inflated so
     * far and never lowers it.
     */
    private static class GalleryBannerAdapter extends BannerAdapter<PlayItem<ShortPlay>, GalleryItemViewHolder> {
        private ItemEventListener exposureListener;
        private View bannerView;
        private int maxItemHeight = 0;

        public GalleryBannerAdapter(List<PlayItem<ShortPlay>> datas, View bannerView) {
            super(datas);
            this.bannerView = bannerView;
        }

        @Override
        public void onBindView(GalleryItemViewHolder holder, PlayItem<ShortPlay> data, int position, int size) {
            holder.setExposureListener(this.exposureListener);
            holder.bindItem(data, true);
        }

        @Override
        public GalleryItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            DramaLibGalleryItemBinding binding = DramaLibGalleryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // An UNSPECIFIED spec lets the item report its natural height whatever the banner's
            // current size.
            int spec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.UNSPECIFIED);
            binding.getRoot().measure(spec, spec);
            int measuredHeight = binding.getRoot().getMeasuredHeight();
            // A shorter item leaves the banner untouched; only a new maximum changes its layout
            // height.
            if (measuredHeight > maxItemHeight) {
                maxItemHeight = measuredHeight;
                ViewGroup.LayoutParams params = bannerView.getLayoutParams();
                params.height = measuredHeight;
                bannerView.setLayoutParams(params);
            }
            return new GalleryItemViewHolder(binding);
        }

        public void setExposureListener(ItemEventListener exposureListener) {
            this.exposureListener = exposureListener;
        }
    }

    /**
     * boundData records the PlayItem last bound so that late network replies can tell whether this
     * holder still shows it.
     */
    private static class GalleryItemViewHolder extends RecyclerView.ViewHolder {
        private DramaLibGalleryItemBinding binding;
        private ItemEventListener exposureListener;
        private PlayItem<ShortPlay> boundData;

        public GalleryItemViewHolder(@NonNull DramaLibGalleryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Fetches the drama again by its id, then rebinds with needFillData false, so a second
         * cover failure shows the default image instead of requesting again.
         */
        private void fillDramaDetail(PlayItem<ShortPlay> data) {
            // 按短剧id重新请求一次短剧的详细信息
            List<Long> ids = new ArrayList<>();
            ids.add(data.getData().id);

            TtdjxDramaApi.requestDrama2("park", ids, 10, new DataCallback<List<ShortPlay>>() {
                @Override
                public void onError(ApiError error) {
                    // Even on error the item is rebound once without retry, letting Glide show the
                    // error drawable.
                    if (boundData == data) {
                        bindItem(data, false);
                    }
                }

                @Override
                public void onSuccess(List<ShortPlay> list) {
                    // The first fetched drama replaces the one inside this PlayItem object.
                    if (list.size() > 0) {
                        data.setData(list.get(0));
                    }
                    // Identity check: if the holder now shows another page, the reply only updates
                    // the data.
                    if (boundData == data) {
                        bindItem(data, false);
                    }
                }
            });
        }

        /**
         * boundData is set before the context check, so replies still match this item even when
         * loading is skipped.
         */
        public void bindItem(PlayItem<ShortPlay> data, boolean needFillData) {
            boundData = data;
            // Context不可用时不加载
            if (!ListUtils.isContextValid(binding.getRoot().getContext())) {
                return;
            }
            Glide.with(binding.getRoot().getContext())
                    .load(data.getData().getCoverImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.drama_cover_default)
                            .error(R.drawable.drama_cover_default)
                            .fallback(R.drawable.drama_cover_default))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (needFillData) {
                                // 使用data中的数据获取不了图片，重新请求短剧数据后再加载一遍
                                fillDramaDetail(data);
                            }
                            // Returning true while a retry is pending keeps Glide from applying
                            // the error drawable, so the placeholder stays until the rebind; the
                            // retry bind returns false and the default image appears.
                            return needFillData;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(binding.coverImage);
            binding.nameText.setText(data.getData().getTitle());

            // Exposure is reported on every bind, including the rebind after a detail fetch.
            if (this.exposureListener != null) {
                // 通知曝光
                this.exposureListener.onItemExposure(data, getLayoutPosition());
            }
        }

        public void setExposureListener(ItemEventListener exposureListener) {
            this.exposureListener = exposureListener;
        }
    }
}
