/*
 * A pager page that shows one channel's dramas in a three-column grid with pull-to-refresh and
 * endless scrolling, getting data from a ChannelDramaPresenter. The first load runs when the page
 * is instantiated or changes visibility while the list is empty, and it shows cached local data
 * first if there is any. handleRefresh serves pulls and reload(), and loadMore appends pages as
 * the list nears its end. A single requesting flag is shared by all three paths, so only one
 * request runs at a time. Each base load ends with the shared placeholder so the load-more footer
 * stays last.
 */
package com.smart.drama.ui.dramaLibrary;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.bytedance.sdk.djx.DJXDramaLog;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaLibCardViewRecBinding;
import com.smart.drama.ttdjx.TtdjxDramaApi;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;
import com.smart.drama.widget.MyRecyclerViewOverTouch;
import com.smart.system.commonlib.widget.EndlessRecyclerOnScrollListener;
import com.smart.system.commonlib.widget.ScrollPositions;

import app.stats.EventTracker;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import api.ApiError;

import callback.DataCallback;

import dialog.DialogUtils;

import item.ItemClickListener;
import item.PlayItem;

import util.ListUtils;

public class DramaChannelCardView extends BaseCardView {
    private final DramaLibCardViewRecBinding binding;
    private DramaAdapter adapter;
    private final ChannelDramaPresenter dataSource;
    private boolean requesting = false;
    /**
     * The same placeholder instance is appended to every base list; the adapter shows it as type
     * 5, the load-more footer.
     */
    private final DramaLibraryPlaceholder adCard = new DramaLibraryPlaceholder();

    public DramaChannelCardView(Context context, ChannelBean channelBean) {
        super(context, channelBean);
        binding = DramaLibCardViewRecBinding.inflate(LayoutInflater.from(context), this);
        dataSource = new ChannelDramaPresenter(channelBean);
        setupViews(context);
    }


    /**
     * 列表非空时在末尾添加加载更多占位
     */
    public static  List<Object> appendAdCard(List dramaList, DramaLibraryPlaceholder plateAdCard) {
        // The list is changed in place and the same list returned, so it must be mutable. A null
        // or empty list gets no placeholder, so an empty channel shows no footer.
        if (!ListUtils.isEmpty(dramaList)) {
            dramaList.add(plateAdCard);
        }
        return dramaList;
    }

    /**
     * Carries no data; subscribers only react to the fact that the list was touched.
     */
    public class TouchEvent {

    }

