/*
 * View binding for the recycler variant of the drama library card: an error view, a refresh
 * header, a MyRecyclerViewOverTouch list and a SmartRefreshLayout. bind finds them by id in a
 * fixed order and throws a NullPointerException with the resource name of the first one missing.
 * inflate inflates the layout into a parent, attaching it, and then binds that parent.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.drama.widget.MyRecyclerViewOverTouch;
import com.smart.system.uikit.widget.CommonErrorView;
import com.smart.system.webview.R;

public final class DramaLibCardViewRecBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final MyRecyclerViewOverTouch recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private DramaLibCardViewRecBinding(@NonNull View rootView, @NonNull CommonErrorView errorView,
      @NonNull MaterialHeader header, @NonNull MyRecyclerViewOverTouch recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaLibCardViewRecBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, and id keeps the id of the lookup that came
    // back null.
    missingId: {
      // The ids are drawn from three separate generated R classes.
      id = R.id.errorView;
      CommonErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = com.smart.system.infostream.R.id.header;
      MaterialHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = com.smart.app.zhangtu.CrazyLooking.R.id.recyclerView;
      // The lookup is generic, so a different view type under this id fails with a
      // ClassCastException instead of the missing-id error.
      MyRecyclerViewOverTouch recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.smart.app.zhangtu.CrazyLooking.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Built only after every lookup succeeded.
      return new DramaLibCardViewRecBinding(rootView, errorView, header, recyclerView,
          refreshLayout);
    }
    // Converts the failed id to its resource name so the exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DramaLibCardViewRecBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, since the annotation alone does not stop a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, and the next line binds parent, so getRoot
    // returns the caller's own ViewGroup.
    inflater.inflate(com.smart.app.zhangtu.CrazyLooking.R.layout.drama_lib_card_view_rec, parent);
    return bind(parent);
  }
}
