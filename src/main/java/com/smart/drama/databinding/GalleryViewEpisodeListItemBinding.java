/*
 * Declares the view handles and bindable variables for one episode row: a clickable root layout, a
 * title, the Episode shown and the EpisodeListItemView that is told about clicks. The subclass
 * implements both setters, and each one stores its value and schedules a rebind.
 */
package com.smart.drama.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smart.drama.gallery.episode.EpisodeListItemView;

import model.Episode;

public abstract class GalleryViewEpisodeListItemBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected EpisodeListItemView itemView;

  @Bindable
  protected Episode item;

  protected GalleryViewEpisodeListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rootLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public abstract void setItemView(@Nullable EpisodeListItemView itemView);

  public abstract void setItem(@Nullable Episode item);
}
