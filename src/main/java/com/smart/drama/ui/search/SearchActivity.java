/*
 * Runs the search entry screen: a search bar, a list of recent queries and a three-column grid of
 * six recommended dramas. Submitting from the bar or tapping a history entry records the query and
 * opens SearchResultActivity with the word as an intent extra; only the bar path also uploads the
 * word. onCreate wires the bar and grid, then the history list, then starts the recommendation
 * fetch, and onResume reloads history each time the screen returns. Grid taps and exposures are
 * reported once per ShortPlay object, using flags stored on that object.
 */
package com.smart.drama.ui.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.ActivitySearchBinding;
import com.smart.drama.ttdjx.SmartDramaLog;
import com.smart.drama.ttdjx.TtdjxDramaApi;
import com.smart.drama.ui.activity.BaseActivity;
import com.smart.drama.ui.adapter.SmartDramaAdapter;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;
import com.smart.drama.ui.search.view.SearchBarView;

import store.SearchHistoryManager;

import history.HistoryAdapter;

import app.init.SharedPrefs;

import app.stats.EventTracker;

import upload.DramaUploader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.ApiError;

import item.ItemActionListener;
import item.MultiItemEntity;

import callback.DataCallback;

public class SearchActivity extends BaseActivity {

    private static final String TAG = "SearchActivity";

    private ActivitySearchBinding binding;
    /**
     * Despite its name, this adapter backs the recommendation grid, not any result list.
     */
    private SmartDramaAdapter resultAdapter;
    /**
     * Created in setupHistoryList during onCreate, so it already exists when refreshHistory first
     * runs from onResume.
     */
    private HistoryAdapter historyAdapter;


    private void initView() {
        // 搜索事件监听
        binding.searchBar.setOnSearchListener(new SearchBarView.OnSearchListener() {
            @Override
            public void onSearch(String query) {
                // startSearch adds the query to history and launches the result screen before the
                // word is uploaded.
                startSearch(query);
                // 上传搜索热词
                DramaUploader.uploadSearchWord(query);
            }

            @Override
            public void onClear() {

            }

            @Override
            public void onInputChanged(Editable s) {

            }
        });

        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.hotRecommend.setLayoutManager(layoutManager);
        // The decorator's column math is fixed at three columns, which matches the span count of 3
        // set above.
        binding.hotRecommend.addItemDecoration(new GridlItemDecorator3(this));

        resultAdapter = new SmartDramaAdapter(this);
        binding.hotRecommend.setAdapter(resultAdapter);
        resultAdapter.setRecyclerView(binding.hotRecommend);
        resultAdapter.setItemListener(new ItemActionListener() {
            @Override
            public void onItemClick(View view, Object data, int position, boolean isForceRefresh) {
                if (data instanceof MultiItemEntity) {
                    ShortPlay shortPlay = ((MultiItemEntity) data).getData();
                    // 上报埋点
                    if (!shortPlay.isClicked()) {
                        shortPlay.setClicked(true);
                        EventTracker.reportDramaSearchClick("searchRecommend", shortPlay);
                    }
                    PlateBean plate = new PlateBean();
                    // Plate id 2 and "searchRecommend" tag the detail screen's source as the
                    // recommendation grid; the result list in SearchResultActivity uses id 1 and
                    // "searchResult".
                    plate.setPlateId(2);
                    plate.setPlateName("searchRecommend");

                    DramaDetailActivity.startWithIntent(SearchActivity.this, null, plate, shortPlay, "search");

                }
            }

            @Override
            public void onItemExposure(Object data, int position) {
                if (data instanceof MultiItemEntity) {
                    ShortPlay shortPlay = ((MultiItemEntity) data).getData();
                    // 上报SmartLog埋点
                    TtdjxDramaApi.uploadSmartDramaLog(new SmartDramaLog().setEvent(SmartDramaLog.Event.CLIENT_SHOW).setShortPlay(shortPlay));

                    // 上报埋点
                    if (!shortPlay.isExposured()) {
                        shortPlay.setExposured(true);
                        EventTracker.reportDramaExpSearch("searchRecommend", shortPlay);
                    }
                }
            }

            @Override
            public void onCustomEvent(String event, Map<String, Object> params) {

            }
        });
    }


