/*
 * Shows the user's collected plays in two three-column staggered grids, with a feed ad below them.
 * onViewCreated builds both adapters first. It then fetches the activity-scoped
 * CollectionViewModel and WatchingViewModel and observes their two play lists. onResume asks the
 * view model to reload both lists, so each return to the screen refreshes them. Each list's items
 * are wrapped in PlayItem with a channel (and, for the plate list, a plate). Clicks carry that
 * channel and plate into DramaDetailActivity, and click and exposure events are reported once per
 * ShortPlay object through flags stored on the play itself.
 */
package com.smart.drama.watching.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import listener.ItemEventListener;

import com.bytedance.sdk.djx.DJXDramaLog;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.CollectionFragmentCollectionBinding;
import com.smart.drama.ttdjx.TtdjxDramaApi;
import com.smart.drama.ui.activity.MainActivity;
import com.smart.drama.ui.dramaLibrary.viewholder.GridlItemDecorator3;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;
import com.smart.drama.ui.fragment.BaseFragment;
import com.smart.drama.utils.ad.FeedAdHelper;
import com.smart.drama.watching.WatchingViewModel;

import app.stats.EventTracker;
import app.drama.data.ModelRegistry;
import helper.MineStatHelper;
import ad.MyExtraBean;
import util.ListUtils;
import item.PlayItem;

import java.util.List;
import java.util.Map;

/**
 * Hosts two three-column lists of collected plays: plain collections in collectionRvPlaysPinned and plate
 * collections in collectionRvPlays, plus a feed ad in its ad container.
 */
public class CollectionFragment extends BaseFragment {
    /**
     * Created in onCreateView; the layout reads the fragment, expanded and loading variables set
     * on it from this class.
     */
    private CollectionFragmentCollectionBinding binding;
    private CollectionsAdapter collectionsAdapter;
    private CollectionsAdapter plateCollectionsAdapter;

    private CollectionViewModel collectionViewModel;
    private WatchingViewModel watchingViewModel;

    private FeedAdHelper feedAdHelper;
    private MineStatHelper navHelper;

    /**
     * Only a non-empty list reaches the adapter. An empty one just flips the layout state, for
     * example 0 plays gives expanded true and edit mode off, while 5 plays gives expanded false,
     * edit mode on and 5 wrapped items.
     */
    private void showCollections(List<ShortPlay> plays) {
        boolean empty = plays.isEmpty();

        binding.setExpanded(empty);
        watchingViewModel.setEditMode(!empty);
        if (!empty) {

            // A new ChannelBean is built per update, with id 1 and name "collect", and shared by
            // every item in this batch.
            ChannelBean channelBean = new ChannelBean();
            channelBean.setChannelId(1);
            channelBean.setChannelName("collect");

            List<PlayItem<ShortPlay>> items = ListUtils.map(plays, play -> wrapPlay(channelBean, play));

            collectionsAdapter.setData(items);
        }
    }

    /**
     * Plate list counterpart of showCollections. Here emptiness drives the layout's loading
     * variable instead of expanded, and the edit mode is left untouched.
     */
    private void showPlateCollections(List<ShortPlay> plays) {
        boolean empty = plays.isEmpty();

        binding.setLoading(empty);
        if (!empty) {

            ChannelBean channelBean = new ChannelBean();
            channelBean.setChannelId(1);
            channelBean.setChannelName("collect");

            // Plate items carry both this fixed plate and the channel, so the detail screen
            // receives a non-null plate for them, unlike plain collections.
            PlateBean plateBean = new PlateBean();
            plateBean.setPlateId(1);
            plateBean.setPlateName("定制短剧");
            List<PlayItem<ShortPlay>> items = ListUtils.map(plays, play -> wrapPlateplay(channelBean, plateBean, play));

            plateCollectionsAdapter.setData(items);
        }
    }


