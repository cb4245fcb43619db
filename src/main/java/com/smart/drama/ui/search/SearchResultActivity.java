/*
 * Shows search results for a word taken from the launching intent, loading further pages through a
 * load-more layout, and falls back to a three-column recommendation grid when a fresh search
 * fails. onCreate reads the word, fills the search bar, builds the result list and the grid, and
 * asks for a first page only when the word is non-empty. A new query from the bar resets page to 1
 * and advances searchGeneration, and loadSearchResults drops any success that belongs to an older
 * generation. page is shared by first loads and load-more calls, and moves forward only on an
 * accepted success.
 */
package com.smart.drama.ui.search;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.ActivitySearchResultBinding;
import com.smart.drama.ttdjx.SmartDramaLog;
import com.smart.drama.ttdjx.TtdjxDramaApi;
import com.smart.drama.ui.activity.BaseActivity;
import com.smart.drama.ui.adapter.SmartDramaAdapter;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;
import com.smart.drama.ui.search.view.SearchBarView;

import app.init.SharedPrefs;

import app.stats.EventTracker;

import upload.DramaUploader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.drama.bridge.DramaCallback;

import item.MultiItemEntity;
import item.ItemActionListener;

import callback.DataCallback;

import api.ApiError;

/**
 * 搜索结果页
 */
public class SearchResultActivity extends BaseActivity {

    private ActivitySearchResultBinding binding;
    private SmartDramaAdapter resultAdapter;
    /**
     * Must exist before any search error arrives, because onError reads its item count; onCreate
     * builds it before the first loadSearchResults call.
     */
    private SmartDramaAdapter recommendAdapter;

    /**
     * Stays null when the intent lacks the extra, and in that case no initial search is made.
     */
    private String searchWord;
    /**
     * The 1-based page the next request asks for.
     */
    private int page = 1;
    /**
     * Advanced with each new query from the search bar, so responses for an earlier query are ignored.
     */
    private int searchGeneration;

    private void setupResultList() {
        // Pull-to-refresh is turned off, so this layout only drives load-more.
        binding.searchResult.setEnableRefresh(false);
        binding.searchResult.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the current page of the same word and appends it to the list.
                loadSearchResults(true);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        resultAdapter = new SmartDramaAdapter(this);
        resultAdapter.setRecyclerView(binding.rv);

        resultAdapter.setItemListener(new ItemActionListener() {
            @Override
            public void onItemClick(View view, Object data, int position, boolean isForceRefresh) {
                if (data instanceof MultiItemEntity) {
                    ShortPlay shortPlay = ((MultiItemEntity) data).getData();
                    // 上报埋点
                    if (!shortPlay.isClicked()) {
                        shortPlay.setClicked(true);
                        EventTracker.reportDramaSearchClick("searchResult", shortPlay);
                    }

                    PlateBean plate = new PlateBean();
                    // Plate id 1 and "searchResult" tag the detail screen's source as the result
                    // list, unlike id 2 used for recommendations.
                    plate.plateId = 1;
                    plate.plateName = "searchResult";

                    DramaDetailActivity.startWithIntent(SearchResultActivity.this, null, plate, shortPlay, "search");
                    // Unlike the click report above, this upload runs on every tap of a result
                    // row.
                    DramaUploader.uploadDrama("" + shortPlay.id, "", shortPlay.getType(), shortPlay.title, shortPlay.index, shortPlay.total, 1, null, null, null);

                }
            }

            @Override
            public void onItemExposure(Object data, int position) {
                if (data instanceof MultiItemEntity) {
                    ShortPlay shortPlay = ((MultiItemEntity) data).getData();
                    // 上报SDK埋点
                    TtdjxDramaApi.uploadSmartDramaLog(new SmartDramaLog().setEvent(SmartDramaLog.Event.CLIENT_SHOW).setShortPlay(shortPlay));

                    if (!shortPlay.isExposured()) {
                        shortPlay.setExposured(true);
                        EventTracker.reportDramaExpSearch("searchResult", shortPlay);
                    }
                }
            }

            @Override
            public void onCustomEvent(String event, Map<String, Object> params) {

            }
        });

        binding.rv.setAdapter(resultAdapter);
        binding.rv.setLayoutManager(layoutManager);
        // The result area stays hidden until the first accepted success of a fresh search shows
        // it.
        binding.searchResult.setVisibility(View.GONE);
    }


