/*
 * Multi-type RecyclerView adapter for the drama library. getItemViewType maps each model to a
 * numeric type: a PlayItem supplies its own, ShortPlay gives 2, AdPlace 11, the loading
 * placeholder 5 and anything else 0. onCreateViewHolder turns each type into its holder, and
 * unmapped types get an empty FrameLayout holder. In grid mode only type 3 takes a single column,
 * and onViewAttachedToWindow sets its margins by column. addData appends pages while keeping the
 * placeholder last, and the load-more view built for type 5 is kept so the owner can change its
 * text.
 */
package com.smart.drama.ui.dramaLibrary;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.ad.AdHelper;
import com.smart.drama.bean.AdPlace;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaLibGalleryBinding;
import com.smart.drama.databinding.DramaLibGridCardPlayViewBinding;
import com.smart.drama.databinding.DramaLibHoriCardPlayItemBinding;
import com.smart.drama.databinding.DramaLibHoriItemBinding;
import com.smart.drama.databinding.DramaLibPlateRankItemBinding;
import com.smart.drama.databinding.DramaLibTopplaycardBottomGridItemBinding;
import com.smart.drama.databinding.DramaLibVertItemBinding;
import com.smart.drama.databinding.DramaLibVertSamllItemBinding;
import com.smart.drama.databinding.HomePlateAdContainerBinding;
import com.smart.drama.ui.dramaLibrary.viewholder.AdPlateViewHolder;
import com.smart.drama.ui.dramaLibrary.viewholder.DramaBaseViewHolder;
import com.smart.drama.ui.dramaLibrary.viewholder.GalleryViewHolder;
import com.smart.drama.ui.dramaLibrary.viewholder.Grid2ItemCardPlayViewHolder;
import com.smart.drama.ui.dramaLibrary.viewholder.HoriItemCardPlayViewHolder;
import com.smart.drama.ui.dramaLibrary.viewholder.HoriItemViewHolder;
import com.smart.drama.ui.dramaLibrary.viewholder.LoadMoreViewHolder;
import com.smart.drama.ui.dramaLibrary.viewholder.PlateRankViewHolder;
import com.smart.drama.ui.dramaLibrary.viewholder.TopPlayCardBottomGridViewHoler;
import com.smart.drama.ui.dramaLibrary.viewholder.VertItemViewHolder;
import com.smart.drama.ui.dramaLibrary.viewholder.VertSmallItemViewHolder;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;

import java.util.List;

import item.PlayItem;
import util.DensityUtil;
import util.ListUtils;

public class DramaAdapter extends BaseMultiItemAdapter {

    private boolean gridMode;
    private int edgeMargin;
    private int gapMargin;
    private AdHelper adHelper;

    public DramaAdapter(@NonNull Context context, boolean gridMode) {
        super(context);
        this.gridMode = gridMode;
        // Pixel values are computed once here from dp, so margins follow the screen density.
        edgeMargin = DensityUtil.dp2px(context, 12);
        gapMargin = DensityUtil.dp2px(context, 20);
        // One AdHelper is shared by every ad holder this adapter creates.
        adHelper = new AdHelper(3);
    }

