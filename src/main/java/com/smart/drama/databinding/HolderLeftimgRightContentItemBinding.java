/*
 * Holds direct references to the views of a list item with an image on the left and text on the
 * right, found once by id so callers need no repeated lookups. bind checks each required child in
 * a fixed order and either builds the holder or throws an exception naming the first id it could
 * not find.
 */
package com.smart.drama.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.widget.RoundImageView;

public final class HolderLeftimgRightContentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RoundImageView dramaImage;

  @NonNull
  public final TextView indexInfoText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView playButton;

  private HolderLeftimgRightContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView categoryText,
      @NonNull TextView descriptionText, @NonNull RoundImageView dramaImage,
      @NonNull TextView indexInfoText, @NonNull TextView titleText, @NonNull TextView playButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.categoryText = categoryText;
    this.descriptionText = descriptionText;
    this.dramaImage = dramaImage;
    this.indexInfoText = indexInfoText;
    this.titleText = titleText;
    this.playButton = playButton;
  }

  /**
   * Returns the RelativeLayout that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderLeftimgRightContentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as contentLayout, so rootView and contentLayout are the same
      // object; a root that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.drama_category;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.drama_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.drama_img;
      RoundImageView dramaImage = ViewBindings.findChildViewById(rootView, id);
      if (dramaImage == null) {
        break missingId;
      }

      id = R.id.drama_index_info;
      TextView indexInfoText = ViewBindings.findChildViewById(rootView, id);
      if (indexInfoText == null) {
        break missingId;
      }

      id = R.id.drama_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.play_button;
      TextView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // Reached only when all six children exist.
      return new HolderLeftimgRightContentItemBinding((RelativeLayout) rootView, contentLayout,
          categoryText, descriptionText, dramaImage, indexInfoText, titleText, playButton);
    }
    // Example: if drama_title is absent, the first four lookups succeed, id holds
    // R.id.drama_title, and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
