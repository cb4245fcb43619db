/*
 * Fills a vertical drama card from the ShortPlay inside a MultiItemEntity: the cover image through
 * Glide, the title, and a formatted line with type and episode count. It then reports the row as
 * exposed. On recycle it clears the Glide request on the cover.
 */
package com.smart.drama.ui.adapter.ViewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaLibVertItemBinding;

import item.MultiItemEntity;

public class HotSearchViewHolder extends BaseViewHolder<MultiItemEntity> {

    private DramaLibVertItemBinding binding;

    public HotSearchViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
        binding = DramaLibVertItemBinding.bind(itemView);
    }

    @Override
    public void onBindViewHolder(MultiItemEntity item, int position) {
        super.onBindViewHolder(item, position);
        ShortPlay shortPlay = item.getShortPlay();
        // Glide shows the default cover while loading, when the load fails, and when the cover
        // source is null.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.drama_cover_default)
                .error(R.drawable.drama_cover_default)
                .fallback(R.drawable.drama_cover_default);
        Glide.with(getContext())
                .load(shortPlay.getCoverImage())
                .apply(options)
                .into(binding.cover);
        binding.tvName.setText(shortPlay.getTitle());
        // The total is turned into a String before formatting, so both format arguments are passed
        // as text.
        binding.tvType.setText(getContext().getString(R.string.collection_play_type_episodes,
                shortPlay.getType(), String.valueOf(shortPlay.getTotal())));
        notifyItemExposure();
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Cancels any pending load and releases the image, so a reused card does not briefly show
        // the previous drama's cover.
        Glide.with(getContext()).clear(binding.cover);
    }
}
