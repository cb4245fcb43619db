/*
 * Binds the fragment_video_draw layout, a FrameLayout with a drawContent container and a
 * CommonErrorView. bind finds the container, then finds the error view by an id from another
 * package's R class, and throws NullPointerException naming whichever lookup fails first. inflate
 * builds the layout detached, attaches it if asked, and binds it.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.system.uikit.widget.CommonErrorView;

public final class FragmentVideoDrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout drawContent;

  @NonNull
  public final CommonErrorView errorView;

  private FragmentVideoDrawBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout drawContent, @NonNull CommonErrorView errorView) {
    this.rootView = rootView;
    this.drawContent = drawContent;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDrawBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the failure path after the block reports the right id. For
    // example, a missing errorView gives that id's resource name.
    int id;
    missingId: {
      id = R.id.drawContent;
      FrameLayout drawContent = ViewBindings.findChildViewById(rootView, id);
      if (drawContent == null) {
        break missingId;
      }

      id = com.smart.system.webview.R.id.errorView;
      CommonErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a FrameLayout.
      return new FragmentVideoDrawBinding((FrameLayout) rootView, drawContent, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentVideoDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false holds off attaching, so parent only contributes layout params. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_video_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
