/*
 * Shows the watch history as a vertical list and opens a play's detail page when a row is tapped.
 * onCreate prepares the ad and navigation helpers, onCreateView inflates the binding, and
 * onViewCreated builds the list and subscribes to HistoryViewModel. Each onResume reloads the
 * history, so the list refreshes whenever the fragment comes back. Loaded plays are wrapped as
 * PlayItem with a history channel. An empty result instead switches the binding to its empty
 * state, turns edit mode off on WatchingViewModel and loads a feed ad into the empty area.
 */
package com.smart.drama.watching.history;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import listener.ItemListener;

import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.HistoryFragmentWatchingHistoryBinding;
import com.smart.drama.ui.activity.MainActivity;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;
import com.smart.drama.ui.fragment.BaseFragment;
import com.smart.drama.utils.ad.FeedAdHelper;
import com.smart.drama.watching.WatchingViewModel;

import dialog.DialogUtils;
import helper.MineStatHelper;

import adconfig.AdRequestParams;

import java.util.List;
import java.util.Map;

import app.drama.data.ModelRegistry;
import app.stats.EventTracker;
import util.ListUtils;
import item.PlayItem;

public class WatchingHistoryFragment extends BaseFragment {

    /**
     * Created in onCreate and released in onDestroy, so it lives as long as the fragment rather
     * than its view.
     */
    private FeedAdHelper adHelper;

    private WatchingViewModel watchingViewModel;
    private HistoryViewModel historyViewModel;
    private HistoryFragmentWatchingHistoryBinding binding;
    private HistoriesAdapter adapter;
    private MineStatHelper navHelper;

    private void loadEmptyAd() {
        // No ad is requested while the common config reports examine mode.
        if (!ModelRegistry.getCommonConfig().isExamineMode()) {
            // 加载空状态广告
            AdRequestParams adRequestParams = new AdRequestParams("E1030", "history_empty");
            adHelper.showAd(binding.adContainer, adRequestParams, 22);
        }
    }

    private void onHistoriesLoaded(List<ShortPlay> shortPlays) {
        // Expects a non-null list; isEmpty on null would throw.
        boolean isEmpty = shortPlays.isEmpty();
        binding.setEmpty(isEmpty);

        // 通知WatchingViewModel编辑状态
        watchingViewModel.setEditMode(!isEmpty);

        // Editing is only offered when there is something to edit: 0 items gives
        // setEditMode(false), 5 items gives setEditMode(true).
        if (isEmpty) {
            // The ad load is queued on the root view instead of running now, so it happens on a
            // later main-thread pass after the empty state is set. The adapter is not cleared on
            // this path and keeps its earlier rows.
            binding.getRoot().post(this::loadEmptyAd);
        } else {
            // One ChannelBean with id 2 and name "history" is shared: for three plays, three
            // PlayItems point at the same channel object.
            ChannelBean channelBean = new ChannelBean();
            channelBean.setChannelId(2);
            channelBean.setChannelName("history");
            List<PlayItem> playItems = ListUtils.map(shortPlays, (next) -> wrapItem(channelBean, next));
            adapter.setData(playItems);
        }
    }

    private void setupRecyclerView() {
        adapter = new HistoriesAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.historyList.setLayoutManager(layoutManager);
        binding.historyList.setItemAnimator(new DefaultItemAnimator());
        binding.historyList.setAdapter(adapter);
        // Click and exposure events are each reported at most once per ShortPlay instance, using
        // flags stored on the play itself. The once-only rule therefore holds only while the same
        // instances are shown.
        adapter.setItemListener(new ItemListener() {
            @Override
            public void onItemClick(View view, Object data, int position, boolean b) {
                // Only PlayItem rows that wrap a ShortPlay react; any other data is ignored.
                if (data instanceof PlayItem) {
                    PlayItem playItem = (PlayItem) data;
                    Object obj = playItem.getData();
                    if (obj instanceof ShortPlay) {
                        ShortPlay shortPlay = (ShortPlay) obj;
                        if (!shortPlay.isClicked()) {
                            shortPlay.setClicked(true);
                            EventTracker.reportDramaFollowClick("history", shortPlay);
                        }
                        // The channel and plate come from the wrapper. The plate is always null
                        // here, as set by wrapItem.
                        DramaDetailActivity.startWithIntent(WatchingHistoryFragment.this.getContext(), playItem.getChannel(), playItem.getPlate(), shortPlay, "follow");
                    }
                }
            }

            @Override
            public void onItemExposure(Object data, int position) {
                super.onItemExposure(data, position);

                if (data instanceof PlayItem) {
                    PlayItem playItem = (PlayItem) data;
                    Object obj = playItem.getData();
                    if (obj instanceof ShortPlay) {
                        ShortPlay shortPlay = (ShortPlay) obj;
                        if (!shortPlay.isExposured()) {
                            shortPlay.setExposured(true);
                            EventTracker.reportDramaExpFollow("history", shortPlay);
                        }
                    }
                }
            }

            @Override
            public void onCustomEvent(String event, Map<String, Object> param) {
                super.onCustomEvent(event, param);
                if ("collect".equals(event)) {
                    Boolean state = (Boolean) param.get("state");
                    if (state != null && state) {
                        ShortPlay shortPlay = DialogUtils.getValue(param, "shortPlay", ShortPlay.class);
                    }
                }
            }
        });
    }

    private static PlayItem wrapItem(ChannelBean channelBean, ShortPlay shortPlay) {
        return new PlayItem<ShortPlay>(channelBean, null, -1, shortPlay);
    }

    private void observeHistories() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again by the next onViewCreated.
        historyViewModel.getHistories().observe(getViewLifecycleOwner(), (list) -> onHistoriesLoaded(list));
    }

    /**
     * Does nothing once detached. Otherwise the host is cast to MainActivity, so hosting this
     * fragment in another activity throws ClassCastException.
     */
    public void selectHomeTab() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;
        mainActivity.openDramaLibrary(navHelper.getDramaTab());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adHelper = new FeedAdHelper(getContext());
        navHelper = new MineStatHelper();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HistoryFragmentWatchingHistoryBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adHelper.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, which comes after onViewCreated has created
        // historyViewModel.
        historyViewModel.loadHistories();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupRecyclerView must run before observeHistories, because onHistoriesLoaded writes
        // into the adapter.
        setupRecyclerView();

        // 初始化ViewModel
        historyViewModel = new ViewModelProvider(requireActivity()).get(HistoryViewModel.class);
        // Both ViewModels come from the host activity's store, so every fragment of that activity
        // that asks for them gets these same instances.
        watchingViewModel = new ViewModelProvider(requireActivity()).get(WatchingViewModel.class);

        observeHistories();
    }


}
