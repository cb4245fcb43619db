/*
 * Binds the ranking screen's layout to typed references: a LinearLayout root holding a back
 * button, a tab layout and a custom view pager. inflate creates the root without attaching it and
 * hands it to bind. bind resolves each child by id and either returns the binding or throws naming
 * the first missing view. The container field is the root itself rather than a looked-up child.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.smart.drama.ui.dramaLibrary.MyViewPager;
import com.smart.system.infostream.R;

public final class ActivityRankBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id back, not a name matching this field.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyViewPager viewPager;

  private ActivityRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout container, @NonNull TabLayout tabLayout,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(com.smart.app.zhangtu.CrazyLooking.R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    int id;
    // The searched id stays in id when a lookup fails, so the message names the back button, tab
    // layout or view pager, whichever is checked first and absent.
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Cast, not looked up, so it cannot trigger the missing-view path; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = com.smart.app.zhangtu.CrazyLooking.R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.smart.app.zhangtu.CrazyLooking.R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityRankBinding((LinearLayout) rootView, backButton, container, tabLayout,
          viewPager);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
