/*
 * Declares the data-binding base for the collection tab. It exposes an ad container, a no-data
 * layout, the main plays list and a pinned plays list. Three bindable variables go with them: the
 * CollectionFragment that handles clicks and two flags, loading and expanded, which the subclass
 * turns into view visibility. The static inflate methods build the collection layout through the
 * data-binding framework without a parent and cast the result, so the caller attaches getRoot()
 * itself.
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
import com.smart.drama.watching.collection.CollectionFragment;
import com.smart.drama.widget.RoundReleativeLayout;

public abstract class CollectionFragmentCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RoundReleativeLayout collectionFlAdContainer;

  @NonNull
  public final LinearLayout collectionLlNoData;

  @NonNull
  public final RecyclerView collectionRvPlays;

  @NonNull
  public final RecyclerView collectionRvPlaysPinned;

  @Bindable
  protected CollectionFragment mFragment;

  /**
   * When true, the implementation hides collectionRvPlays and one other layout; when false, it
   * shows them.
   */
  @Bindable
  protected boolean mLoading;

  /**
   * When true, collectionLlNoData is shown and the pinned list is hidden; when false, the reverse
   * happens.
   */
  @Bindable
  protected boolean mExpanded;

  protected CollectionFragmentCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundReleativeLayout collectionFlAdContainer,
      LinearLayout collectionLlNoData, RecyclerView collectionRvPlays,
      RecyclerView collectionRvPlaysPinned) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionFlAdContainer = collectionFlAdContainer;
    this.collectionLlNoData = collectionLlNoData;
    this.collectionRvPlays = collectionRvPlays;
    this.collectionRvPlaysPinned = collectionRvPlaysPinned;
  }

  public abstract void setFragment(@Nullable CollectionFragment fragment);

  public abstract void setLoading(boolean loading);

  public abstract void setExpanded(boolean expanded);

  @NonNull
  public static CollectionFragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionFragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent or attachment, so the returned binding's root is still
    // detached.
    return (CollectionFragmentCollectionBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.collection_fragment_collection, null, false, component);
  }
}
