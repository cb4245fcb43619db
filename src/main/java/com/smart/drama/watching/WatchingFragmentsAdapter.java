/*
 * Supplies the two watching pages: index 0 is the collection and 1 is the watch history, with
 * matching titles. The count is fixed at 2. Positions outside 0–1 get a plain BaseFragment and an
 * empty title.
 */
package com.smart.drama.watching;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.smart.drama.ui.fragment.BaseFragment;
import com.smart.drama.watching.collection.CollectionFragment;
import com.smart.drama.watching.history.WatchingHistoryFragment;

public class WatchingFragmentsAdapter extends FragmentPagerAdapter {

    public WatchingFragmentsAdapter(@NonNull FragmentManager fm) {
        // Only the page on screen reaches the resumed state; the others stay started, so per-page
        // onResume work runs only for the shown page.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CollectionFragment();
            case 1:
                return new WatchingHistoryFragment();
        }
        return new BaseFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "我的收藏";
            case 1:
                return "观看历史";
        }
        return "";
    }
}
