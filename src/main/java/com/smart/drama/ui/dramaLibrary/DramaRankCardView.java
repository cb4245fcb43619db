/*
 * Shows one ranking plate's dramas as a list that supports pull-to-refresh and endless scrolling
 * inside a card page. The first page loads when the card is instantiated, when its visibility
 * changes or when the user taps retry, but only while the list is empty. Pull-to-refresh reloads
 * page 1 into a copy of the plate, and scrolling to the end appends the next page. All three paths
 * share the page counter and the requesting flag, so only one request runs at a time. Each wraps
 * every ShortPlay in a PlayItem, which the item listener unwraps for click and exposure reporting.
 */
package com.smart.drama.ui.dramaLibrary;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.bytedance.sdk.djx.DJXDramaLog;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.DramaLibCardViewBinding;
import com.smart.drama.ttdjx.TtdjxDramaApi;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;
import com.smart.system.commonlib.widget.EndlessRecyclerOnScrollListener;
import com.smart.system.commonlib.widget.ScrollPositions;

import java.util.List;
import java.util.Map;

import item.PlayItem;

import callback.DataCallback;

import util.ListUtils;

import api.ApiError;

import dialog.DialogUtils;

import app.stats.EventTracker;

import listener.ItemEventListener;

public class DramaRankCardView extends BaseCardView implements View.OnClickListener {

    private DramaLibCardViewBinding binding;

    private DramaAdapter adapter;

    // 下一次请求的页码
    private int page = 1;

    /**
     * Set before any of the three request paths sends a request and cleared in each of their
     * success and error callbacks. While it is true, a refresh, load-more or first-page request is
     * refused or skipped.
     */
    private boolean requesting = false;

    /**
     * Passed to appendAdCard only when the whole list is replaced (refresh and first page), never
     * when load-more appends.
     */
    private final DramaLibraryPlaceholder dedupSet = new DramaLibraryPlaceholder();

    /**
     * Shared plate whose drama list and server/SDK page counters are used directly by the
     * load-more and first-page requests. Refresh writes back into it only on success.
     */
    private final PlateBean plate;

    public DramaRankCardView(Context context, ChannelBean channelBean, PlateBean plate) {
        super(context, channelBean);
        this.plate = plate;

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DramaLibCardViewBinding.inflate(inflater, this);

        initView(context);
    }


    /**
     * Reloads page 1 for pull-to-refresh. If a request is already running, the refresh bar is
     * closed at once so its animation does not hang, and nothing is sent.
     */
    private void refreshData(RefreshLayout bar) {
        if (requesting) {
            bar.finishRefresh();
            return;
        }

        // The empty state is captured before the request. It decides whether the loading
        // placeholder shows now and whether a failure shows the full error view; a failed refresh
        // over a non-empty list keeps the old items on screen.
        final int count = adapter.getItemCount();
        requesting = true;

        final boolean isEmpty = count == 0;
        if (isEmpty) {
            binding.errorView.showLoading();
        }

        // The page is reset to 1 for the request and restored to prevPage on error, so a failed
        // refresh lets load-more continue from where it was.
        final int prevPage = page;
        page = 1;

        bar.autoRefreshAnimationOnly();
        // The request works on a copy with its dramas cleared and both page counters at 1, so the
        // shared plate keeps its state if the refresh fails. On success, the dramas and counters
        // left in the copy are copied back.
        PlateBean copiedPlate = PlateBean.copy(plate);
        copiedPlate.getDramas().clear();

        // 重置 sdk-start
        copiedPlate.setReqSdkPage(1);
        // 重置 sdk-end
        // 重置 服务端-start
        copiedPlate.setReqSerPage(1);
        // 重置 服务端-end

        PlateDramaUtils.getPlateDramas(copiedPlate, 1, 10, new DataCallback<List<ShortPlay>>() {
            @Override
            public void onSuccess(List<ShortPlay> data) {
                List<PlayItem> list = ListUtils.map(data, DramaRankCardView.this::toPlayItem);
                DramaChannelCardView.appendAdCard(list, dedupSet);

                // setData replaces the whole list, and page moves from 1 to 2, so the next
                // load-more asks for page 2.
                adapter.setData(list);
                page++;

                plate.getDramas().clear();
                ListUtils.addAll(plate.getDramas(), copiedPlate.getDramas());
                plate.setReqSerPage(copiedPlate.getReqSerPage());
                plate.setReqSdkPage(copiedPlate.getReqSdkPage());

                binding.errorView.hide();
                bar.finishRefresh();
                requesting = false;
            }

            @Override
            public void onError(ApiError error) {
                requesting = false;
                page = prevPage;
                if (isEmpty) {
                    binding.errorView.showError("加载失败，点击重试", R.drawable.ic_loadfailed, DramaRankCardView.this::retry);
                }
                bar.finishRefresh();
            }
        });
    }

