/*
 * Declares the view handles and bindable state for the watching history screen, and inflates its
 * layout. The subclass keeps the empty flag and the WatchingHistoryFragment, and uses the flag to
 * show either the empty layout or the history list.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.watching.history.WatchingHistoryFragment;
import com.smart.drama.widget.RoundReleativeLayout;

public abstract class HistoryFragmentWatchingHistoryBinding extends ViewDataBinding {

  @NonNull
  public final RoundReleativeLayout adContainer;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView historyList;

  @Bindable
  protected WatchingHistoryFragment fragment;

  /**
   * Defaults to false, so until setEmpty(true) is called the first binding pass shows the list and
   * hides the empty layout.
   */
  @Bindable
  protected boolean empty;

  protected HistoryFragmentWatchingHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundReleativeLayout adContainer, LinearLayout emptyLayout,
      RecyclerView historyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.emptyLayout = emptyLayout;
    this.historyList = historyList;
  }

  /**
   * Uses the default binding component.
   */
  @NonNull
  public static HistoryFragmentWatchingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToParent false, so the caller must add the returned root
   * to its hierarchy.
   */
  @Deprecated
  @NonNull
  public static HistoryFragmentWatchingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HistoryFragmentWatchingHistoryBinding>inflateInternal(inflater, R.layout.history_fragment_watching_history, null, false, component);
  }

  public abstract void setFragment(@Nullable WatchingHistoryFragment fragment);

  public abstract void setEmpty(boolean empty);
}
