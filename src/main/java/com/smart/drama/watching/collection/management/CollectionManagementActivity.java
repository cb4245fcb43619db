/*
 * Shows the user's collected short plays in a three-column grid and lets the user clear the whole
 * collection after a confirmation dialog. onCreate inflates the layout and builds the list. It
 * then gets CollectionManagementViewModel, subscribes to its two LiveData streams and asks it to
 * load. The collections stream feeds the adapter. The empty-state stream only receives a value
 * after a clear, and that value decides whether the screen closes.
 */
package com.smart.drama.watching.collection.management;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.databinding.CollectionActivityCollectionManagementBinding;
import com.smart.drama.ui.activity.BaseActivity;
import com.smart.drama.watching.DeletionConformationDialog;
import com.smart.drama.watching.collection.CollectionsManagerAdapter;

import app.stats.EventTracker;

import java.util.List;

public class CollectionManagementActivity extends BaseActivity {

    private CollectionActivityCollectionManagementBinding binding;
    private CollectionManagementViewModel viewModel;
    private CollectionsManagerAdapter adapter;

    private void initView() {
        adapter = new CollectionsManagerAdapter();

        // Three spans, scrolling vertically; items of differing heights pack into the shortest
        // column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.rvPlays.setLayoutManager(layoutManager);
        binding.rvPlays.setItemAnimator(new DefaultItemAnimator());
        binding.rvPlays.setAdapter(adapter);
    }

    /**
     * Receives whether the collection is empty after a clear. True counts as success, so the
     * screen closes and a "deleted" toast shows. False keeps the screen open with a "delete
     * failed" toast.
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
        adapter.setPlays(shortPlays);
    }

    private void deleteAllCollections() {
        viewModel.clearCollections();
    }

    private void observeData() {
        viewModel.getCollections().observe(this, this::updateList);
        viewModel.getEmptyState().observe(this, this::showDeleteResult);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Colour int 0 is fully transparent, so both system bars show the content behind them, and
        // the status bar keeps light icons.
        ImmersionBar.with(this)
                .statusBarColorInt(0)
                .navigationBarColorInt(0)
                .statusBarDarkFont(false)
                .init();

        binding = DataBindingUtil.setContentView(this, R.layout.collection_activity_collection_management);
        binding.setActivity(this);

        // initView reads binding, so it must come after setContentView.
        initView();

        viewModel = new ViewModelProvider(this).get(CollectionManagementViewModel.class);
        // The observers are attached before the load is requested, and LiveData ties them to this
        // activity's lifecycle.
        observeData();

        viewModel.loadCollections();
    }

    /**
     * Records the delete-all click. Nothing is deleted unless the dialog listener fires
     * deleteAllCollections.
     */
    public void showDeleteDialog() {
        EventTracker.reportAllDeleteClick("follow");
        // 显示确认删除对话框
        new DeletionConformationDialog.Builder(this)
                .setMessage("确定要从收藏列表中删除？")
                .setListener(this::deleteAllCollections)
                .build()
                .show();
    }
}
