/*
 * Binds the fragment_drama_library layout, a RelativeLayout holding a search box, an indicator, a
 * view pager and an error view. inflate creates the layout detached, attaches it to parent only
 * when asked, and passes it to bind. bind resolves the four children in order and throws on the
 * first missing one. All references are final, so the binding stays tied to the tree it was built
 * from.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.dramaLibrary.MyViewPager;
import com.smart.system.indicator.MagicIndicator;
import com.smart.system.uikit.widget.CommonErrorView;

public final class FragmentDramaLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 错误页
   */
  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * 搜索框
   */
  @NonNull
  public final LinearLayout searchBoxView;

  @NonNull
  public final MyViewPager viewPager;

  private FragmentDramaLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonErrorView errorView, @NonNull MagicIndicator magicIndicator,
      @NonNull LinearLayout searchBoxView, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.magicIndicator = magicIndicator;
    this.searchBoxView = searchBoxView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaLibraryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      // The error view's id is taken from another package's R class, so the layout must use that
      // id for this lookup to succeed.
      id = com.smart.system.webview.R.id.errorView;
      CommonErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.searchBoxView;
      LinearLayout searchBoxView = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentDramaLibraryBinding((RelativeLayout) rootView, errorView, magicIndicator,
          searchBoxView, viewPager);
    }
    // Example: if the view pager is absent, the first three lookups succeed, id is R.id.viewPager,
    // and the message carries its package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDramaLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while letting parent supply layout params.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_drama_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
