/*
 * Binds the drama detail layout, whose root is a ConstraintLayoutDispatchTouch, to typed
 * references for its ad containers, bottom area, custom view and draw content. inflate reads the
 * layout without attaching it, optionally adds the root to the parent and passes it to bind. bind
 * looks up each required child by id and either builds the immutable binding or throws an
 * exception naming the first missing id. The ids come from more than one generated R class, and
 * only their numeric values matter to the search.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.drama.ad.BannerAdLooperView;
import com.smart.drama.ui.dramadetail.DramaDetailCustomView;
import com.smart.drama.widget.ConstraintLayoutDispatchTouch;
import com.smart.system.webview.R;

public final class ActivityDramaDetailBinding implements ViewBinding {

  /**
   * Private because getRoot exposes it with the concrete root type.
   */
  @NonNull
  private final ConstraintLayoutDispatchTouch rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adLayer;

  @NonNull
  public final BannerAdLooperView adParent;

  @NonNull
  public final FrameLayout bottomContent;

  @NonNull
  public final ImageView bottomInfo;

  @NonNull
  public final TextView bottomInfo2;

  @NonNull
  public final DramaDetailCustomView customView;

  @NonNull
  public final FrameLayout drawContent;

  private ActivityDramaDetailBinding(@NonNull ConstraintLayoutDispatchTouch rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout adLayer,
      @NonNull BannerAdLooperView adParent, @NonNull FrameLayout bottomContent,
      @NonNull ImageView bottomInfo, @NonNull TextView bottomInfo2,
      @NonNull DramaDetailCustomView customView, @NonNull FrameLayout drawContent) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adLayer = adLayer;
    this.adParent = adParent;
    this.bottomContent = bottomContent;
    this.bottomInfo = bottomInfo;
    this.bottomInfo2 = bottomInfo2;
    this.customView = customView;
    this.drawContent = drawContent;
  }

  @Override
  @NonNull
  public ConstraintLayoutDispatchTouch getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params, so the caller sets
    // it as content or adds it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params and the explicit addView below does the attaching. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(com.smart.app.zhangtu.CrazyLooking.R.layout.activity_drama_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDramaDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the id that was searched,
    // so the code after the block can name it.
    missingId: {
      // Lookups run in field order, so only the first absent view is reported; if adLayer and
      // custom_view were both missing, the message would name adLayer.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = com.smart.app.zhangtu.CrazyLooking.R.id.adLayer;
      FrameLayout adLayer = ViewBindings.findChildViewById(rootView, id);
      if (adLayer == null) {
        break missingId;
      }

      id = com.smart.app.zhangtu.CrazyLooking.R.id.ad_parent;
      BannerAdLooperView adParent = ViewBindings.findChildViewById(rootView, id);
      if (adParent == null) {
        break missingId;
      }

      id = com.smart.app.zhangtu.CrazyLooking.R.id.bottom_content;
      FrameLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = com.smart.app.zhangtu.CrazyLooking.R.id.bottom_info;
      ImageView bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = com.smart.app.zhangtu.CrazyLooking.R.id.bottom_info2;
      TextView bottomInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo2 == null) {
        break missingId;
      }

      id = com.smart.app.zhangtu.CrazyLooking.R.id.custom_view;
      DramaDetailCustomView customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = com.smart.app.zhangtu.CrazyLooking.R.id.draw_content;
      FrameLayout drawContent = ViewBindings.findChildViewById(rootView, id);
      if (drawContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is a different view type.
      return new ActivityDramaDetailBinding((ConstraintLayoutDispatchTouch) rootView, adContainer,
          adLayer, adParent, bottomContent, bottomInfo, bottomInfo2, customView, drawContent);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