    @Override
    @NonNull
    public DramaBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new HoriItemViewHolder(context, DramaLibHoriItemBinding.inflate(inflater, parent, false));
        } else if (viewType == 3) {
            return new VertItemViewHolder(context, DramaLibVertItemBinding.inflate(inflater, parent, false));
        } else if (viewType == 4) {
            return new GalleryViewHolder(context, DramaLibGalleryBinding.inflate(inflater, parent, false));
        } else if (viewType == 8) {
            return new HoriItemCardPlayViewHolder(context, DramaLibHoriCardPlayItemBinding.inflate(inflater, parent, false));
        } else if (viewType == 9) {
            return new PlateRankViewHolder(context, DramaLibPlateRankItemBinding.inflate(inflater, parent, false));
        } else if (viewType == 7) {
            return new VertSmallItemViewHolder(context, DramaLibVertSamllItemBinding.inflate(inflater, parent, false));
        } else if (viewType == 6) {
            return new Grid2ItemCardPlayViewHolder(context, DramaLibGridCardPlayViewBinding.inflate(inflater, parent, false));
        } else if (viewType == 10) {
            return new TopPlayCardBottomGridViewHoler(context, DramaLibTopplaycardBottomGridItemBinding.inflate(inflater, parent, false));
        } else if (viewType == 11) {
            return new AdPlateViewHolder(context, HomePlateAdContainerBinding.inflate(inflater, parent, false), adHelper);
        } else if (viewType == 5) {
            // The field is overwritten each time a type 5 holder is created, so showLoadMoreText
            // and showLoadMoreLoading act on the most recently created footer.
            loadMoreView = new LoadMoreView(context);
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new LoadMoreViewHolder(context, loadMoreView);
        }
        // Type 0 and any type not listed above end up here as a blank view rather than failing.
        return new DramaBaseViewHolder(context, new FrameLayout(context));
    }

    @Override
    protected void bindItem(@NonNull BaseViewHolder<Object> holder, Object item, int position) {
        super.bindItem(holder, item, position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewAttachedToWindow(holder);
        if (gridMode) {
            int viewType = holder.getItemViewType();
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // horizontalGap is two thirds of edgeMargin. With edgeMargin 36 px it is 24, so column
            // 0 gets left 36 and right 12, column 1 gets 24 and 24, and column 2 gets 12 and 36.
            // Each cell loses 48 px, keeping all three equally wide, and each gap between cells is
            // 12+24=36, the same as the outer edges.
            int horizontalGap = (int) (edgeMargin * 0.6666667F);
            // Margins are only adjusted when the item sits in a GridLayoutManager; other layouts
            // keep their own params.
            if (layoutParams instanceof GridLayoutManager.LayoutParams) {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;
                if (3 == viewType) {
                    int spanIndex = lp.getSpanIndex();
                    // Each row takes half the gap above and below, so two neighbouring rows add up
                    // to one full gapMargin.
                    lp.topMargin = lp.bottomMargin = gapMargin / 2;
                    if (spanIndex == 0) {
                        lp.leftMargin = edgeMargin;
                        lp.rightMargin = lp.leftMargin - horizontalGap;
                    } else if (spanIndex == 1) {
                        lp.leftMargin = lp.rightMargin = horizontalGap;
                    } else if (spanIndex == 2) {
                        lp.rightMargin = edgeMargin;
                        lp.leftMargin = lp.rightMargin - horizontalGap;
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object model = items.get(position);
        if (model instanceof PlayItem) {
            return ((PlayItem) model).getViewType();
        } else if (model instanceof ShortPlay) {
            return 2;
        } else if (model instanceof AdPlace) {
            return 11;
        } else if (model instanceof DramaLibraryPlaceholder) {
            return 5;
        }
        return 0;
    }

    public boolean isFullSpan(int position) {
        // The owner's span lookup uses this, so any type other than 3 fills the whole row.
        return getItemViewType(position) != 3;
    }

    public void addData(@Nullable List list) {
        DebugLogUtil.log("DramaAdapter","addData  :"+ListUtils.sizeOf(list));
        // A null or empty list leaves the data unchanged and sends no notification.
        if(ListUtils.isEmpty(list)) return;

        int preSize = this.items.size();
        int newSize = list.size();
        Object lastObj = ListUtils.getOrNull(items, items.size()-1);
        // 判断最后是不是加载占位图，如果是则插在它前面
        if(lastObj instanceof DramaLibraryPlaceholder){
            // For example, with items [a, b, P] and two new items, they go in at index 2, giving
            // [a, b, x, y, P], and preSize drops from 3 to 2. The range notified is then (2, 2),
            // which is exactly where they landed.
            this.items.addAll(this.items.size() - 1, list);
            preSize--;
        }else{
            this.items.addAll(list);
        }
        this.notifyItemRangeInserted(preSize, newSize);
    }

    /**
     * Stays null until the first type 5 holder is created, so the show methods below do nothing
     * before then.
     */
    protected LoadMoreView loadMoreView;

    public void showLoadMoreText(String text) {
        if (loadMoreView != null) {
            loadMoreView.showMessage(text);
        }
    }

    public void showLoadMoreLoading() {
        if (loadMoreView != null) {
            loadMoreView.showLoading();
        }
    }
}
