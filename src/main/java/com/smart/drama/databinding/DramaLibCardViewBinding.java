/*
 * View binding for the drama library card layout, holding an error view, a refresh header, a
 * RecyclerView and a SmartRefreshLayout. bind looks up each view by id under the given root and
 * throws a NullPointerException naming the first id it cannot find. inflate adds the layout's
 * views directly into a parent and binds that parent, so the parent becomes the binding root.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.system.uikit.widget.CommonErrorView;
import com.smart.system.webview.R;

public final class DramaLibCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private DramaLibCardViewBinding(@NonNull View rootView, @NonNull CommonErrorView errorView,
      @NonNull MaterialHeader header, @NonNull RecyclerView recyclerView,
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
  public static DramaLibCardViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out to the error path, with id still holding
    // the id that failed.
    missingId: {
      // The four ids come from three different generated R classes.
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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.smart.app.zhangtu.CrazyLooking.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new DramaLibCardViewBinding(rootView, errorView, header, recyclerView, refreshLayout);
    }
    // getResourceName turns the failed id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DramaLibCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the @NonNull annotation is not enforced.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches
    // parent, so the binding root is parent itself.
    inflater.inflate(com.smart.app.zhangtu.CrazyLooking.R.layout.drama_lib_card_view, parent);
    return bind(parent);
  }
}
