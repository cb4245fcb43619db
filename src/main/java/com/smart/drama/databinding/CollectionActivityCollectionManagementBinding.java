/*
 * Declares the data-binding base for the collection management screen. It exposes a back image and
 * the plays RecyclerView, plus one bindable variable holding the CollectionManagementActivity that
 * reacts to clicks. A subclass supplies setActivity.
 */
package com.smart.drama.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.drama.watching.collection.management.CollectionManagementActivity;

public abstract class CollectionActivityCollectionManagementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteBack;

  @NonNull
  public final RecyclerView rvPlays;

  @Bindable
  protected CollectionManagementActivity mActivity;

  protected CollectionActivityCollectionManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteBack, RecyclerView rvPlays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBack = deleteBack;
    this.rvPlays = rvPlays;
  }

  public abstract void setActivity(@Nullable CollectionManagementActivity activity);
}
