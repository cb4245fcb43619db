/*
 * Screen that pages through ranking plates, one DramaRankCardView per plate, with a tab strip
 * above the pager. start() stores the plate list in DataHolder and passes only its key plus the
 * channel as JSON; onCreate reads both back, builds the cards, then links the tabs to the pager.
 * Tab views are rebuilt on each selection change so the selected plate's title is larger, bolder
 * and a different color. Tab positions index plateList directly, so cards, tabs and plates must
 * stay in the same order.
 */
package com.smart.drama.ui.dramaLibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.djx.DJXDramaLog;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.PlateBean;
import com.smart.drama.databinding.ActivityRankBinding;
import com.smart.drama.ttdjx.TtdjxDramaApi;
import com.smart.drama.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import utils.DataHolder;
import util.JsonUtil;
import util.ListUtils;

public class RankActivity extends BaseActivity {

    private ActivityRankBinding binding;

    private ChannelBean channelBean;
    /**
     * Cards are kept in plateList order and handed to the pager adapter, whose positions drive the
     * tabs.
     */
    private List<BaseCardView> cardList = new ArrayList<>();
    private List<PlateBean> plateList = new ArrayList<>();

    private BaseViewPagerAdapter pagerAdapter;

    /**
     * Must run after channelBean and pagerAdapter are set in onCreate, because each card takes the
     * channel and the finished list goes to the adapter.
     */
    private void buildCards() {
        cardList.clear();

        for (int i = 0; i < plateList.size(); i++) {
            PlateBean plateBean = plateList.get(i);
            BaseCardView cardView = createCard(this, plateBean);
            cardList.add(cardView);
        }

        pagerAdapter.setCards(cardList);
    }


    private void setupTabs(@Nullable ViewPager viewPager) {
        TabLayout tabLayout = binding.tabLayout;
        // A selected tab gets an 18 dp title with a 0.7 px fill-and-stroke for a bold look; an
        // unselected one gets 16 dp with a 0.1 px stroke. The old custom view is cleared before a
        // new one is inflated and installed.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selectedTab) {
                selectedTab.getPosition();

                selectedTab.setCustomView(null);
                View view = getLayoutInflater().inflate(R.layout.tab_item_view, null);
                ((ImageView) view.findViewById(com.kwad.sdk.R.id.image)).setVisibility(View.GONE);
                ((TextView) view.findViewById(com.kwad.sdk.R.id.text)).setTextColor(getResources().getColor(R.color.tabtitle_select));
                ((TextView) view.findViewById(com.kwad.sdk.R.id.text)).setText(plateList.get(selectedTab.getPosition()).getPlateName());

                TextPaint tp = ((TextView) view.findViewById(com.kwad.sdk.R.id.text)).getPaint();
                ((TextView) view.findViewById(com.kwad.sdk.R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tp.setStyle(Paint.Style.FILL_AND_STROKE);
                tp.setStrokeWidth(0.7f);

                selectedTab.setCustomView(view);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselectedTab) {
                unselectedTab.getPosition();

                unselectedTab.setCustomView(null);
                View view = getLayoutInflater().inflate(R.layout.tab_item_view, null);
                ((ImageView) view.findViewById(com.kwad.sdk.R.id.image)).setVisibility(View.GONE);
                ((TextView) view.findViewById(com.kwad.sdk.R.id.text)).setText(plateList.get(unselectedTab.getPosition()).getPlateName());
                ((TextView) view.findViewById(com.kwad.sdk.R.id.text)).setTextColor(getResources().getColor(R.color.tabtitle_unselect));
                TextPaint tp = ((TextView) view.findViewById(com.kwad.sdk.R.id.text)).getPaint();
                ((TextView) view.findViewById(com.kwad.sdk.R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tp.setStyle(Paint.Style.FILL_AND_STROKE);
                tp.setStrokeWidth(0.1f);
                unselectedTab.setCustomView(view);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tabs are created from the pager adapter here, so buildCards must already have run.
        // initTabStyle then gives every tab except the first the unselected look.
        tabLayout.setupWithViewPager(viewPager);
        initTabStyle(0);
    }


    /**
     * Expects one plate per tab, since it indexes plateList by tab position. Each restyled view is
     * tagged with its index, and the tab at index select is left untouched.
     */
    private void initTabStyle(int select) {
        int tabCount = binding.tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                if (i != select) {
                    DebugLogUtil.log(instanceTag, "initTabStyle" + i);
                    tab.setCustomView(null);
                    View view = getLayoutInflater().inflate(R.layout.tab_item_view, null);
                    ((ImageView) view.findViewById(com.kwad.sdk.R.id.image)).setVisibility(View.GONE);
                    view.setTag(i);
                    ((TextView) view.findViewById(com.kwad.sdk.R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    ((TextView) view.findViewById(com.kwad.sdk.R.id.text)).setText(plateList.get(i).getPlateName());
                    tab.setCustomView(view);
                }
            }
        }
    }

    private BaseCardView createCard(Context context, PlateBean plateBean) {
        DramaRankCardView cardView = new DramaRankCardView(context, channelBean, plateBean);
        return cardView;
    }

    /**
     * The list goes through the in-memory DataHolder instead of the Intent. The key combines the
     * list's hash in hex with elapsed realtime, so repeated launches with the same list get
     * separate entries.
     */
    public static void start(Context context, ChannelBean cb, List<PlateBean> subPlateList) {
        DebugLogUtil.logFormat("RankActivity", "start %s %s", cb, subPlateList);

        Intent intent = new Intent(context, RankActivity.class);
        String childPlateListCacheKey = "rank_activity_" + Integer.toHexString(subPlateList.hashCode()) + SystemClock.elapsedRealtime();
        DataHolder.getInstance().put(childPlateListCacheKey, subPlateList);
        intent.putExtra("childPlates", childPlateListCacheKey);
        intent.putExtra("channelBean", JsonUtil.toJson(cb));
        ListUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets light status-bar text and a navigation bar color of 0 before the content view is
        // set.
        ImmersionBar.with(this.getActivity()).statusBarDarkFont(false).navigationBarColorInt(0).init();
        binding = ActivityRankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String plateListHash = getIntent().getStringExtra("childPlates");
        // plateList comes only from DataHolder, under the key written by start(). It stays there
        // for a recreated screen and is removed when the screen finishes.
        plateList = (ArrayList) DataHolder.getInstance().get(plateListHash, false);

        channelBean = JsonUtil.fromJson(getIntent().getStringExtra("channelBean"), ChannelBean.class);

        // The adapter is attached empty; buildCards fills it with the cards.
        pagerAdapter = new BaseViewPagerAdapter();
        binding.viewPager.setAdapter(pagerAdapter);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        buildCards();
        setupTabs(binding.viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            DataHolder.getInstance().get(getIntent().getStringExtra("childPlates"), true);
        }
    }

    /**
     * Uploads a stay-category event to the drama log each time the screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();

        TtdjxDramaApi.uploadDramaHomeLog2(DJXDramaLog.DramaEvent.STAY_CATEGORY, null);
    }
}