    private void setupViews(Context context) {
        // The three spans must match the three columns handled in DramaAdapter's margin code and
        // the span sizes below.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        // Grid mode enables DramaAdapter's per-column margins for type 3 items.
        adapter = new DramaAdapter(getContext(), true);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Full-width items take all three spans, while type 3 items take one, giving three
                // per row.
                return adapter.isFullSpan(position) ? 3 : 1;
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                handleRefresh(refreshLayout);
            }
        });
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(binding.recyclerView) {
            @Override
            protected void onLoadMore() {
                // loadMore itself checks the item count and the requesting flag, so repeated
                // triggers while loading are ignored.
                loadMore();
            }

            @Override
            protected void onScrollSettled(ScrollPositions scrollPositions) {
                super.onScrollSettled(scrollPositions);
                DebugLogUtil.log(logTag, "onScrollStateIdle");
                // Each time scrolling settles, an APP_ACTIVATE event with no drama is uploaded.
                TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.APP_ACTIVATE, null);
            }
        });

        // 触摸列表时通过 EventBus 发出 TouchEvent
        binding.recyclerView.setRecyclerViewTouchListener(new MyRecyclerViewOverTouch.TouchListener() {
            @Override
            public void onTouchEvent(MotionEvent touchEvent) {
                // A new event is posted for every touch the listener receives.
                EventBus.getDefault().post(new TouchEvent());
            }
        });


        adapter.setItemListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object data, int viewType, boolean isClickAd) {
                if (data instanceof PlayItem) {
                    PlayItem item = (PlayItem) data;
                    DebugLogUtil.log(logTag, "onItemClick..." + "itemView" + itemView);
                    if (item.getData() instanceof ShortPlay) {
                        ShortPlay shortPlay = (ShortPlay) item.getData();
                        // The click is recorded on the ShortPlay itself, so it is reported to
                        // EventTracker only once, yet the detail screen opens on every click. This
                        // overload reports position 2.
                        if(!shortPlay.isClicked()) {
                            shortPlay.setClicked(true);
                            EventTracker.reportDramaParkClick(item.getChannel(),item.getPlate(), shortPlay, 2);
                        }
                        DramaDetailActivity.startWithIntent(getContext(), item.getChannel(), item.getPlate(), shortPlay, "park");
                    }
                }
            }

            @Override
            public void onItemClick(View itemView, Object viewModel, int viewType, boolean isClickAd, int pos) {
                if (viewModel instanceof PlayItem) {
                    PlayItem item = (PlayItem) viewModel;
                    DebugLogUtil.log(logTag, "onItemClick..." + "itemView" + itemView);
                    if (item.getData() instanceof ShortPlay) {
                        ShortPlay shortPlay = (ShortPlay) item.getData();
                        if(!shortPlay.isClicked()) {
                            shortPlay.setClicked(true);
                            // This overload reports the real adapter position passed in.
                            EventTracker.reportDramaParkClick(item.getChannel(),item.getPlate(), shortPlay, pos);
                        }
                        DramaDetailActivity.startWithIntent(getContext(), item.getChannel(), item.getPlate(), shortPlay,"park");
                    }
                }
            }


            @Override
            public void onItemExposure(Object itemView, int hasShowCount) {
                // A bare ShortPlay only uploads the show log; the one-time EventTracker exposure
                // is sent only for PlayItem-wrapped dramas.
                if (itemView instanceof ShortPlay) {
                    ShortPlay shortPlay = (ShortPlay) itemView;
                    TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.CLIENT_SHOW, shortPlay);
                } else if (itemView instanceof PlayItem) {
                    PlayItem item = (PlayItem) itemView;
                    if (item.getData() instanceof ShortPlay) {
                        ShortPlay shortPlay = (ShortPlay) item.getData();
                        DebugLogUtil.log(logTag, "onItemExposure..." + shortPlay.title);
                        TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.CLIENT_SHOW, shortPlay);
                        // The exposed flag on the ShortPlay limits the EventTracker report to once
                        // per drama object, while the show log is uploaded on every exposure.
                        if(!shortPlay.isExposured()){
                            shortPlay.setExposured(true);
                            EventTracker.reportDramaExpPark(item.getChannel(), item.getPlate(), shortPlay, 2);
                        }
                    }
                }
            }

            @Override
            public void onItemExposure(Object itemView, int hasShowCount, int pos) {
                if (itemView instanceof ShortPlay) {
                    ShortPlay shortPlay = (ShortPlay) itemView;
                    TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.CLIENT_SHOW, shortPlay);
                } else if (itemView instanceof PlayItem) {
                    PlayItem item = (PlayItem) itemView;
                    if (item.getData() instanceof ShortPlay) {
                        ShortPlay shortPlay = (ShortPlay) item.getData();
                        DebugLogUtil.log(logTag, "onItemExposure..." + shortPlay.title);
                        TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.CLIENT_SHOW, shortPlay);
                        if(!shortPlay.isExposured()){
                            shortPlay.setExposured(true);
                            EventTracker.reportDramaExpPark(item.getChannel(), item.getPlate(), shortPlay, pos);
                        }
                    }
                }
            }


            @Override
            public void onCustomEvent(String action, Map<String, Object> extras) {
                super.onCustomEvent(action, extras);
                if ("collect".equals(action)) {
                    Boolean collect = (Boolean) extras.get("state");
                    // A missing state counts as not collected and returns here.
                    if (collect == null || !collect) return;
                    ChannelBean channel = DialogUtils.getValue(extras, "channelBean", ChannelBean.class);
                    PlateBean plate = DialogUtils.getValue(extras, "plate", PlateBean.class);
                    ShortPlay shortPlay = DialogUtils.getValue(extras, "shortPlay", ShortPlay.class);
                }
            }
        });
    }

    private boolean handleRefresh(RefreshLayout refreshLayout) {
        // While another request runs, the pull indicator is closed at once, and false tells
        // reload() not to start its animation.
        if (this.requesting) {
            refreshLayout.finishRefresh();
            return false;
        }
        // The count is captured before the request, so the callbacks show the error view only if
        // the list was empty when the refresh began.
        int count = adapter.getItemCount();
        this.requesting = true;
        if (count == 0) {
            binding.errorView.showLoading();
        }
        // 刷新数据
        dataSource.loadBaseData(new DataCallback<List<Object>>() {
            @Override
            public void onError(ApiError error) {
                DebugLogUtil.logFormat(logTag, "handleRefresh.onError %s", error);
                requesting = false;
                refreshLayout.finishRefresh();
                if (count == 0) {
                    // Retry goes through refreshIfNeeded, which reloads only while the list is
                    // still empty and no request is running.
                    binding.errorView.showError("加载失败，点击重试", R.drawable.ic_loadfailed, (v) -> refreshIfNeeded());
                }
            }

            @Override
            public void onSuccess(List<Object> data) {
                requesting = false;
                DebugLogUtil.logFormat(logTag, "handleRefresh.onSuccess %s", data);
                // The placeholder is appended before setData so the footer is part of the new
                // list.
                appendAdCard(data, adCard);

                adapter.setData(data);
                binding.errorView.hide();
                refreshLayout.finishRefresh();
                // After the list is replaced, the view returns to the top so the user sees the
                // fresh first items.
                binding.recyclerView.scrollToPosition(0);
            }
        });

        return true;
    }

    private void refreshIfNeeded() {
        int count = adapter.getItemCount();
        DebugLogUtil.logFormat(logTag, "refreshBaseDramaIfNeed mIsRequesting[%s], count[%d]", requesting, count);
        // Does nothing once items are shown or while any request, including a pull refresh or
        // load-more, is in flight.
        if (count <= 0 && !requesting) {
            requesting = true;
            boolean showEmptyLoading = false;
            List<Object> baseData = dataSource.getLocalBaseData();
            // With cached data the cache is shown at once and the network load runs behind the
            // refresh header; without it the full-page loading view is shown instead.
            showEmptyLoading = ListUtils.isNullOrEmpty(baseData);
            if (!showEmptyLoading) {
                // 有本地缓存时先展示缓存
                appendAdCard(baseData, adCard);
                adapter.setData(baseData);
                // Only the header animation is played here; both callbacks below call
                // finishRefresh to stop it.
                binding.refreshLayout.autoRefreshAnimationOnly();
            } else {
                // 展示loading
                binding.errorView.showLoading();
            }

            // Copied into a final local so the anonymous callback can read it.
            final boolean finalShowEmptyLoading = showEmptyLoading;
            dataSource.loadBaseData(new DataCallback<List<Object>>() {
                @Override
                public void onSuccess(List<Object> data) {
                    requesting = false;
                    DebugLogUtil.logFormat(logTag, "refreshBaseDramaIfNeed.onSuccess %s", data);
                    appendAdCard(data, adCard);
                    adapter.setData(data);
                    binding.refreshLayout.finishRefresh();
                    binding.errorView.hide();
                }

                @Override
                public void onError(ApiError error) {
                    DebugLogUtil.logFormat(logTag, "refreshBaseDramaIfNeed.onError %s", error);
                    requesting = false;
                    binding.refreshLayout.finishRefresh();
                    // The error view with retry appears only when nothing was on screen; if cached
                    // data was shown, it stays and the error view is just hidden.
                    if (finalShowEmptyLoading) {
                        binding.errorView.showError("加载失败，点击重试", R.drawable.ic_loadfailed, (v) -> this.retry(v));
                    } else {
                        binding.errorView.hide();
                    }
                }

                private void retry(View v) {
                    refreshIfNeeded();
                }
            });

        }
    }

    private void loadMore() {
        // Needs at least one item, so loading more never starts on an empty list before the first
        // base load.
        if (adapter.getItemCount() > 0 && !requesting) {
            requesting = true;
            adapter.showLoadMoreLoading();
            dataSource.loadMoreData(new DataCallback<List<Object>>() {
                @Override
                public void onError(ApiError error) {
                    requesting = false;
                    adapter.showLoadMoreText("加载成功失败, 请上拉重试");

                }

                @Override
                public void onSuccess(List<Object> data) {
                    requesting = false;
                    // A null or empty page shows the end-of-content message; otherwise addData
                    // inserts the items before the footer placeholder.
                    if (!ListUtils.isNullOrEmpty(data)) {
                        adapter.addData(data);
                        adapter.showLoadMoreText("加载成功");
                    } else {
                        adapter.showLoadMoreText("没有更多内容");
                    }
                }
            });
        }
    }

    @Override
    public void reload() {
        // The header animation is started only if handleRefresh actually began a request.
        if (handleRefresh(binding.refreshLayout)) {
            binding.refreshLayout.autoRefreshAnimationOnly();
        }
    }

    @Override
    public void onInstantiateItem() {
        super.onInstantiateItem();
        // Instantiation is the first chance to load, so an empty page starts loading as soon as
        // the pager creates it.
        refreshIfNeeded();
    }

    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        // Runs on both showing and hiding. refreshIfNeeded does nothing if items are already shown
        // or a request is running, so this only retries an empty page.
        refreshIfNeeded();
    }

}
