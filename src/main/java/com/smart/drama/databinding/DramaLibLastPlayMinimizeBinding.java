/*
 * Binds the drama_lib_last_play_minimize layout, a RelativeLayout root with a close ImageView, a
 * btnJiXuGuanKan TextView and a MyImageView cover, the same set as the last-play binding minus the
 * name and progress texts. inflate inflates detached, adds the view to parent when requested and
 * binds the root. bind checks the three children in order and returns a binding whose container
 * field is the root itself.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.dramaLibrary.MyImageView;

public final class DramaLibLastPlayMinimizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final MyImageView coverImage;

  @NonNull
  public final RelativeLayout container;

  private DramaLibLastPlayMinimizeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView continueButton,
      @NonNull MyImageView coverImage, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.coverImage = coverImage;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaLibLastPlayMinimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView is invoked on it.
    View root = inflater.inflate(R.layout.drama_lib_last_play_minimize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaLibLastPlayMinimizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnJiXuGuanKan;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.cover;
      MyImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The container is the root cast to RelativeLayout, not a child lookup, so it can never
      // trigger the missing-ID error.
      RelativeLayout container = (RelativeLayout) rootView;

      return new DramaLibLastPlayMinimizeBinding((RelativeLayout) rootView, closeButton,
          continueButton, coverImage, container);
    }
    // Reached when any of btnClose, btnJiXuGuanKan or cover is absent; the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
