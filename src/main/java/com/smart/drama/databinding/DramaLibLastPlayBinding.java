/*
 * Binds the drama_lib_last_play layout, whose RelativeLayout root holds a close ImageView, a
 * btnJiXuGuanKan TextView, a MyImageView cover, and name and progress TextViews. inflate builds
 * the root detached from parent, attaches it if asked and calls bind. bind finds the children in
 * order and throws with the missing ID's resource name when one is absent. It also exposes the
 * root itself as the container field.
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

public final class DramaLibLastPlayBinding implements ViewBinding {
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

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView progressText;

  private DramaLibLastPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView continueButton,
      @NonNull MyImageView coverImage, @NonNull RelativeLayout container,
      @NonNull TextView nameText, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.coverImage = coverImage;
    this.container = container;
    this.nameText = nameText;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaLibLastPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means the returned view is the layout root
    // rather than parent, so bind always receives the root it expects.
    View root = inflater.inflate(R.layout.drama_lib_last_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaLibLastPlayBinding bind(@NonNull View rootView) {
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

      // container is not looked up; it is the root itself, so container and getRoot() return the
      // same object. Because this cast runs before tvName and tvProgress are checked, a root that
      // is not a RelativeLayout raises ClassCastException here rather than the missing-ID error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new DramaLibLastPlayBinding((RelativeLayout) rootView, closeButton, continueButton,
          coverImage, container, nameText, progressText);
    }
    // id still holds the last attempted lookup, which is the failed one, for example R.id.cover
    // when the cover image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
