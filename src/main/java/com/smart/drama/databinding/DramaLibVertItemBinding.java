/*
 * Binds the drama_lib_vert_item layout, a LinearLayout root with a cover image and text views for
 * name and type. inflate builds the tree detached and passes it to bind, which fetches each child
 * by id and throws on the first absent one. The binding keeps those references for the life of the
 * object.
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

public final class DramaLibVertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView cover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private DramaLibVertItemBinding(@NonNull LinearLayout rootView, @NonNull MyImageView cover,
      @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cover = cover;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaLibVertItemBinding bind(@NonNull View rootView) {
    // On a failed lookup the labeled block is left with id still set to the missing view's id. For
    // example, a layout without tvType reports R.id.tvType's resource name.
    int id;
    missingId: {
      id = R.id.cover;
      MyImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DramaLibVertItemBinding((LinearLayout) rootView, cover, tvName, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DramaLibVertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached below when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.drama_lib_vert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
