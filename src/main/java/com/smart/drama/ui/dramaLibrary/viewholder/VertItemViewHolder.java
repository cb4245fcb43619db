/*
 * Binds a short-play item into a vertical tile with its title, its type and episode count and a
 * cover image, and reports an exposure whenever the tile is attached. The cover goes through
 * Glide. If the first load fails, fetchShortPlays asks the API for the play again by id, may swap
 * in fresh data, and runs loadCover once more without a retry. isStale drops replies that no
 * longer belong to this holder.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaLibVertItemBinding;
import com.smart.drama.ttdjx.TtdjxDramaApi;

import java.util.ArrayList;
import java.util.List;

import util.ListUtils;

import api.ApiError;

import item.PlayItem;

import callback.DataCallback;

public class VertItemViewHolder extends DramaBaseViewHolder<PlayItem<ShortPlay>> {
    private DramaLibVertItemBinding binding;

    public VertItemViewHolder(Context context, @NonNull DramaLibVertItemBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;

        binding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(PlayItem<ShortPlay> itemData, int pos) {
        super.onBindViewHolder(itemData, pos);
        ShortPlay detailBean = itemData.getData();

        if (detailBean != null) {
            loadCover(itemData, true);

            binding.tvName.setText(detailBean.getTitle());
            binding.tvType.setText(getContext().getString(R.string.collection_play_type_episodes, detailBean.getType(), String.valueOf(detailBean.getTotal())));
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Stops a pending cover load so it cannot draw into the reused view.
        Glide.with(getContext()).clear(binding.cover);
    }

    /**
     * When offline, it returns without starting any load. Returning isFirstFailNeedRetry from
     * onLoadFailed marks the first failure as handled, so the error drawable waits for the second
     * attempt, which passes false and so ends after one refetch.
     */
    private void loadCover(PlayItem<ShortPlay> playItem, boolean isFirstFailNeedRetry) {
        ShortPlay detailBean = playItem.getData();

        if (!ListUtils.isNetworkConnected(getContext())) {
            // TODO toast提示没有网络
            return;
        }
        Glide.with(getContext())
                .load(detailBean.getCoverImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.drama_cover_default)
                        .error(R.drawable.drama_cover_default)
                        .fallback(R.drawable.drama_cover_default)
                )
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (isFirstFailNeedRetry) {
                            fetchShortPlays(playItem);
                        }
                        return isFirstFailNeedRetry;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(binding.cover);
    }

    private void fetchShortPlays(PlayItem<ShortPlay> playItem) {
        List<Long> ids = new ArrayList<>();
        ids.add(playItem.getData().id);
        TtdjxDramaApi.requestDrama2("park", ids, 10, new DataCallback<List<ShortPlay>>() {
            @Override
            public void onError(ApiError error) {
                if (isStale(playItem)) {
                    return;
                }
                loadCover(playItem, false);
            }

            @Override
            public void onSuccess(List<ShortPlay> shortPlays) {
                if (isStale(playItem)) {
                    return;
                }
                // With an empty list the same data and URL are tried again; otherwise the first
                // result replaces the data in the PlayItem itself.
                if (shortPlays.size() > 0) {
                    playItem.setData(shortPlays.get(0));
                }
                loadCover(playItem, false);
            }
        });
    }

    /**
     * True when the holder now shows another item, compared by reference, or the context is no
     * longer usable; either way the reply must not touch the views.
     */
    private boolean isStale(PlayItem<ShortPlay> playItem) {
        return getItem() != playItem || !ListUtils.isContextValid(getContext());
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Called on every attach of the tile, not just the first.
        notifyItemExposure();
    }
}
