/*
 * Declares the typed view handles and bindable variables for the drama gallery screen's layout,
 * and inflates that layout into a binding. The constructor stores the seven views it is handed in
 * final fields. Subclasses implement the two setters, which hold the ShortPlay being shown and the
 * DramaGalleryFragment that receives clicks.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.bean.ShortPlay;
import com.smart.drama.gallery.DramaGalleryFragment;

public abstract class GalleryFragmentDramaGalleryBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView episodeList;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView playButton;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView episodeCountText;

  /**
   * Kept here but read only by the subclass's binding pass; change it through setShortPlay so that
   * a rebind gets scheduled.
   */
  @Bindable
  protected ShortPlay shortPlay;

  @Bindable
  protected DramaGalleryFragment fragment;

  protected GalleryFragmentDramaGalleryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView episodeList, TextView typeText, TextView playButton,
      TextView divider, TextView titleText, TextView statusText, TextView episodeCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeList = episodeList;
    this.typeText = typeText;
    this.playButton = playButton;
    this.divider = divider;
    this.titleText = titleText;
    this.statusText = statusText;
    this.episodeCountText = episodeCountText;
  }

  /**
   * Passes the process-wide default binding component to the two-argument overload, so callers
   * need not supply one.
   */
  @NonNull
  public static GalleryFragmentDramaGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToParent false, so the returned root is not in any view
   * hierarchy yet and the caller must add it.
   */
  @Deprecated
  @NonNull
  public static GalleryFragmentDramaGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GalleryFragmentDramaGalleryBinding>inflateInternal(inflater, R.layout.gallery_fragment_drama_gallery, null, false, component);
  }

  public abstract void setShortPlay(@Nullable ShortPlay shortPlay);

  public abstract void setFragment(@Nullable DramaGalleryFragment fragment);
}
