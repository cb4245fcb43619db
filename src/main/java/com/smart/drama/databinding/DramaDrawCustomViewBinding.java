/*
 * Abstract data binding that holds eight views of a drama card: collection button and text, cover
 * image, title, total and index texts, a play icon and their container. It declares no bindable
 * variables. The generated subclass locates the views and hands them to this constructor, which
 * stores them in final fields.
 */
package com.smart.drama.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DramaDrawCustomViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView collectionButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView collectionText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView indexText;

  /**
   * Views must arrive in this parameter order, which the subclass fills from its mapped slots.
   */
  protected DramaDrawCustomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView collectionButton, LinearLayout container, TextView collectionText,
      ImageView coverImage, TextView titleText, ImageView playIcon, TextView totalText,
      TextView indexText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionButton = collectionButton;
    this.container = container;
    this.collectionText = collectionText;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.playIcon = playIcon;
    this.totalText = totalText;
    this.indexText = indexText;
  }
}
