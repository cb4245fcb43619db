/*
 * Lets the user pick preferred categories in a three-column staggered grid and choose a tab state,
 * then saves both. onCreate builds the binding and adapter before creating the ViewModel, observes
 * its categories and check state, and only then asks it to load, so the first values reach a ready
 * adapter and binding. Layout clicks call the toggle and save methods through the bound activity.
 */
package com.smart.drama.mine.preference;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;
import com.smart.drama.databinding.MineActivityPreferenceBinding;
import com.smart.drama.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import data.PreferenceItem;

public class PreferenceActivity extends BaseActivity {

	private MineActivityPreferenceBinding binding;
	private CategoriesAdapter adapter;
	private PreferenceViewModel viewModel;
	/**
	 * Current tab state: 1 or 2 for the matching tab, and 0 after a toggle clears the selected
	 * one; it is passed to the ViewModel on save.
	 */
	private int checkState = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ImmersionBar.with(this)
				.statusBarColorInt(Color.TRANSPARENT)
				.navigationBarColorInt(Color.TRANSPARENT)
				.statusBarDarkFont(false)
				.init();

		binding = DataBindingUtil.setContentView(this, R.layout.mine_activity_preference);
		binding.setActivity(this);

		initView();

		viewModel = new ViewModelProvider(this).get(PreferenceViewModel.class);
		observeViewModel();

		viewModel.loadData();
	}

	private void initView() {
		adapter = new CategoriesAdapter();
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL);
		binding.recyclerPreferences.setLayoutManager(layoutManager);
		binding.recyclerPreferences.setItemAnimator(new DefaultItemAnimator());
		binding.recyclerPreferences.setAdapter(adapter);
	}

	/**
	 * Loaded values go through changeCheckState so that the layout's selected tab matches the
	 * restored state.
	 */
	private void onCheckStateChanged(Integer state) {
		checkState = state;
		changeCheckState(state);
	}

	private void onCategoriesChanged(List<PreferenceItem> list) {
		adapter.setCategories(list);
	}

	private void observeViewModel() {
		viewModel.getCategories().observe(this, this::onCategoriesChanged);
		viewModel.getCheckState().observe(this, this::onCheckStateChanged);
	}

	/**
	 * 切换当前选中的tab
	 */
	public void changeCheckState(int state) {
		DebugLogUtil.debug(instanceTag, "changeCheckState..." + state);
		checkState = state;
		binding.setSelectedTab(state);
	}

	public void toggleSecondState() {
		// Tapping the second tab while it is selected clears it to 0; otherwise it becomes 2, so 1
		// goes to 2, 2 goes to 0 and 0 goes to 2.
		if (checkState == 2) {
			changeCheckState(0);
		} else {
			changeCheckState(2);
		}
	}

	public void toggleFirstState() {
		if (checkState == 1) {
			changeCheckState(0);
		} else {
			changeCheckState(1);
		}
	}

	/**
	 * Walks all loaded categories, including rows scrolled out of view, and keeps those flagged
	 * selected.
	 */
	public void saveCategories() {
		List<PreferenceItem> categories = viewModel.getCategories().getValue();
		List<PreferenceItem> selectedCategories = new ArrayList<>();
		// The LiveData value holds the same items the rows toggle, because the adapter shares
		// them; a null value before loading gives an empty selection.
		for (PreferenceItem preferenceItem : categories == null ? new ArrayList<PreferenceItem>() : categories) {
			if (preferenceItem.selected) {
				selectedCategories.add(preferenceItem);
			}
		}

		viewModel.saveCategories(selectedCategories, checkState);
		Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
	}
}
