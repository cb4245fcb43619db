/*
 * Fills a row with the cover on the left and the title, description, type and episode info on the
 * right, all taken from the ShortPlay of the bound MultiItemEntity, then reports exposure.
 */
package com.smart.drama.ui.adapter.ViewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.HolderLeftimgRightContentItemBinding;

import item.MultiItemEntity;

public class LeftImageRightContentViewHolder extends BaseViewHolder<MultiItemEntity> {

    private HolderLeftimgRightContentItemBinding binding;

    public LeftImageRightContentViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
        binding = HolderLeftimgRightContentItemBinding.bind(itemView);
    }

    @Override
    public void onBindViewHolder(MultiItemEntity item, int position) {
        super.onBindViewHolder(item, position);
        ShortPlay shortPlay = item.getShortPlay();
        Glide.with(getContext()).load(shortPlay.coverImage).into(binding.dramaImage);
        binding.titleText.setText(shortPlay.title);
        binding.descriptionText.setText(shortPlay.description);
        binding.categoryText.setText(shortPlay.type);
        // An index of 1 or less shows only "共N集", the total count. From 2 up it adds the watched
        // episode: index 3 with total 20 gives "已观看至第3集 ｜ 共20集".
        if (shortPlay.index <= 1) {
            binding.indexInfoText.setText("共" + shortPlay.total + "集");
        } else {
            binding.indexInfoText.setText("已观看至第" + shortPlay.index + "集 ｜ 共" + shortPlay.total + "集");
        }
        notifyItemExposure();
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }
}
