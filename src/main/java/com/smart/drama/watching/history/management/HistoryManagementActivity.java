/*
 * Full-screen history list that opens a play's detail on tap and can delete the whole history
 * after confirmation. onCreate sets transparent system bars, inflates the layout and wires the
 * list and its click listener. It then gets HistoryManagementViewModel, observes its history and
 * empty-state streams and starts a load. Incoming plays are wrapped as PlayItem with no channel
 * before they reach HistoriesAdapter. When a clear reports an empty history, the screen closes
 * with a success toast; otherwise it stays open with a failure toast.
 */
package com.smart.drama.watching.history.management;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import listener.ItemListener;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.HistoryActivityHistoryManagementBinding;
import com.smart.drama.ui.activity.BaseActivity;
import com.smart.drama.ui.dramadetail.DramaDetailActivity;
import com.smart.drama.watching.DeletionConformationDialog;
import com.smart.drama.watching.history.HistoriesAdapter;

import java.util.List;
import java.util.Map;

import app.stats.EventTracker;
import util.ListUtils;

import item.PlayItem;

public class HistoryManagementActivity extends BaseActivity {

    private HistoryActivityHistoryManagementBinding binding;
    private HistoryManagementViewModel viewModel;
    private HistoriesAdapter adapter;

    private void initView() {
        // Uses the same adapter as WatchingHistoryFragment, so rows here are built with the same
        // item holder.
        adapter = new HistoriesAdapter(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.playsList.setLayoutManager(layoutManager);
        binding.playsList.setItemAnimator(new DefaultItemAnimator());
        binding.playsList.setAdapter(adapter);
        adapter.setItemListener(new ItemListener() {
            @Override
            public void onItemClick(View view, Object data, int position, boolean b) {
                // Rows normally carry a PlayItem, so it is unwrapped first; a bare ShortPlay is
                // also accepted. Unlike the history fragment, this screen reports no click event.
                if (data instanceof PlayItem) data = ((PlayItem) data).getData();
                if (data instanceof ShortPlay) {
                    ShortPlay shortPlay = (ShortPlay) data;
                    // Uses the start overload without channel or plate, which matches the null
                    // channel these items carry.
                    DramaDetailActivity.start(HistoryManagementActivity.this.getActivity(), shortPlay, "follow");
                }
            }

            @Override
            public void onCustomEvent(String event, Map<String, Object> param) {
                super.onCustomEvent(event, param);
                if ("collect".equals(event)) {
                    Boolean state = (Boolean) param.get("state");
                }
            }
        });
    }

    /**
     * True means the history came back empty after the clear. That counts as success, so the
     * screen then closes.
     */
    private void showDeleteResult(Boolean isEmpty) {
        String text;
        if (isEmpty) {
            finish();
            text = "删除成功";
        } else {
            text = "删除失败";
        }
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void updateList(List<ShortPlay> shortPlays) {
        // Each play becomes its own PlayItem, and an empty list gives the adapter zero rows.
        List<PlayItem> playItems = ListUtils.map(shortPlays, HistoryManagementActivity::wrapItem);
        adapter.setData(playItems);
    }

    private void deleteAllHistories() {
        viewModel.clearHistories();
    }

    private static PlayItem wrapItem(ShortPlay shortPlay) {
        // Channel and plate are both null here, unlike the fragment's wrapper, which supplies a
        // history channel.
        return new PlayItem(null, null, -1, shortPlay);
    }

    private void observeData() {
        viewModel.getHistories().observe(this, this::updateList);
        viewModel.getEmptyState().observe(this, this::showDeleteResult);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarColorInt(0)
                .navigationBarColorInt(0)
                .statusBarDarkFont(false)
                .init();

        binding = DataBindingUtil.setContentView(this, R.layout.history_activity_history_management);
        binding.setActivity(this);

        initView();

        viewModel = new ViewModelProvider(this).get(HistoryManagementViewModel.class);
        // The observers are attached before the load is requested, and both are tied to this
        // activity's lifecycle.
        observeData();

        viewModel.loadHistories();
    }

    /**
     * Deletion runs only if the user confirms. The click is reported under the same "follow" label
     * as the collection screen.
     */
    public void showDeleteDialog() {
        EventTracker.reportAllDeleteClick("follow");
        // 显示确认删除对话框
        new DeletionConformationDialog.Builder(this)
                .setMessage("确定要从历史列表中删除？")
                .setListener(this::deleteAllHistories)
                .build()
                .show();
    }
}
