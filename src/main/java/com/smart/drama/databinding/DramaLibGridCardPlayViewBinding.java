/*
 * Binds the drama_lib_grid_card_play_view layout, a LinearLayout containing a CommonErrorView, a
 * RecyclerView and a title TextView. inflate builds the layout without attaching it, attaches it
 * only on request and then passes the root to bind. bind checks the three children in a fixed
 * order (errorView, recyclerView, title) and throws on the first one missing, so all fields are
 * non-null on any binding it returns.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.system.uikit.widget.CommonErrorView;
import com.smart.system.webview.R;

public final class DramaLibGridCardPlayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private DramaLibGridCardPlayViewBinding(@NonNull LinearLayout rootView,
      @NonNull CommonErrorView errorView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaLibGridCardPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is referenced through the fully qualified app R class because the R imported in
    // this file is a different one.
    View root = inflater.inflate(
        com.smart.app.zhangtu.CrazyLooking.R.layout.drama_lib_grid_card_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaLibGridCardPlayViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three IDs come from three different R classes: errorView from the imported R,
      // recyclerView from the app R and title from another library's R.
      id = R.id.errorView;
      CommonErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = com.smart.app.zhangtu.CrazyLooking.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DramaLibGridCardPlayViewBinding((LinearLayout) rootView, errorView, recyclerView,
          titleText);
    }
    // Reached only through a break; the message reports the resource name of the failed ID, for
    // example the recyclerView ID when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