    /**
     * Wires the vertical list, the pull-to-refresh listener, the end-of-list scroll listener and
     * item click and exposure handling. The adapter is created here, and every request path relies
     * on it existing.
     */
    private void initView(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        adapter = new DramaAdapter(getContext(), false);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshBar) {
                DramaRankCardView.this.refreshData(refreshBar);
            }
        });

        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(binding.recyclerView) {
            @Override
            protected void onScrollSettled(ScrollPositions visibleScrollPositions) {
                super.onScrollSettled(visibleScrollPositions);
                DebugLogUtil.log(logTag, "onScrollStateIdle");
                TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.APP_ACTIVATE, null);
            }

            @Override
            protected void onLoadMore() {
                loadMoreData();
            }
        });

        adapter.setItemListener(new ItemEventListener() {
            @Override
            public void onItemClick(View view, @Nullable Object data, int position, boolean isLongClick) {
                if (data instanceof PlayItem) {
                    PlayItem playItem = (PlayItem) data;
                    if (playItem.getData() instanceof ShortPlay) {
                        ShortPlay shortPlay = (ShortPlay) playItem.getData();

                        if (!shortPlay.isClicked()) {
                            shortPlay.setClicked(true);
                            EventTracker.reportDramaRankListClick(plate.getPlateName(), shortPlay);
                        }

                        // The detail screen gets a fresh channel with id 1 and the plate's name
                        // instead of the card's channel bean, plus the source tag rankList.
                        ChannelBean cb = new ChannelBean();
                        cb.setChannelId(1);
                        cb.setChannelName(plate.getPlateName());
                        DramaDetailActivity.startWithIntent(getContext(), cb, null, shortPlay, "rankList");
                    }
                }
            }

            @Override
            public void onCustomEvent(String eventId, @Nullable Map<String, Object> params) {
                super.onCustomEvent(eventId, params);
                if ("collect".equals(eventId)) {
                    Boolean state = (Boolean) params.get("state");
                    if (state != null && state) {
                        ChannelBean channelBean = DialogUtils.getValue(params, "channelBean", ChannelBean.class);
                        PlateBean plateBean = DialogUtils.getValue(params, "plate", PlateBean.class);
                        ShortPlay shortPlay = DialogUtils.getValue(params, "shortPlay", ShortPlay.class);
                    }
                }
            }

            @Override
            public void onItemExposure(@Nullable Object data, int position) {
                if (data instanceof ShortPlay) {
                    ShortPlay shortPlay = (ShortPlay) data;
                    TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.CLIENT_SHOW, shortPlay);
                    if (!shortPlay.isExposured()) {
                        shortPlay.setExposured(true);
                        EventTracker.reportDramaExpRankList(plate.getPlateName(), shortPlay);
                    }
                }

                if (data instanceof PlayItem) {
                    PlayItem playItem = (PlayItem) data;
                    if (playItem.getData() instanceof ShortPlay) {
                        ShortPlay shortPlay = (ShortPlay) playItem.getData();

                        TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.CLIENT_SHOW, shortPlay);
                        if (!shortPlay.isExposured()) {
                            shortPlay.setExposured(true);
                            EventTracker.reportDramaExpRankList(plate.getPlateName(), shortPlay);
                        }
                    }
                }
            }
        });
    }

    /**
     * Appends the next page when the end of the list is reached. It does nothing while the list is
     * empty, because the first page belongs to requestFirstPageIfEmpty, or while any request is
     * running.
     */
    private void loadMoreData() {
        if (adapter.getItemCount() != 0) {
            if (requesting) return;
            requesting = true;

            adapter.showLoadMoreLoading();

            // Uses the shared plate directly, so its own paging state carries across calls. The
            // page counter only grows on success, so after an error the next scroll asks for the
            // same page again.
            PlateDramaUtils.getPlateDramas(plate, page, 10, new DataCallback<List<ShortPlay>>() {
                @Override
                public void onSuccess(List<ShortPlay> data) {
                    requesting = false;

                    List<PlayItem> list = ListUtils.map(data, DramaRankCardView.this::toPlayItem);
                    adapter.addData(list);
                    page++;
                    adapter.showLoadMoreText("加载成功");
                }

                @Override
                public void onError(ApiError error) {
                    requesting = false;

                    String msg = null;
                    // NO_MORE_DATA is compared by identity, so only that exact error object gets
                    // the end-of-list text. Every other error asks the user to pull up to retry.
                    if (error == PlateDramaUtils.NO_MORE_DATA) {
                        msg = "没有更多数据";
                    } else {
                        msg = "加载成功失败, 请上拉重试";
                    }
                    adapter.showLoadMoreText(msg);
                }
            });
        }
    }

    /**
     * Loads page 1 when the adapter holds no items and no request is running. It is called on
     * instantiation, on visibility changes and from the error view's retry, so repeated calls
     * after a successful load do nothing.
     */
    private void requestFirstPageIfEmpty() {
        int count = adapter.getItemCount();
        DebugLogUtil.logFormat(logTag, "refreshBaseDramaIfNeed mIsRequesting[%s], count[%d]", requesting, count);
        if (count <= 0 && !requesting) {
            requesting = true;

            binding.errorView.showLoading();
            PlateDramaUtils.getPlateDramas(plate, 1, 10, new DataCallback<List<ShortPlay>>() {
                @Override
                public void onSuccess(List<ShortPlay> data) {
                    List<PlayItem> list = ListUtils.map(data, DramaRankCardView.this::toPlayItem);
                    requesting = false;
                    DramaChannelCardView.appendAdCard(list, dedupSet);
                    adapter.setData(list);
                    page++;

                    binding.errorView.hide();
                }

                @Override
                public void onError(ApiError error) {
                    requesting = false;
                    binding.errorView.showError("加载失败，点击重试", R.drawable.ic_loadfailed, DramaRankCardView.this::retry);
                }
            });
        }
    }

    private void retry(View view) {
        requestFirstPageIfEmpty();
    }

    /**
     * Every list path wraps items the same way, with the shared plate and the constant 2, so the
     * listeners can unwrap getData() as a ShortPlay.
     */
    private PlayItem toPlayItem(ShortPlay e) {
        PlayItem bean = new PlayItem<>(null, plate, 2, e);
        return bean;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onInstantiateItem() {
        super.onInstantiateItem();
        requestFirstPageIfEmpty();
    }

    @Override
    protected void onUserVisibleChanged(boolean visible) {
        super.onUserVisibleChanged(visible);
        requestFirstPageIfEmpty();
    }
}
