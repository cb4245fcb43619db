/*
 * Base fragment that logs its lifecycle steps under a tag unique to each instance. It tracks
 * whether it sits between onResume and onPause, and on each resume it reports a "page_exp"
 * analytics event carrying the subclass's simple name. Its onSaveInstanceState writes nothing into
 * the bundle.
 */
package com.smart.drama.ui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.smart.drama.DebugLogUtil;
import com.smart.drama.SmartApplication;
import com.smart.drama.analysis.DataMap;

import s5.Analytics;

public class BaseFragment extends Fragment {
    /**
     * Class name plus the hash in hex, e.g. "...HomeFragment-1a2b3c", so logs from two instances
     * of one subclass can be told apart.
     */
    public String tag = getClass().getName() + "-" + Integer.toHexString(this.hashCode());

    private boolean hasFocusInViewPager = false;

    /**
     * True from onResume until onPause; subclasses read it to know whether the page is in front.
     */
    protected boolean resumed = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLogUtil.debug(tag, "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DebugLogUtil.debug(tag, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLogUtil.debug(tag, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;

        DebugLogUtil.debug(tag, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();

        DebugLogUtil.debug(tag, "onResume");
        resumed = true;
        // Sent on every resume, including a return from the background, so one visit can report
        // several exposures.
        Analytics.onEvent(SmartApplication.getInstance().getApplicationContext(), "page_exp",
                DataMap.create()
                        .putString("page", getClass().getSimpleName()));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLogUtil.debug(tag, "onStop");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        DebugLogUtil.debug(tag, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + " {mHasFocusInViewPager=" + hasFocusInViewPager + "}";
    }
}
