package com.smart.drama.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the drama detail overlay views: the top panel (back button, episode text) and the bottom
 * panel (collection button and text, title, description, next button). No variables are
 * declared. The two panels are also reachable as rootLayout and contentLayout.
 */
public abstract class DramaDetailCustomViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final TextView episodeText;

  @NonNull
  public final LinearLayout collectionContainer;

  @NonNull
  public final ImageView collectionButton;

  @NonNull
  public final TextView collectionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nextButton;

  protected DramaDetailCustomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RelativeLayout contentLayout, ImageView collectionButton,
      LinearLayout collectionContainer, TextView collectionText, TextView indexText,
      TextView nextIndex, TextView titleText, RelativeLayout rootLayout, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.topPanel = rootLayout;
    this.contentLayout = contentLayout;
    this.bottomPanel = contentLayout;
    this.previousButton = back;
    this.episodeText = indexText;
    this.collectionContainer = collectionContainer;
    this.collectionButton = collectionButton;
    this.collectionText = collectionText;
    this.titleText = titleText;
    this.descriptionText = totalText;
    this.nextButton = nextIndex;
  }
}
