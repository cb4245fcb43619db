/*
 * Shows two pages, collection and watch history, in a ViewPager linked to a TabLayout whose tabs
 * use custom views for the selected and unselected looks. onViewCreated binds the fragment and
 * builds the pager and tabs. It then takes both ViewModels from the activity, so their state is
 * shared with that activity, and observes edit mode, which sets the manage control's visibility,
 * and the tab index, which switches the page. openManagement launches the management screen for
 * the current page. Each resume tries to show a comment prompt through the host activity.
 */
package com.smart.drama.watching;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.smart.drama.databinding.WatchingFragmentWatchingBinding;
import com.smart.drama.ui.activity.BaseActivity;
import com.smart.drama.ui.fragment.BaseFragment;
import com.smart.drama.ui.viewmodel.MainViewModel;
import com.smart.drama.watching.collection.management.CollectionManagementActivity;
import com.smart.drama.watching.history.management.HistoryManagementActivity;

import app.comment.CommentHelper;

public class WatchingFragment extends BaseFragment {

    private WatchingFragmentWatchingBinding binding;
    private WatchingViewModel watchingViewModel;
    private MainViewModel mainViewModel;

    /**
     * Each selection change swaps in a fresh item view. Its title comes from the tab text, which
     * setupWithViewPager copied from the adapter's page titles.
     */
    private void addTabListener() {
        binding.watchingTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(null);

                WatchingTabItemView tabItemView = new WatchingTabItemView(getContext());
                tabItemView.setTitle(String.valueOf(tab.getText()));
                tabItemView.showSelected();

                tab.setCustomView(tabItemView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);

                WatchingTabItemView tabItemView = new WatchingTabItemView(getContext());
                tabItemView.setTitle(String.valueOf(tab.getText()));
                tabItemView.showUnselected();

                tab.setCustomView(tabItemView);
            }

            // Reselecting keeps the current look, so nothing is done.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void reportWatchingPage() {
        // 显示评论提示
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity == null) {
            return;
        }
        CommentHelper helper = new CommentHelper();
        helper.tryShowDialog(baseActivity, "watching");
    }

    private void applyEditMode(Boolean isEditMode) {
        binding.setManageVisible(isEditMode);
    }

    private void selectTab(int index) {
        // Only the two pager pages are valid, so any other index from MainViewModel is ignored;
        // for example, 2 leaves the page unchanged.
        if (index!=0&&index!=1){
            return;
        }
        // Changing the page also selects the linked tab, which fires the listener that restyles
        // it.
        binding.watchingVpFragments.setCurrentItem(index);
    }

    /**
     * Gives every tab the unselected look. selectFirstTabView then marks tab 0, because the
     * listener is added after setup and only reacts to later selection changes.
     */
    private void styleTabs() {
        int count = binding.watchingTlTab.getTabCount();
        for( int i = 0; i < count; i++) {
            TabLayout.Tab tab = binding.watchingTlTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(null);

                WatchingTabItemView tabItemView = new WatchingTabItemView(getContext());
                tabItemView.setTitle(String.valueOf(tab.getText()));
                tabItemView.showUnselected();

                tab.setCustomView(tabItemView);
            }
        }
    }

    private void setupViewPager(){
        WatchingFragmentsAdapter adapter = new WatchingFragmentsAdapter(getChildFragmentManager());
        binding.watchingVpFragments.setAdapter(adapter);
        // This must run before addTabListener and styleTabs, because it creates the tabs they work
        // on.
        binding.watchingTlTab.setupWithViewPager(binding.watchingVpFragments);
        addTabListener();
        styleTabs();
        selectFirstTabView();
    }

    private void selectFirstTabView() {
        TabLayout.Tab tab = binding.watchingTlTab.getTabAt(0);
        if (tab == null) {
            return;
        }
        tab.setCustomView(null);
        WatchingTabItemView tabItemView = new WatchingTabItemView(getContext());

        tabItemView.setTitle(String.valueOf(tab.getText()));
        tabItemView.showSelected();
        tab.setCustomView(tabItemView);
    }

    private void observeViewModels() {
        watchingViewModel.getEditMode().observe(getViewLifecycleOwner(), b -> applyEditMode(b));
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again when it is recreated.
        mainViewModel.getTabIndex().observe(getViewLifecycleOwner(), i -> selectTab(i));
    }

    public void openManagement() {
        // Page 0 leads to collection management; every other page leads to history management.
        if (binding.watchingVpFragments.getCurrentItem() == 0) {
            startActivity(new Intent(getContext(), CollectionManagementActivity.class));
        } else {
            startActivity(new Intent(getContext(), HistoryManagementActivity.class));
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WatchingFragmentWatchingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportWatchingPage();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setFragment(this);
        // The pager is built before observing, so a stored tab index that LiveData delivers at
        // once finds the pager ready.
        setupViewPager();
        watchingViewModel = new ViewModelProvider(requireActivity()).get(WatchingViewModel.class);
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        observeViewModels();
    }
}
