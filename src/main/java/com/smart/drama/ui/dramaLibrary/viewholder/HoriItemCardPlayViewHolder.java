/*
 * Shows one plate as a horizontal card featuring a single drama: name, description, genre and
 * episode count, a follow button, and a playable card widget from the drama SDK that falls back to
 * a cover image. Binding stores the item in currentItem and calls bindPlayInfo, which requests the
 * widget asynchronously; attach and detach start and stop the widget, and recycling destroys it.
 * The refresh button asks the plate for another drama and rebinds in place, and a failed cover
 * load triggers one detail request and one more load. The refresh, detail and successful widget
 * callbacks do nothing once the holder shows another item.
 */
package com.smart.drama.ui.dramaLibrary.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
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
import com.smart.drama.bean.CollectionRecord;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaLibHoriCardPlayItemBinding;
import com.smart.drama.ttdjx.TtdjxDramaApi;
import com.smart.drama.utils.MapData;
import com.smart.system.commonlib.util.DrawableCreater;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.drama.data.CollectionDataModel;
import app.drama.data.DramaInfoModel;

import app.stats.EventTracker;

import util.Callback;
import util.DensityUtil;
import util.ListUtils;

import api.ApiError;

import item.ItemClickListener;
import item.PlayItem;

import callback.DataCallback;

public class HoriItemCardPlayViewHolder extends DramaBaseViewHolder<PlayItem<ShortPlay>> {

    /**
     * Item whose drama is on screen; set only when a bind carries data, and read by bindPlayInfo,
     * the follow button and the widget and cover callbacks.
     */
    private PlayItem<ShortPlay> currentItem;
    private DramaLibHoriCardPlayItemBinding binding;
    /**
     * Both button backgrounds are built once with the largest possible corner radius and swapped
     * by setCollectState.
     */
    private Drawable collectedBackground;
    private Drawable followBackground;
    /**
     * Page number for the next refresh request; it starts at 1, grows by one per click and is kept
     * across binds.
     */
    private int page = 1;
    /**
     * Widget shown in playCard, or null; this holder destroys it when it is replaced or the holder
     * is recycled.
     */
    private IDJXElement djxElement;
    /**
     * True between attach and detach, so a widget that arrives late knows whether to start at
     * once.
     */
    private boolean attached = false;

    public HoriItemCardPlayViewHolder(Context context, @NonNull DramaLibHoriCardPlayItemBinding binding) {
        this(context, binding, true);
    }

