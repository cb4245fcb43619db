/*
 * Binds one drama as a horizontal list row: cover image, title, description, an optional genre
 * badge, watch progress or episode count, and a follow button that saves or removes a collection
 * record. showBadge is fixed at construction and decides both whether the badge is visible and
 * whether its text is set. Rows report exposure on attach, and recycling clears any cover load.
 * The follow click keeps its own copy of the item so a late save answer does not restyle a row
 * that has since been rebound.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.CollectionRecord;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaLibHoriItemBinding;
import com.smart.drama.utils.MapData;
import com.smart.system.commonlib.util.DrawableCreater;

import java.util.Locale;

import app.drama.data.CollectionDataModel;

import util.Callback;
import util.DensityUtil;
import util.ListUtils;

import item.PlayItem;

public class HoriItemViewHolder extends DramaBaseViewHolder<PlayItem<ShortPlay>> {


    private DramaLibHoriItemBinding binding;
    private Drawable collectedBackground;
    private Drawable followBackground;
    private boolean showBadge;

    public HoriItemViewHolder(Context context, @NonNull DramaLibHoriItemBinding binding) {
        this(context, binding, false);
    }

    public HoriItemViewHolder(Context context, @NonNull DramaLibHoriItemBinding binding, boolean showBadge) {
        super(context, binding.getRoot(), 2);
        this.binding = binding;
        this.showBadge = showBadge;
        binding.getRoot().setOnClickListener(this);
        binding.zhuiJuButton.setOnClickListener(this);
        DrawableCreater dc;
        dc = DrawableCreater.create(context);
        // Both button backgrounds are built once per holder and swapped by setCollectState.
        collectedBackground = dc.setCornerRadiusPx(Integer.MAX_VALUE).setSolidColor(0xfff67243).build();
        dc = DrawableCreater.create(context);
        followBackground = dc.setOrientation(GradientDrawable.Orientation.BR_TL)
                .setCornerRadiusPx(Integer.MAX_VALUE)
                .setColors(new int[]{0xff09dc4f, 0xffc4d80f})
                .build();
        binding.zhuiJuButton.setBackground(followBackground);

        dc = DrawableCreater.create(context);
        // The play button gets a translucent white, fully rounded background and the badge a light
        // grey one with 5dp corners.
        dc.setSolidColor(0x33ffffff).setCornerRadiusPx(Integer.MAX_VALUE).applyTo(binding.playButton);

        dc = DrawableCreater.create(context);
        dc.setCornerRadiusDp(5).setSolidColor(0xfff2f2f2).applyTo(binding.categoryText);
        if (showBadge) {
            binding.categoryText.setVisibility(View.VISIBLE);
        } else {
            binding.categoryText.setVisibility(View.GONE);
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so the icon is sized to 19 by 16dp
     * here.
     */
    private Drawable createLikeIcon(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.btn_ic_like);
        if (drawable != null) {
            drawable.setBounds(0, 0, DensityUtil.dp2px(context, 19), DensityUtil.dp2px(context, 16));
        }
        return drawable;
    }

    private void setCollectState(boolean collectState) {
        if (collectState) {
            binding.zhuiJuButton.setBackground(collectedBackground);
            binding.zhuiJuButton.setText("已收藏");
            binding.zhuiJuButton.setCompoundDrawables(null, null, null, null);
        } else {
            binding.zhuiJuButton.setBackground(followBackground);
            binding.zhuiJuButton.setText("追剧");
            binding.zhuiJuButton.setCompoundDrawables(createLikeIcon(getContext()), null, null, null);
        }
    }

    @Override
    public void onBindViewHolder(PlayItem<ShortPlay> item, int position) {
        super.onBindViewHolder(item, position);
        ShortPlay data = item.getData();
        // With no network the cover shows the default image; the rest of the row still binds.
        if (!ListUtils.isNetworkAvailable(getContext())) {
            // Clearing first cancels a load started for a previous item, which could otherwise
            // finish later and overwrite the default image.
            Glide.with(getContext()).clear(binding.coverImage);
            binding.coverImage.setImageResource(R.drawable.drama_cover_default);
        } else {
            Glide.with(getContext())
                    .load(data.getCoverImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.drama_cover_default)
                            .error(R.drawable.drama_cover_default)
                            .fallback(R.drawable.drama_cover_default))
                    .into(binding.coverImage);
        }
        binding.nameText.setText(data.getTitle());
        binding.descText.setText(data.getDescription());
        // Without the badge its text is left as it was, since the view is gone.
        if (showBadge) {
            binding.categoryText.setText(data.type);
        }
        // An index above 1 shows the formatted progress resource with index and total; 0 or 1
        // shows only the total, for example 共12集 for 12 episodes.
        if (data.getIndex() > 1) {
            binding.progressText.setText(getContext().getString(R.string.history_play_watching_progress, data.getIndex(), data.getTotal()));
        } else {
            binding.progressText.setText(String.format(Locale.getDefault(), "共%d集", data.getTotal()));
        }
        setCollectState(data.getCollection() != null);
        // Re-enables the button in case a click on the item this holder showed before disabled it,
        // since that click's answer is ignored after rebinding.
        binding.zhuiJuButton.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.zhuiJuButton) {
            // Captured per click; the save callback compares it with getItem() so an answer for a
            // rebound row changes nothing.
            PlayItem<ShortPlay> item = (PlayItem<ShortPlay>) getItem();
            if (item != null) {
                ShortPlay data = item.getData();
                binding.zhuiJuButton.setClickable(false);
                // A drama with no collection record is collected and one with a record is removed;
                // the listener hears this requested state at once, before the save answers.
                boolean collectState = data.getCollection() == null;
                CollectionDataModel collectionDataModel = CollectionDataModel.getInstance();
                collectionDataModel.saveCollection("park", item.getChannel(), item.getPlate(), data, collectState, false, new Callback<CollectionRecord>() {
                    @Override
                    public void call(CollectionRecord collectionRecord) {
                        if (item == getItem()) {
                            DebugLogUtil.d(tag, "点击收藏 %s", collectionRecord);
                            binding.zhuiJuButton.setClickable(true);
                            setCollectState(collectionRecord != null);
                        }
                    }
                });
                if (listener != null) {
                    listener.onCustomEvent("collect", new MapData<String, Object>().with("shortPlay", data).with("state", collectState)
                            .with("channelBean", item.getChannel()).with("plate", item.getPlate()));
                }
            }

        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        notifyItemExposure();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Cancels a cover load that could otherwise land on this view after it is reused.
        Glide.with(getContext()).clear(binding.coverImage);
    }
}
