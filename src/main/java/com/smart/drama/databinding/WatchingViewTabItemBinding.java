/*
 * Declares a tab item binding with a bindable selected flag and a bindable text string, plus one
 * public LinearLayout named root, stored by the constructor after ViewDataBinding is initialised.
 * Subclasses supply setSelected and setText.
 */
package com.smart.drama.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class WatchingViewTabItemBinding extends ViewDataBinding {
  @Bindable
  protected boolean mSelected;

  @Bindable
  protected String mText;

  @NonNull
  public final LinearLayout root;

  protected WatchingViewTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setText(@Nullable String text);
}
