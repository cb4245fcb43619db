/*
 * Binds the drama_lib_gallery layout, a LinearLayout root holding a Banner and a
 * MyRectangleIndicator, to typed final fields. inflate builds the layout and then hands it to
 * bind, while callers that already have the view call bind directly. bind looks up each required
 * child in turn and either returns a binding holding both or throws naming the first ID it could
 * not find.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.dramaLibrary.MyRectangleIndicator;
import com.youth.banner.Banner;

public final class DramaLibGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final MyRectangleIndicator indicator;

  private DramaLibGalleryBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull MyRectangleIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaLibGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view; the view is added below only when requested.
    View root = inflater.inflate(R.layout.drama_lib_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaLibGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = com.smart.system.infostream.R.id.indicator;
      MyRectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new DramaLibGalleryBinding((LinearLayout) rootView, banner, indicator);
    }
    // id still holds the ID whose lookup failed, so getResourceName turns it into the name
    // reported in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