    /**
     * Must run after onCreateView, since it reads the binding, and before the LiveData observers
     * are attached, so collectionsAdapter exists when data first arrives.
     */
    private void setupCollectionsList() {
        collectionsAdapter = new CollectionsAdapter(getContext());
        collectionsAdapter.setItemListener(new ItemEventListener() {
            @Override
            public void onItemClick(View v, Object data, int position, boolean longClick) {
                // Only PlayItem data opens a detail screen; any other click data is ignored.
                if (data instanceof PlayItem) {
                    //noinspection unchecked
                    PlayItem<ShortPlay> playItem = (PlayItem<ShortPlay>) data;
                    if (playItem.getData() instanceof ShortPlay) {
                        ShortPlay pl = playItem.getData();
                        // The clicked flag lives on the ShortPlay, so the click is reported only
                        // the first time for a given object; a reload that returns new objects
                        // reports again.
                        if (!pl.isClicked()) {
                            pl.setClicked(true);
                            EventTracker.reportDramaFollowClick("collect", pl);
                        }

                        DramaDetailActivity.startWithIntent(getContext(), playItem.getChannel(), playItem.getPlate(), pl, "follow");

                    }
                }
            }

            @Override
            public void onItemExposure(Object data, int position) {
                // Raw ShortPlay data is sent as an SDK show log every time. PlayItem-wrapped data
                // is reported once per object through the exposured flag.
                if (data instanceof ShortPlay) {
                    ShortPlay playItem = (ShortPlay) data;
                    TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.CLIENT_SHOW, playItem);
                } else if (data instanceof PlayItem) {
                    //noinspection unchecked
                    PlayItem<ShortPlay> playItem = (PlayItem<ShortPlay>) data;
                    if (playItem.getData() instanceof ShortPlay) {
                        ShortPlay pl = (ShortPlay) playItem.getData();
                        DebugLogUtil.debug("CollectionFragment", "onItemExposure..." + pl.title);
                        if (!pl.isExposured()) {
                            pl.setExposured(true);
                            EventTracker.reportDramaExpFollow("collect", pl);
                        }

                    }
                }
            }

            @Override
            public void onCustomEvent(String s, Map<String, Object> map) {

            }
        });
        // Three vertical spans; the per-span margins that keep the columns even are applied in
        // CollectionsAdapter.onViewAttachedToWindow.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.collectionRvPlaysPinned.setLayoutManager(layoutManager);
        binding.collectionRvPlaysPinned.setItemAnimator(new DefaultItemAnimator());
        GridlItemDecorator3 itemDecorator = new GridlItemDecorator3(getContext());
        binding.collectionRvPlaysPinned.addItemDecoration(itemDecorator);

