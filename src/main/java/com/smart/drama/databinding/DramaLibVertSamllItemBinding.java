/*
 * Binds the drama_lib_vert_samll_item layout, which has the same three children as the vertical
 * item binding but a RelativeLayout root. bind looks up cover, tvName and tvType in that order and
 * throws NullPointerException with the first missing view's resource name. inflate creates the
 * layout detached and hands it to bind.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.dramaLibrary.MyImageView;

public final class DramaLibVertSamllItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyImageView cover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private DramaLibVertSamllItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MyImageView cover, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cover = cover;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaLibVertSamllItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the block, it identifies the view that
    // could not be found.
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

      // ClassCastException results if the root is not a RelativeLayout, even when all three
      // children are present.
      return new DramaLibVertSamllItemBinding((RelativeLayout) rootView, cover, tvName, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DramaLibVertSamllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so layout params come from parent without attaching. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.drama_lib_vert_samll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