    public HoriItemCardPlayViewHolder(Context context, @NonNull DramaLibHoriCardPlayItemBinding binding, boolean showBadge) {
        super(context, binding.getRoot(), 1);
        this.binding = binding;

        binding.zhuiJuButton.setOnClickListener(this);
        DrawableCreater dc;
        dc = DrawableCreater.create(context);
        collectedBackground = dc.setCornerRadiusPx(Integer.MAX_VALUE).setSolidColor(0xfff67243).build();
        dc = DrawableCreater.create(context);
        followBackground = dc.setOrientation(GradientDrawable.Orientation.BR_TL)
                .setCornerRadiusPx(Integer.MAX_VALUE)
                .setColors(new int[]{0xff09dc4f, 0xffc4d80f})
                .build();
        binding.zhuiJuButton.setBackground(followBackground);

        binding.getRoot().setOnClickListener(this);

        // Swaps the shown drama for another from the same plate: the button is hidden behind a
        // progress bar until an answer comes, one drama is requested per page, and page advances
        // as soon as the request is sent, so repeated clicks ask for successive pages.
        binding.refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.refreshText.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                DramaInfoModel dim = new DramaInfoModel();
                final PlayItem<ShortPlay> item = getItem();
                dim.requestDramas(getItem().getPlate().plateId, page, 1, new DataCallback<List<ShortPlay>>() {
                    @Override
                    public void onError(ApiError error) {
                        // An answer for an item this holder no longer shows is dropped.
                        if (getItem() != item) {
                            return;
                        }
                        binding.refreshText.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(List<ShortPlay> data) {
                        if (getItem() != item) {
                            return;
                        }
                        binding.refreshText.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                        // An empty page only restores the button; otherwise the first drama
                        // replaces the item's data in place, is reported as a new exposure and the
                        // card is rebuilt.
                        if (data.size() > 0) {
                            currentItem.setData(data.get(0));
                            reportExposure();
                            bindPlayInfo();
                        }
                    }
                });
                page++;
                if (getItem() != null) {
                    EventTracker.reportTheaterButtonClick(getItem().getPlate(), "replace");
                }
            }
        });

    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so the icon is sized here to 19
     * by 16dp.
     */
    private Drawable createLikeIcon(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.btn_ic_like);
        if (drawable != null) {
            drawable.setBounds(0, 0, DensityUtil.dp2px(context, 19), DensityUtil.dp2px(context, 16));
        }
        return drawable;
    }

    /**
     * True shows the solid collected style with no icon; false shows the gradient follow style
     * with the like icon on the left.
     */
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
    public void onClick(View v) {
        super.onClick(v);
        // getCollection() is null for a drama not yet collected, so collectState is the state
        // being asked for: a click collects an uncollected drama and removes a collected one.
        if (v == binding.zhuiJuButton) {
            ShortPlay data = currentItem.getData();
            if (data != null) {
                // The button stays disabled until the save answers, so a second click cannot send
                // a conflicting request; the answer sets the style from whether a record came
                // back.
                binding.zhuiJuButton.setClickable(false);
                boolean collectState = data.getCollection() == null;
                CollectionDataModel collectionDataModel = CollectionDataModel.getInstance();
                collectionDataModel.saveCollection("park", currentItem.getChannel(), currentItem.getPlate(), data, collectState, false, new Callback<CollectionRecord>() {
                    @Override
                    public void call(CollectionRecord collectionRecord) {
                        DebugLogUtil.d(tag, "点击收藏 %s", collectionRecord);
                        binding.zhuiJuButton.setClickable(true);
                        setCollectState(collectionRecord != null);
                    }
                });
                // The listener hears the requested state at once, before the save has answered.
                if (listener != null) {
                    listener.onCustomEvent("collect", new MapData<String, Object>().with("shortPlay", data).with("state", collectState)
                            .with("channelBean", currentItem.getChannel()).with("plate", currentItem.getPlate()));
                }
            }

        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        reportExposure();
        attached = true;
        DebugLogUtil.debug(tag, "onViewAttachedToWindow");
        // A widget that already exists is started here; one that arrives after attach is started
        // by the factory callback instead.
        if (djxElement != null) {
            djxElement.start();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        attached = false;
        DebugLogUtil.debug(tag, "onViewDetachedFromWindow");
        if (djxElement != null) {
            djxElement.stop();
        }

    }

    @Override
    public void onViewRecycled() {
        // Destroying frees the widget for good, so the next bind builds a new one; clearing Glide
        // cancels any cover request still aimed at coverImage.
        super.onViewRecycled();
        attached = false;
        DebugLogUtil.debug(tag, "onViewRecycled");
        if (djxElement != null) {
            djxElement.destroy();
            djxElement = null;
        }

        Glide.with(getContext()).clear(binding.coverImage);
    }

    @Override
    public void onBindViewHolder(PlayItem<ShortPlay> item, int position) {
        super.onBindViewHolder(item, position);
        DebugLogUtil.debug(tag, "onBindViewHolder");
        // Hidden first so an item without a drama leaves the row gone; only an item with data
        // becomes currentItem and is shown.
        binding.getRoot().setVisibility(View.GONE);
        if (item.getData() != null) {
            currentItem = item;
            binding.getRoot().setVisibility(View.VISIBLE);
            // Resets the refresh control, which a pending refresh on the previous item may have
            // left showing a progress bar.
            binding.refreshText.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);

            binding.titleText.setText(item.getPlate().getPlateName());

            bindPlayInfo();

        }
    }

    /**
     * Fills the text from currentItem and asks the SDK for a card widget for the drama's id; until
     * the answer comes the card area shows and the cover stays hidden.
     */
    private void bindPlayInfo() {
        ShortPlay data = currentItem.getData();
        binding.nameText.setText(data.getTitle());
        binding.descText.setText(data.getDescription());
        binding.coverImage.setVisibility(View.GONE);
        binding.playCard.setVisibility(View.VISIBLE);

        binding.progressText.setText(String.format(Locale.getDefault(), "%s · 共%d集", data.type, data.getTotal()));

        setCollectState(data.getCollection() != null);

        boolean autoPlay = false;
        TtdjxDramaApi.createCard(DJXWidgetDramaCardParams.obtain().autoPlay(autoPlay).looping(true)
                        .hideSoundButton(true).muteDefault(true).width(160)
                        .clickListener(new DJXWidgetDramaCardParams.ICardClickListener() {
                            @Override
                            public void onClick() {
                                // A listener that is an ItemClickListener gets the five-argument
                                // call with an extra 1; any other listener gets the four-argument
                                // one; both pass position -1.
                                if (listener != null && listener instanceof ItemClickListener) {
                                    ((ItemClickListener) listener).onItemClick(binding.getRoot(), currentItem, -1, false, 1);
                                } else if (listener != null) {
                                    listener.onItemClick(binding.getRoot(), currentItem, -1, false);
                                }
                            }
                        })
                , Math.toIntExact(data.id), new IDJXWidgetFactory.Callback() {
                    @Override
                    public void onSuccess(IDJXElement idjxElement) {
                        // A card for a drama that is no longer bound here is not used.
                        if (getItem() != currentItem || currentItem.getData() != data) {
                            idjxElement.destroy();
                            return;
                        }
                        // A widget from an earlier request is destroyed before the new one takes
                        // its place, so djxElement never leaves one running unowned.
                        if (djxElement != null) {
                            djxElement.destroy();
                            djxElement = null;
                        }
                        if (idjxElement.getView() != null) {
                            djxElement = idjxElement;
                            binding.coverImage.setVisibility(View.GONE);
                            binding.playCard.setVisibility(View.VISIBLE);
                            binding.playCard.removeAllViews();

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            binding.playCard.addView(idjxElement.getView(), params);
                            // If the view attached before the widget arrived,
                            // onViewAttachedToWindow found nothing to start, so it is started
                            // here; otherwise the next attach starts it.
                            if (attached) {
                                djxElement.start();
                            }

                        } else {
                            // A widget without a view falls back to the cover with webError true,
                            // so a failed image load may fetch fresh details once.
                            binding.coverImage.setVisibility(View.VISIBLE);
                            binding.playCard.setVisibility(View.GONE);
                            loadCover(currentItem, true);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // When a widget is already showing, a failed request leaves it in place
                        // rather than replacing it with the cover.
                        if (djxElement != null) {
                            return;
                        }
                        binding.coverImage.setVisibility(View.VISIBLE);
                        binding.playCard.setVisibility(View.GONE);
                        loadCover(currentItem, true);
                    }
                }
        );
    }

    /**
     * Fetches the drama again by id and reloads the cover with webError false whatever the
     * outcome, so this retry runs at most once per failed load.
     */
    private void fetchPlayDetail(PlayItem<ShortPlay> item) {
        List<Long> mVideoIds = new ArrayList<>();
        mVideoIds.add(item.getData().id);
        TtdjxDramaApi.requestDrama2("park", mVideoIds, 10, new DataCallback<List<ShortPlay>>() {
            @Override
            public void onError(ApiError error) {
                if (getItem() != item || !ListUtils.isContextValid(getContext())) {
                    return;
                }
                loadCover(item, false);
            }

            @Override
            public void onSuccess(List<ShortPlay> data) {
                if (getItem() != item || !ListUtils.isContextValid(getContext())) {
                    return;
                }
                if (data.size() > 0) {
                    // Only the first result replaces the item's data; an empty answer reloads the
                    // old URL.
                    item.setData(data.get(0));
                }
                loadCover(item, false);
            }
        });
    }

    private void loadCover(PlayItem<ShortPlay> item, boolean webError) {
        // Without a network nothing is loaded and coverImage keeps whatever it showed.
        if (!ListUtils.isNetworkAvailable(getContext())) {
            return;
        }
        String coverImage = item.getData().getCoverImage();

        Glide.with(getContext())
                .load(coverImage)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.drama_cover_default)
                        .error(R.drawable.drama_cover_default)
                        .fallback(R.drawable.drama_cover_default))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning true keeps Glide from passing the failure to the target, so
                        // the error image is not set while the detail request runs; with webError
                        // false the default image shows and no retry follows.
                        if (webError) {
                            fetchPlayDetail(item);
                        }
                        return webError;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(binding.coverImage);
    }

}
