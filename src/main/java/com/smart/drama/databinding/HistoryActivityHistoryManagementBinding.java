/*
 * Declares the view handles and the single bindable variable for the history management screen: a
 * back image, a list of plays, and the HistoryManagementActivity that handles clicks. The subclass
 * passes the views to this constructor and implements setActivity.
 */
package com.smart.drama.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.drama.watching.history.management.HistoryManagementActivity;

public abstract class HistoryActivityHistoryManagementBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView playsList;

  @Bindable
  protected HistoryManagementActivity activity;

  protected HistoryActivityHistoryManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, RecyclerView playsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.playsList = playsList;
  }

  public abstract void setActivity(@Nullable HistoryManagementActivity activity);
}
