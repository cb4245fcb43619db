/*
 * Binds a plate section with one featured drama on top and a three-column grid of the rest below.
 * The dramas come from the bound item when it carries more than four; otherwise a recommendation
 * request fetches them, guarded by isRequesting. bindDramas then makes the first drama the
 * featured card and the others grid items. The featured card shows a blurred cover, the name, the
 * category with an episode count, a collect toggle and an embedded player card. That card's
 * element is started on attach, stopped on detach and destroyed on recycle. A failed cover load
 * refreshes the drama once, then retries without a further refresh.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.djx.DJXDramaLog;
import com.bytedance.sdk.djx.IDJXElement;
import com.bytedance.sdk.djx.IDJXWidgetFactory;
import com.bytedance.sdk.djx.params.DJXWidgetDramaCardParams;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.CollectionRecord;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaLibTopplaycardBottomGridItemBinding;
import com.smart.drama.ttdjx.TtdjxDramaApi;
import com.smart.drama.ui.dramaLibrary.DramaAdapter;
import com.smart.drama.utils.MapData;
import com.smart.drama.widget.BlurTransformation;
import com.smart.system.commonlib.util.DrawableCreater;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.drama.data.CollectionDataModel;

import util.Callback;
import util.DensityUtil;
import util.ListUtils;

import api.ApiError;

import item.ItemClickListener;
import item.PlayItem;

import callback.DataCallback;

public class TopPlayCardBottomGridViewHoler extends DramaBaseViewHolder<PlayItem> {
    /**
     * The full list last bound; index 0 is the featured drama and the rest fill the grid.
     */
    private List<ShortPlay> dramas = new ArrayList<>();
    /**
     * True while a recommendation request is in flight. bindDramas also clears it, so a response
     * that arrives after the item's own data was bound is ignored.
     */
    private boolean isRequesting = false;

    private DramaLibTopplaycardBottomGridItemBinding binding;
    /**
     * Both backgrounds are built once and swapped by updateCollectButton.
     */
    private Drawable collectedBackground;
    private Drawable followBackground;
    /**
     * Player card element owned by this holder; the previous one is destroyed before a new one is
     * adopted, and the field is nulled on recycle.
     */
    private IDJXElement playerElement;
    private ShortPlay currentDrama;
    private DramaAdapter gridAdapter;

    public TopPlayCardBottomGridViewHoler(Context context, @NonNull DramaLibTopplaycardBottomGridItemBinding bind) {
        this(context, bind, true);
    }

    public TopPlayCardBottomGridViewHoler(Context context, @NonNull DramaLibTopplaycardBottomGridItemBinding bind, boolean test) {
        super(context, bind.getRoot(), 1);
        DebugLogUtil.log(tag, "TopPlayCardBottomGridViewHoler onCreate");

        this.binding = bind;

        collectedBackground = DrawableCreater.create(context).setCornerRadiusPx(Integer.MAX_VALUE).setSolidColor(0xfff67243).build();
        followBackground = DrawableCreater.create(context).setOrientation(GradientDrawable.Orientation.BR_TL).setCornerRadiusPx(Integer.MAX_VALUE).setColors(new int[]{0xff09dc4f, 0xffc4d80f}).build();

        TextView btnZhuiJu = bind.btnZhuiJu;
        btnZhuiJu.setBackground(followBackground);
        btnZhuiJu.setOnClickListener(this);

        final int columnCount = 3;

        GridLayoutManager layoutManager = new GridLayoutManager(context, columnCount);
        gridAdapter = new DramaAdapter(getContext(),  true);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(gridAdapter);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Full-span positions take all 3 columns; any other cell takes 1.
                return gridAdapter.isFullSpan(position) ? columnCount : 1;
            }
        });

        // 条目打开详情
        bind.topContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail();
            }
        });
    }

    /**
     * Opens the featured drama with item type -1. A listener that implements ItemClickListener
     * receives the typed call with type 1, a plain listener gets onItemClick, and with no listener
     * nothing happens.
     */
    private void openDetail() {
        PlayItem<ShortPlay> playerItem = new PlayItem<>(getItem().getChannel(), getItem().getPlate(), -1, currentDrama);
        if (listener != null && listener instanceof ItemClickListener) {
            ((ItemClickListener)listener).onItemClickWithType(binding.getRoot(), playerItem, 0, false, 1);
        } else if (listener != null) {
            listener.onItemClick(binding.getRoot(), playerItem, 0, false);
        }
    }

    /**
     * Second step of the cover retry: it reloads the featured drama by id and takes the first
     * result if there is one. It then reloads the cover with tryRefresh false, so a further
     * failure sends no new request.
     */
    private void refreshCurrentDrama() {
        List<Long> lingList = new ArrayList<>();
        lingList.add(currentDrama.id);

        TtdjxDramaApi.requestDrama2("park", lingList, 10, new DataCallback<List<ShortPlay>>() {
            @Override
            public void onSuccess(List<ShortPlay> data) {
                if (data.size() > 0) {
                    currentDrama = data.get(0);
                }
                loadCover(false);
            }

            @Override
            public void onError(ApiError e) {
                loadCover(false);
            }
        });
    }

    private void loadCover(boolean tryRefresh) {
        // Skips loading when ListUtils reports the context as invalid.
        if (!ListUtils.isValidContext(getContext())) {
            return;
        }

        Glide.with(getContext()).load(currentDrama.getCoverImage())
                .apply(new RequestOptions().placeholder(R.drawable.drama_cover_default).error(R.drawable.drama_cover_default).fallback(R.drawable.drama_cover_default)
                        .transform(new BlurTransformation(getContext())))
                .listener(new RequestListener<Drawable>() {
                    // Returning true tells Glide the failure is handled, so the error drawable is
                    // not applied while the refresh runs. On the second attempt it returns false
                    // and the default cover shows.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 尝试再次请求
                        if (tryRefresh) {
                            refreshCurrentDrama();
                        }

                        // 失败时，只尝试一次
                        return tryRefresh;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // false lets Glide set the blurred image on the cover view.
                        return false;
                    }
                })
                .into(binding.cover);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == binding.btnZhuiJu) {
            PlayItem<ShortPlay> data = getItem();
            if (data != null && currentDrama != null) {
                // The button is disabled until the save callback runs, so repeated taps cannot
                // send overlapping saves.
                binding.btnZhuiJu.setClickable(false);

                // The target state is the opposite of the current one: true to collect when
                // getCollection is null, false to remove.
                boolean state = !(currentDrama.getCollection() != null);
                CollectionDataModel.getInstance().saveCollection("park", data.getChannel(), data.getPlate(), currentDrama, state, false, new Callback<CollectionRecord>() {
                    @Override
                    public void call(CollectionRecord r) {
                        DebugLogUtil.d(tag, "点击收藏 %s", r);
                        binding.btnZhuiJu.setClickable(true);
                        // The button reflects the returned record: non-null means collected.
                        updateCollectButton(r != null);
                    }
                });

                if (listener != null) {
                    // Sent right away with the requested state, without waiting for the save
                    // result.
                    listener.onCustomEvent("collect", new MapData<String, Object>()
                            .with("shortPlay", currentDrama)
                            .with("state", state)
                            .with("channelBean", data.getChannel())
                            .with("plate", data.getPlate()));
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();

        // Resume the card's playback when the row comes back on screen.
        if (playerElement != null) {
            playerElement.start();
        }

        // 上传，显示
        if (currentDrama != null) {
            TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.CLIENT_SHOW, currentDrama);
        }

        // 统计曝光
        if (currentDrama != null) {
            // Exposure is reported through the typed call with type 1 when the listener supports
            // it.
            PlayItem<ShortPlay> playerItem = new PlayItem<>(getItem().getChannel(), getItem().getPlate(), -1, currentDrama);
            if (listener != null && listener instanceof ItemClickListener) {
                ((ItemClickListener)listener).onItemExposureWithType(playerItem, position, 1);
            } else if (listener != null) {
                listener.onItemExposure(playerItem, position);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();

        if (playerElement != null) {
            playerElement.stop();
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        // Release the player and cancel any pending cover load before the views are reused.
        if (playerElement != null) {
            playerElement.destroy();
            playerElement = null;
        }
        Glide.with(getContext()).clear(binding.cover);
    }

    @Override
    public void onBindViewHolder(PlayItem data, int position) {
        super.onBindViewHolder(data, position);

        gridAdapter.setItemListener(listener);
        binding.title.setText(data.getPlate().getPlateName());

        // More than four dramas are bound directly; a null, non-list or shorter payload falls back
        // to a request. Example: seven dramas give one featured card and six grid cells, while
        // four trigger refreshDramas.
        if (data.getData() != null && data.getData() instanceof List) {
            List dramas = (List) data.getData();
            if (dramas.size() > 4) {
                bindDramas(dramas);
                return;
            }
        }
        refreshDramas();
    }

    /**
     * Callers pass a non-empty list, since index 0 becomes the featured drama. Grid items start at
     * index 1 and use item type 3.
     */
    private void bindDramas(List data) {
        this.currentDrama = (ShortPlay) data.get(0);
        dramas.clear();
        dramas.addAll(data);
        isRequesting = false;

        List<PlayItem<ShortPlay>> bottomDataList = new ArrayList<>();
        for (int i = 1; i < dramas.size(); i++) {
            ShortPlay e = dramas.get(i);
            bottomDataList.add(new PlayItem<>(getItem().getChannel(), getItem().getPlate(), 3, e));
        }
        gridAdapter.setData(bottomDataList);
        bindCard();
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.topContent.setVisibility(View.VISIBLE);
        binding.errorView.hide();
    }

    private void refreshDramas() {
        DebugLogUtil.d(tag, "refreshBaseDramaIfNeed mIsRequesting[%s]", isRequesting);
        // A second call while a request is pending is ignored.
        if (isRequesting) return;
        isRequesting = true;

        // Content stays hidden behind the loading view until data arrives.
        binding.topContent.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.errorView.showLoading();

        TtdjxDramaApi.requestAllDramaByRecommend2("park", 1, 7, 10, new DataCallback<List<ShortPlay>>() {
            @Override
            public void onSuccess(List<ShortPlay> data) {
                DebugLogUtil.d(tag, "refreshBaseDramaIfNeed.onSuccess %s ", data);
                // Ignored when bindDramas has already run with the item's own data.
                if (!isRequesting) return;
                if (!ListUtils.isEmpty(data)) {
                    bindDramas(data);
                } else {
                    isRequesting = false;
                    // An empty result is treated as a failure and offers the same retry as an
                    // error.
                    binding.errorView.showError("加载失败，点击重试", R.drawable.ic_loadfailed, this::retryFromEmpty);
                }
            }

            @Override
            public void onError(ApiError e) {
                DebugLogUtil.d(tag, "refreshBaseDramaIfNeed.onError %s ", e);
                isRequesting = false;
                binding.errorView.showError("加载失败，点击重试", R.drawable.ic_loadfailed, this::retryFromError);
            }

            private void retryFromError(View v) {
                refreshDramas();
            }

            private void retryFromEmpty(View v) {
                refreshDramas();
            }
        });
    }

    private Drawable createLikeIcon(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.btn_ic_like);
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds already set, so the 19x16 dp size must be
            // applied here.
            drawable.setBounds(0, 0, DensityUtil.dp2px(context, 19), DensityUtil.dp2px(context, 16));
        }
        return drawable;
    }

    /**
     * The collected state uses the solid background, the collected label and no icon; otherwise
     * the button gets the gradient background, the follow label and the like icon.
     */
    private void updateCollectButton(boolean collected) {
        if (collected) {
            binding.btnZhuiJu.setBackground(collectedBackground);
            binding.btnZhuiJu.setText("已收藏");
            binding.btnZhuiJu.setCompoundDrawables(null, null, null, null);
        } else {
            binding.btnZhuiJu.setBackground(followBackground);
            binding.btnZhuiJu.setText("追剧");
            binding.btnZhuiJu.setCompoundDrawables(createLikeIcon(getContext()), null, null, null);
        }
    }

    private void bindCard() {
        if (currentDrama == null) {
            return;
        }

        // tryRefresh true allows the single drama refresh if the cover fails.
        loadCover(true);

        binding.tvName.setText(currentDrama.getTitle());
        binding.playCard.setVisibility(View.VISIBLE);
        // Example: a type of X with 80 episodes renders as X · 共80集.
        binding.tvCategory.setText(String.format(Locale.getDefault(), "%s · 共%d集", currentDrama.type, currentDrama.getTotal()));
        updateCollectButton(currentDrama.getCollection() != null);

        // The card starts paused, muted and looping at width 160; a tap on it opens the same
        // detail page as the top area.
        DJXWidgetDramaCardParams cardParams = DJXWidgetDramaCardParams.obtain()
                .autoPlay(false)
                .looping(true)
                .hideSoundButton(true)
                .muteDefault(true)
                .width(160)
                .clickListener(new DJXWidgetDramaCardParams.ICardClickListener() {
                    @Override
                    public void onClick() {
                        openDetail();
                    }
                });

        // Math.toIntExact throws ArithmeticException when the id does not fit in an int.
        TtdjxDramaApi.createCard(cardParams, Math.toIntExact(currentDrama.id), new IDJXWidgetFactory.Callback() {
            @Override
            public void onSuccess(IDJXElement element) {
                if (playerElement != null) {
                    playerElement.destroy();
                }
                // An element without a view is not adopted, and the container keeps its current
                // views.
                if (element.getView() != null) {
                    playerElement = element;
                    binding.playCard.removeAllViews();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    binding.playCard.addView(element.getView(), params);
                    // If the row is not attached yet, onViewAttachedToWindow starts playback
                    // later.
                    if (binding.playCard.isAttachedToWindow()) {
                        playerElement.start();
                    }
                }
            }

            // Failures are ignored, and the play card container keeps whatever it held.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