        binding.collectionRvPlaysPinned.setAdapter(collectionsAdapter);


    }


    /**
     * Same handlers and grid as setupCollectionsList, but bound to collectionRvPlays and
     * plateCollectionsAdapter.
     */
    private void setupPlateList() {


        // Same setup as the plain list, but each item here is a plate item, so clicks pass a
        // non-null plate to DramaDetailActivity.
        plateCollectionsAdapter = new CollectionsAdapter(getContext());
        plateCollectionsAdapter.setItemListener(new ItemEventListener() {
            @Override
            public void onItemClick(View v, Object data, int position, boolean longClick) {
                if (data instanceof PlayItem) {
                    //noinspection unchecked
                    PlayItem<ShortPlay> playItem = (PlayItem<ShortPlay>) data;
                    if (playItem.getData() instanceof ShortPlay) {

                        ShortPlay pl = (ShortPlay) playItem.getData();
                        if (!pl.isClicked()) {
                            pl.setClicked(true);
                            EventTracker.reportDramaFollowClick("collect", pl);
                        }

                        DramaDetailActivity.startWithIntent(getContext(), playItem.getChannel(), playItem.getPlate(), pl, "follow");

                    }
                }
            }

            @Override
            public void onItemExposure(Object data, int position) {
                if (data instanceof ShortPlay) {
                    ShortPlay playItem = (ShortPlay) data;
                    TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.CLIENT_SHOW, playItem);
                } else if (data instanceof PlayItem) {
                    //noinspection unchecked
                    PlayItem<ShortPlay> playItem = (PlayItem<ShortPlay>) data;
                    if (playItem.getData() instanceof ShortPlay) {
                        ShortPlay pl = (ShortPlay) playItem.getData();
                        DebugLogUtil.debug("CollectionFragment", "onItemExposure..." + pl.title);
                        if (!pl.isExposured()) {
                            pl.setExposured(true);
                            EventTracker.reportDramaExpFollow("collect", pl);
                        }

                    }
                }
            }

            @Override
            public void onCustomEvent(String s, Map<String, Object> map) {

            }
        });
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.collectionRvPlays.setLayoutManager(layoutManager);
        binding.collectionRvPlays.setItemAnimator(new DefaultItemAnimator());
        GridlItemDecorator3 itemDecorator = new GridlItemDecorator3(getContext());
        binding.collectionRvPlays.addItemDecoration(itemDecorator);

        binding.collectionRvPlays.setAdapter(plateCollectionsAdapter);

    }

    /**
     * Both adapters are created here, before observeViewModels, because LiveData may deliver a
     * stored value immediately on observe.
     */
    private void setupLists() {
        setupCollectionsList();
        setupPlateList();
    }

    /**
     * Plain collection items have no plate, so the plate argument is null; -1 is passed as the
     * third argument for both kinds of item.
     */
    private static PlayItem<ShortPlay> wrapPlay(ChannelBean channelBean, ShortPlay play) {
        return new PlayItem<>(channelBean, null, -1, play);
    }

    private static PlayItem<ShortPlay> wrapPlateplay(ChannelBean channelBean, PlateBean plateBean, ShortPlay play) {
        return new PlayItem<>(channelBean, plateBean, -1, play);
    }

    /**
     * Returns silently while the fragment has no activity; otherwise it assumes the host is a
     * MainActivity and opens the drama library with navHelper's target.
     */
    public void openMainTab() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return;
        }

        mainActivity.openDramaLibrary(navHelper.getTarget());
    }

    /**
     * No ad is requested in examine mode; otherwise the ad is placed into collectionFlAdContainer.
     */
    private void loadFeedAd() {
        if (!ModelRegistry.getCommonConfig().isExamineMode()) {
            MyExtraBean extraBean = new MyExtraBean("E1030", "collection");
            feedAdHelper.showAd(binding.collectionFlAdContainer, extraBean, 22);
        }
    }

    /**
     * Observers are tied to the view lifecycle, so they are dropped when the view is destroyed and
     * re-attached when onViewCreated runs again, which avoids duplicate observers.
     */
    private void observeViewModels() {
        collectionViewModel.getPlays().observe(getViewLifecycleOwner(), this::showCollections);
        collectionViewModel.getPlatePlays().observe(getViewLifecycleOwner(), this::showPlateCollections);

    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The helpers are created here rather than in onViewCreated, so they survive view
        // recreation; feedAdHelper is released only in onDestroy.
        feedAdHelper = new FeedAdHelper(getContext());
        navHelper = new MineStatHelper();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CollectionFragmentCollectionBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        feedAdHelper.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume; the results arrive asynchronously through the observers
        // set up in onViewCreated.
        collectionViewModel.loadPlays();
        collectionViewModel.bindPlates();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupLists();
        // Scoped to the activity, so these instances are shared with other fragments of the same
        // activity and outlive this fragment's view.
        collectionViewModel = new ViewModelProvider(requireActivity()).get(CollectionViewModel.class);
        watchingViewModel = new ViewModelProvider(requireActivity()).get(WatchingViewModel.class);
        observeViewModels();

        // Posting defers the ad request until the view hierarchy has been attached and laid out,
        // rather than loading it during onViewCreated.
        binding.getRoot().post(this::loadFeedAd);
    }

}