    private void refreshHistory() {
        List<String> historyList = SearchHistoryManager.getInstance().getHistoryList();
        // With an empty history the whole zone is hidden and the adapter keeps whatever data it
        // last had.
        if (historyList.size() > 0) {
            binding.searchHistoryZone.setVisibility(View.VISIBLE);
            historyAdapter.setData(historyList);
        } else {
            binding.searchHistoryZone.setVisibility(View.GONE);
        }
    }

    /**
     * --- 初始化 UI ---
     */

    private void setupHistoryList() {
        historyAdapter = new HistoryAdapter();
        binding.historyData.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this::onHistoryClick);

        // 清空历史按钮
        binding.clearHistory.setOnClickListener(view -> {
            SearchHistoryManager.getInstance().clearHistory();
            // The zone is hidden here directly rather than by calling refreshHistory.
            binding.searchHistoryZone.setVisibility(View.GONE);
        });
    }


    /**
     * --- 事件处理 & 逻辑 ---
     */
    private void onHistoryClick(String query) {
        startSearch(query);
    }

    // 加载短剧题材
    private void loadHotSearch() {
        // This requests page 1 with 6 items, which fills two rows of the three-column grid.
        fetchShortPlays("search", 1, 6, new DataCallback<List<ShortPlay>>() {
            @Override
            public void onSuccess(List<ShortPlay> data) {
                DebugLogUtil.debug(TAG, "loadHotSearchData..." + data.size());
                // 推荐
                binding.hotRecommend.setVisibility(View.VISIBLE);
                List<MultiItemEntity> entities = toSearchItems(data);
                resultAdapter.setData(entities);
            }

            @Override
            public void onError(ApiError err) {
                // On failure the grid is hidden and is not fetched again while this screen lives.
                binding.hotRecommend.setVisibility(View.GONE);
            }
        });
    }


    private List<MultiItemEntity> toSearchItems(List<? extends ShortPlay> dramas) {
        List<MultiItemEntity> items = new ArrayList<>();
        for (ShortPlay sp : dramas) {
            MultiItemEntity m = new MultiItemEntity();
            m.setData(sp);
            // Item type 2 marks recommendation cells; result rows use type 1.
            m.setItemType(2);
            items.add(m);
        }
        return items;
    }

    private void fetchShortPlays(String plateName, int page, int size, final DataCallback<List<ShortPlay>> cb) {
        // The preference defaults to true when it is unset and chooses between the
        // recommendation-based request and the plain one.
        boolean hasDrama = SharedPrefs.getBoolean2("recommendation_is_on", true);
        if (hasDrama) {
            TtdjxDramaApi.requestAllDramaByRecommend2(plateName, page, size, 10, cb);
        } else {
            TtdjxDramaApi.requestAllDrama2(plateName, page, size, true, 10, cb);
        }
    }

    private void startSearch(String query) {
        // The query goes into history before the result screen starts, so the next onResume here
        // lists it.
        SearchHistoryManager.getInstance().addHistory(query);

        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("intent_extra_search_word", query);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a SearchResultActivity is already in the task, the
        // activities above it are cleared; under the standard launch mode that instance is also
        // finished and recreated with the new word.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColorInt(Color.TRANSPARENT)
                .navigationBarColorInt(Color.TRANSPARENT)
                .statusBarDarkFont(false)
                .init();

        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        // The binding must be set before initView and setupHistoryList, because both reach views
        // through it.
        setContentView(binding.getRoot());

        initView();


        setupHistoryList();
        // The fetch is asynchronous; the grid stays as laid out until onSuccess or onError shows
        // or hides it.
        loadHotSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshHistory();
    }

}
