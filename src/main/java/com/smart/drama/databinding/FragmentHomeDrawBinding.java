/*
 * Binds the fragment_home_draw layout, a FrameLayout holding a draw_content container and an error
 * page view. bind resolves both children, taking the error page id from another package's R class,
 * and throws NullPointerException naming the first one that is missing. inflate creates the tree
 * detached and hands it to bind.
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
import com.smart.drama.widget.ErrorPageView;

public final class FragmentHomeDrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout drawContent;

  @NonNull
  public final ErrorPageView errorPage;

  private FragmentHomeDrawBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout drawContent,
      @NonNull ErrorPageView errorPage) {
    this.rootView = rootView;
    this.drawContent = drawContent;
    this.errorPage = errorPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDrawBinding bind(@NonNull View rootView) {
    // If draw_content is missing, the error page is never looked up, so the message always names
    // the first absent view.
    int id;
    missingId: {
      id = R.id.draw_content;
      FrameLayout drawContent = ViewBindings.findChildViewById(rootView, id);
      if (drawContent == null) {
        break missingId;
      }

      id = com.smart.system.infostream.R.id.error_page;
      ErrorPageView errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentHomeDrawBinding((FrameLayout) rootView, drawContent, errorPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHomeDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params. addView attaches the root only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
