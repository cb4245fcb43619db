/*
 * Declares the binding for the watching fragment layout: a bindable fragment reference, a
 * manage-visible flag, and non-null references to its TabLayout and ViewPager. The inflate methods
 * pass the caller's parent and attach flag to ViewDataBinding.inflateInternal with layout
 * watching_fragment_watching. The three-argument form uses DataBindingUtil's default component,
 * and subclasses implement setFragment and setManageVisible.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.watching.WatchingFragment;

public abstract class WatchingFragmentWatchingBinding extends ViewDataBinding {
  @Bindable
  protected WatchingFragment mFragment;

  @Bindable
  protected boolean mManageVisible;

  @NonNull
  public final TabLayout watchingTlTab;

  @NonNull
  public final ViewPager watchingVpFragments;

  /**
   * The TabLayout precedes the ViewPager in this parameter list, so a subclass must pass them in
   * that order.
   */
  protected WatchingFragmentWatchingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout watchingTlTab, ViewPager watchingVpFragments) {
    super(_bindingComponent, _root, _localFieldCount);
    this.watchingTlTab = watchingTlTab;
    this.watchingVpFragments = watchingVpFragments;
  }

  public abstract void setFragment(@Nullable WatchingFragment fragment);

  public abstract void setManageVisible(boolean manageVisible);

  @NonNull
  public static WatchingFragmentWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WatchingFragmentWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WatchingFragmentWatchingBinding>inflateInternal(inflater, R.layout.watching_fragment_watching, root, attachToRoot, component);
  }
}
