/*
 * Binds a short-play item into a large vertical tile that shows its title, type and episode count,
 * a cover image and an embedded drama card that plays muted only while the tile sits near the
 * middle of the screen. Binding loads the cover through Glide, where a first failure refetches the
 * play by id and loads once more, and it builds the card asynchronously, keeping the single live
 * element in cardElement. setCardPlaying switches between cover and card. checkInCenter picks that
 * state after a card is installed and on each touch event received through EventBus, to which the
 * holder is subscribed from attach until detach or recycle.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.djx.IDJXElement;
import com.bytedance.sdk.djx.IDJXWidgetFactory;
import com.bytedance.sdk.djx.params.DJXWidgetDramaCardParams;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaLibVertBigItemBinding;
import com.smart.drama.ttdjx.TtdjxDramaApi;
import com.smart.drama.ui.dramaLibrary.DramaChannelCardView;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ListUtils;

import api.ApiError;

import item.ItemClickListener;
import item.PlayItem;

import callback.DataCallback;

public class VertBigItemViewHolder extends DramaBaseViewHolder<PlayItem<ShortPlay>> {
    private DramaLibVertBigItemBinding binding;
    /**
     * The one card element installed in playCard; null until a creation succeeds with a view and
     * again after recycling, which both setCardPlaying and the creation error path check.
     */
    private IDJXElement cardElement;
    /**
     * Read once in the constructor; checkInCenter measures the middle of the screen against it.
     */
    private int screenHeight;

    public VertBigItemViewHolder(Context context, @NonNull DramaLibVertBigItemBinding binding) {
        super(context, binding.getRoot(), 1);
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        this.binding = binding;

        binding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(PlayItem<ShortPlay> itemData, int pos) {
        super.onBindViewHolder(itemData, pos);
        ShortPlay detailBean = itemData.getData();

        if (detailBean != null) {
            binding.tvName.setText(detailBean.getTitle());
            binding.tvType.setText(getContext().getString(R.string.collection_play_type_episodes, detailBean.getType(), String.valueOf(detailBean.getTotal())));

            // Cover first: when online, loadCover ends with setCardPlaying(false), so the cover
            // shows and any card stays hidden until checkInCenter decides to play.
            loadCover(itemData, true);
            createCard(itemData);
        }
    }

    private void createCard(PlayItem<ShortPlay> playItem) {
        ShortPlay detailBean = playItem.getData();
        // Half of the screen width in dp after taking 16 and 24 off, with integer division; a 360
        // dp screen gives (360 - 40) / 2 = 160, and 361 dp also gives 160.
        int width = (ScreenUtils.pxToDp(getContext(), ScreenUtils.getScreenWidth(getContext())) - 16 - 24) / 2;
        TtdjxDramaApi.createCard(DJXWidgetDramaCardParams
                        .obtain()
                        // 是否自动播放
                        .autoPlay(false)
                        // 是否循环播放
                        .looping(true)
                        // 是否隐藏声音按钮
                        .hideSoundButton(true)
                        // 是否默认静音
                        .muteDefault(true)
                        // 容器宽度
                        .width(width)
                        .clickListener(new DJXWidgetDramaCardParams.ICardClickListener() {
                            // Reads the holder's current item and position at click time, not the
                            // item the card was built for, and forwards only when the listener is
                            // an ItemClickListener.
                            @Override
                            public void onClick() {
                                // 剧目卡片点击事件
                                if (listener != null && (listener instanceof ItemClickListener)) {
                                    ((ItemClickListener) listener).onItemClick(null, getItem(), getLayoutPosition(), false, 1);
                                }
                            }
                        }),
                Math.toIntExact(detailBean.id),
                new IDJXWidgetFactory.Callback() {
                    @Override
                    public void onError(int i, String s) {
                        DebugLogUtil.debug("jiating", "createCard..i:" + i + "...s:" + s);
                        // An already installed card is left in place; only with none does the tile
                        // fall back to the cover.
                        if (cardElement != null) {
                            return;
                        }
                        binding.cover.setVisibility(View.VISIBLE);
                        binding.playCard.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(IDJXElement djxElement) {
                        DebugLogUtil.debug("jiating", "createCard.onSuccess:");
                        // The result arrived after the holder was rebound to another item, so it
                        // is destroyed instead of shown.
                        if (getItem() != playItem) {
                            djxElement.destroy();
                            return;
                        }
                        if (djxElement.getView() != null) {
                            // Replacing the installed element destroys the older one, so at most
                            // one element stays alive per holder.
                            if (cardElement != null && cardElement != djxElement) {
                                cardElement.destroy();
                            }
                            cardElement = djxElement;
                            binding.playCard.removeAllViews();

                            RelativeLayout.LayoutParams rootItemParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );
                            rootItemParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            binding.playCard.addView(djxElement.getView(), rootItemParams);

                            // Decides right away whether the new card should play, without waiting
                            // for a touch event.
                            checkInCenter();
                        } else {
                            binding.cover.setVisibility(View.VISIBLE);
                            binding.playCard.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Cancels a pending cover load so a late image cannot land in the reused view; the card is
        // destroyed and cleared so the next bind starts without one.
        Glide.with(getContext()).clear(binding.cover);
        EventBus.getDefault().unregister(this);
        if (cardElement != null) {
            cardElement.destroy();
            cardElement = null;
        }
    }

    /**
     * With isFirstFailNeedRetry true, a failure returns true so Glide treats it as handled and
     * skips the error drawable, and fetchShortPlays refetches the play. That path calls back with
     * false, so a second failure shows the error drawable and no third attempt follows. When
     * offline, it returns before loading and before hiding the card.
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

        // Runs as soon as the request is started, not when it finishes.
        setCardPlaying(false);
    }

    /**
     * Asks for this play's id alone; a reply that comes after the holder was rebound, or once the
     * context is no longer valid, is dropped.
     */
    private void fetchShortPlays(PlayItem<ShortPlay> playItem) {
        List<Long> ids = new ArrayList<>();
        ids.add(playItem.getData().id);
        TtdjxDramaApi.requestDrama2("park", ids, 10, new DataCallback<List<ShortPlay>>() {
            @Override
            public void onError(ApiError error) {
                if (getItem() != playItem || !ListUtils.isContextValid(getContext())) {
                    return;
                }
                loadCover(playItem, false);
            }

            @Override
            public void onSuccess(List<ShortPlay> shortPlays) {
                if (getItem() != playItem || !ListUtils.isContextValid(getContext())) {
                    return;
                }
                // An empty list keeps the old data and retries the same URL; otherwise the first
                // result replaces the data inside the PlayItem object itself.
                if (shortPlays.size() > 0) {
                    playItem.setData(shortPlays.get(0));
                }
                loadCover(playItem, false);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Touch events reach this holder only while it is attached; detach and recycle unregister
        // it.
        EventBus.getDefault().register(this);
        int heights[] = {0, 0};
        reportExposure();
        binding.getRoot().getLocationOnScreen(heights);
        DebugLogUtil.debug(tag, "recyclerView..getLayoutPosition()" + binding.getRoot().getHeight() + "location" + heights[1]);
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes view visibility and starts or stops
     * playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventViewTouch(DramaChannelCardView.TouchEvent event) {
        checkInCenter();
    }

    /**
     * heights[1] is the tile's top on screen, with H the screen height and h the tile height. Even
     * positions play when the top is in (H/2 - h/2, H/2], odd ones in (H/2 - h, H/2 - h/2]. For H
     * = 2000 and h = 600 that gives 700 to 1000 for even tiles and 400 to 700 for odd ones.
     */
    private void checkInCenter() {
        int heights[] = {0, 0};
        binding.getRoot().getLocationOnScreen(heights);
        if (getLayoutPosition() % 2 == 0) {
            if (heights[1] <= screenHeight / 2 && heights[1] > screenHeight / 2 - binding.getRoot().getHeight() / 2) {
                setCardPlaying(true);
            } else {
                setCardPlaying(false);
            }
        } else {
            if (heights[1] <= screenHeight / 2 - binding.getRoot().getHeight() / 2 && heights[1] > screenHeight / 2 - binding.getRoot().getHeight()) {
                setCardPlaying(true);
            } else {
                setCardPlaying(false);
            }
        }
    }

    /**
     * Playing needs an installed card; without one the cover shows whatever is asked. Start and
     * stop run only on a change of state, so the repeated calls from touch events do not restart
     * playback.
     */
    private void setCardPlaying(boolean play) {
        if (play && cardElement != null) {
            binding.cover.setVisibility(View.GONE);
            binding.playCard.setVisibility(View.VISIBLE);

            if (cardElement != null && !cardElement.isPlaying()) {
                cardElement.start();
            }
        } else {
            binding.cover.setVisibility(View.VISIBLE);
            binding.playCard.setVisibility(View.GONE);

            if (cardElement != null && cardElement.isPlaying()) {
                cardElement.stop();
            }
        }
    }
}
