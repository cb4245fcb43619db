/*
 * View binding for the minor-mode screen. inflate turns the layout resource into views, then bind
 * looks up the three required children by id and wraps them with the root. If any child is absent,
 * bind throws instead of returning a partial binding.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.system.uikit.widget.CommonErrorView;

/**
 * Binding for minor_activity_minor_mode: the fragment container, the rest notice (error view)
 * and the quit button.
 */
public final class MinorActivityMinorModeBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so a layout with a different root type would
   * throw ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final TextView quitButton;

  private MinorActivityMinorModeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull CommonErrorView errorView,
      @NonNull TextView quitButton) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.errorView = errorView;
    this.quitButton = quitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinorActivityMinorModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinorActivityMinorModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself, so root is always the inflated
    // layout rather than parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.minor_activity_minor_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinorActivityMinorModeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of the labelled block leaves id naming
    // the first view that was not found.
    missingId: {
      id = R.id.minorsModeFgCntr;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The error view's id comes from the webview module's R class, not this app's.
      id = com.smart.system.webview.R.id.errorView;
      CommonErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.btnQuitMinorsMode;
      TextView quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      return new MinorActivityMinorModeBinding((RelativeLayout) rootView, contentContainer,
          errorView, quitButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
