/*
 * Declares the data-binding base for a banner view. It exposes two FrameLayouts, one holding the
 * banner and one holding its indicator, and has no bindable variables.
 */
package com.smart.drama.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BannerLooperViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final FrameLayout flIndicator;

  protected BannerLooperViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBanner, FrameLayout flIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBanner = flBanner;
    this.flIndicator = flIndicator;
  }
}