    /**
     * --- 初始化 UI ---
     */

    private static final String TAG = "SearchActivity";

    // 加载短剧题材
    private void loadRecommend() {
        // Uses the same request as the entry screen: page 1 and six items for the grid.
        fetchShortPlays("search", 1, 6, new DataCallback<List<ShortPlay>>() {
            @Override
            public void onSuccess(List<ShortPlay> data) {
                DebugLogUtil.debug(TAG, "loadHotSearchData.." + data.size());
                // 推荐
                binding.hotSearchTitile.setVisibility(View.VISIBLE);
                binding.hotRecommend.setVisibility(View.VISIBLE);
                List<MultiItemEntity> entities = toRecommendItems(data);
                recommendAdapter.setData(entities);
            }

            @Override
            public void onError(ApiError err) {
                // On failure both the title and the grid are hidden.
                binding.hotSearchTitile.setVisibility(View.GONE);
                binding.hotRecommend.setVisibility(View.GONE);
            }
        });
    }

    /**
     * --- 事件处理 & 逻辑 ---
     */


    private void parseIntent(@Nullable Intent intent) {
        DebugLogUtil.debug(TAG, "parseIntent" + intent);
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, which leaves searchWord empty
            // for the check in onCreate.
            searchWord = intent.getStringExtra("intent_extra_search_word");
        }
    }


    private List<MultiItemEntity> toResultItems(List<? extends ShortPlay> dramas) {
        List<MultiItemEntity> items = new ArrayList<>();
        for (ShortPlay sp : dramas) {
            MultiItemEntity m = new MultiItemEntity();
            m.setData(sp);
            // Item type 1 marks result rows, and type 2 marks the recommendation cells built
            // below.
            m.setItemType(1);
            items.add(m);
        }
        return items;
    }


    private List<MultiItemEntity> toRecommendItems(List<? extends ShortPlay> dramas) {
        List<MultiItemEntity> items = new ArrayList<>();
        for (ShortPlay sp : dramas) {
            MultiItemEntity m = new MultiItemEntity();
            m.setData(sp);
            m.setItemType(2);
            items.add(m);
        }
        return items;
    }

    private void fetchShortPlays(String plateName, int page, int size, final DataCallback<List<ShortPlay>> cb) {
        boolean hasDrama = SharedPrefs.getBoolean2("recommendation_is_on", true);
        if (hasDrama) {
            TtdjxDramaApi.requestAllDramaByRecommend2(plateName, page, size, 10, cb);
        } else {
            TtdjxDramaApi.requestAllDrama2(plateName, page, size, true, 10, cb);
        }
    }

    private void loadSearchResults(boolean isLoadMore) {
        DebugLogUtil.debug(TAG, "getSearchFromNet....isLoadMore" + isLoadMore + page);
        // The generation is captured when the request starts, so onSuccess can tell whether a
        // newer query has replaced this one.
        final int generation = searchGeneration;
        TtdjxDramaApi.searchDrama2("search", searchWord, true, page, 10, new DramaCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                DebugLogUtil.debug(TAG, "getSearchFromNet....onError" + errorCode + "msg" + errorMessage);
                // Only a fresh search swaps to the no-result view; a failed load-more leaves the
                // rows already shown.
                if (!isLoadMore) {
                    binding.unResult.setVisibility(View.VISIBLE);
                    binding.searchResult.setVisibility(View.GONE);

                    // Recommendations are fetched only while the grid is still empty, so after one
                    // success, later failed searches reuse those items.
                    if (recommendAdapter.getItemCount() <= 0) {
                        loadRecommend();
                    }
                }
                // In the SmartRefreshLayout API this ends load-more after 200 ms, reporting
                // success and leaving noMoreData false, so scrolling can trigger load-more again
                // even after an error.
                binding.searchResult.finishLoadMore(200, true, false);

            }

            @Override
            public void onSuccess(List<? extends ShortPlay> data, Map<String, Object> pagei) {
                // A stale response still ends the load-more state so the footer does not keep
                // spinning, but it neither advances page nor touches the list.
                if (generation != searchGeneration) {
                    binding.searchResult.finishLoadMore(200, true, false);
                    return;
                }
                // Worked example: submitting a query requests page 1, and when that succeeds page
                // becomes 2, so the next load-more asks for page 2.
                page++;
                List<MultiItemEntity> entities = toResultItems(data);
                DebugLogUtil.debug(TAG, "searchResult....." + entities.size());
                // Load-more appends rows, while a fresh search replaces them and switches from the
                // no-result view to the result area.
                if (isLoadMore) {
                    resultAdapter.addData(entities);
                } else {
                    resultAdapter.setData(entities);
                    binding.searchResult.setVisibility(View.VISIBLE);
                    binding.unResult.setVisibility(View.GONE);
                }

                binding.searchResult.finishLoadMore(200, true, false);
            }
        });
    }

    private void setupRecommendList() {
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.hotRecommend.setLayoutManager(layoutManager);
        // The decorator's fixed three-column math matches the span count of 3 set above.
        binding.hotRecommend.addItemDecoration(new GridlItemDecorator3(this));
        recommendAdapter = new SmartDramaAdapter(this);

        binding.hotRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setRecyclerView(binding.hotRecommend);

        recommendAdapter.setItemListener(new ItemActionListener() {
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
                    plate.plateId = 2;
                    plate.plateName = "searchRecommend";

                    DramaDetailActivity.startWithIntent(SearchResultActivity.this, null, plate, shortPlay, "search");
                }
            }

            @Override
            public void onItemExposure(Object data, int position) {
                if (data instanceof MultiItemEntity) {
                    ShortPlay shortPlay = ((MultiItemEntity) data).getData();
                    DebugLogUtil.debug(TAG, "onItemExposure..." + shortPlay.title);
                    // 上报SDK埋点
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

    private void setupSearchBar() {
        // 搜索事件监听
        binding.searchBar.setOnSearchListener(new SearchBarView.OnSearchListener() {
            @Override
            public void onSearch(String query) {
                // Word, page and generation are all reset before the request starts, so
                // loadSearchResults captures the new generation and asks for page 1 of the new
                // word.
                searchWord = query;
                page = 1;
                searchGeneration++;
                // A fresh load, not load-more: success replaces the list and failure shows the
                // no-result view.
                loadSearchResults(false);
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

        binding.searchBar.setStatusWithKeyboard(0, false);
        // This runs after parseIntent, so the bar shows the word the screen was opened with.
        binding.searchBar.setSearchText(searchWord);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(getActivity())
                .statusBarColorInt(Color.TRANSPARENT)
                .statusBarDarkFont(false)
                .navigationBarColorInt(Color.TRANSPARENT)
                .init();
        binding = ActivitySearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // parseIntent must run before setupSearchBar and the initial search, since both read
        // searchWord.
        parseIntent(getIntent());


        setupSearchBar();
        setupResultList();

        // Building the grid before the initial search ensures recommendAdapter is set when a
        // search error checks its item count.
        setupRecommendList();


        // Without a word no request is sent, and the result area and no-result view stay as the
        // layout defines them.
        if (!TextUtils.isEmpty(searchWord)) {
            loadSearchResults(false);
        }

    }
}
