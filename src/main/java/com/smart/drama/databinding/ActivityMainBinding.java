/*
 * Binds the main activity layout to typed references: a RelativeLayout root holding an error page,
 * a tab layout and a view pager. inflate produces the root and hands it to bind. bind checks each
 * required child by id and throws with the first missing id's resource name. The main field is not
 * looked up; it is the root itself.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.smart.drama.widget.ErrorPageView;
import com.smart.drama.widget.ViewPagerForbideMove;
import com.smart.system.infostream.R;

public final class ActivityMainBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ErrorPageView errorPage;

  /**
   * Refers to the same view object as rootView.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPagerForbideMove viewPager;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ErrorPageView errorPage,
      @NonNull RelativeLayout main, @NonNull TabLayout tabLayout,
      @NonNull ViewPagerForbideMove viewPager) {
    this.rootView = rootView;
    this.errorPage = errorPage;
    this.main = main;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; when attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(com.smart.app.zhangtu.CrazyLooking.R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id before breaking out; the checks run error page, tab
    // layout, view pager, so the first missing one in that order is the one reported.
    missingId: {
      id = R.id.error_page;
      ErrorPageView errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }

      // Cast rather than looked up, so it can never take the missing-view path; a root that is not
      // a RelativeLayout throws ClassCastException instead.
      RelativeLayout main = (RelativeLayout) rootView;

      id = com.smart.app.zhangtu.CrazyLooking.R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.smart.app.zhangtu.CrazyLooking.R.id.viewPager;
      ViewPagerForbideMove viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, errorPage, main, tabLayout,
          viewPager);
    }
    // Converts the numeric id into its resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
