/*
 * Abstract data binding for a short-play collection card. It keeps the cover image, title text and
 * episode-count text views, and two bindable variables: a ShortPlay that fills the text and a
 * ShortPlayCollectionView that handles clicks. The generated subclass implements both setters,
 * which store the variable and schedule a rebind.
 */
package com.smart.drama.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smart.drama.bean.ShortPlay;
import com.smart.drama.watching.collection.ShortPlayCollectionView;
import com.smart.drama.widget.RoundImageView;

public abstract class CollectionViewShortPlayBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView collectionRivPlayCover;

  @NonNull
  public final TextView collectionTvPlayTitle;

  @NonNull
  public final TextView collectionTvTotalEpisodes;

  @Bindable
  protected ShortPlayCollectionView mCollectionView;

  @Bindable
  protected ShortPlay mShortPlay;

  /**
   * Called by the subclass constructor with the views it found in the inflated layout; the fields
   * are final, so they never change after this.
   */
  protected CollectionViewShortPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView collectionRivPlayCover, TextView collectionTvPlayTitle,
      TextView collectionTvTotalEpisodes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionRivPlayCover = collectionRivPlayCover;
    this.collectionTvPlayTitle = collectionTvPlayTitle;
    this.collectionTvTotalEpisodes = collectionTvTotalEpisodes;
  }

  public abstract void setCollectionView(@Nullable ShortPlayCollectionView collectionView);

  public abstract void setShortPlay(@Nullable ShortPlay shortPlay);
}
