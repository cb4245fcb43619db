/*
 * Binds the drama_lib_gallery_item layout, a LinearLayout with a MyImageView cover and a name
 * TextView, to final fields. inflate creates the view detached from parent, adds it if asked and
 * hands it to bind. bind resolves cover, then tvName, and throws a NullPointerException naming
 * whichever ID is absent.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.dramaLibrary.MyImageView;

public final class DramaLibGalleryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView coverImage;

  @NonNull
  public final TextView nameText;

  private DramaLibGalleryItemBinding(@NonNull LinearLayout rootView,
      @NonNull MyImageView coverImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaLibGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drama_lib_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaLibGalleryItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup records its ID in id before checking, and a null result breaks
    // out to the error path below, skipping the constructor.
    missingId: {
      id = R.id.cover;
      MyImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new DramaLibGalleryItemBinding((LinearLayout) rootView, coverImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
