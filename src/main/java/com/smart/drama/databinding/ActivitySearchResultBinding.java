/*
 * Holds typed references to the views of the search-result screen, whose root is a RelativeLayout.
 * Callers either inflate the layout through one of the two inflate overloads or wrap an already
 * inflated view with bind. Both routes end in bind, which looks up each required child by id and
 * passes them all to the private constructor. If any lookup returns null, construction stops with
 * a NullPointerException that names the missing id, so a binding exists only when every view was
 * found.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.search.view.SearchBarView;

public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView hotRecommend;

  @NonNull
  public final LinearLayout hotSearchTitile;

  @NonNull
  public final RelativeLayout searchRoot;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SearchBarView searchBar;

  @NonNull
  public final SmartRefreshLayout searchResult;

  @NonNull
  public final LinearLayout unResult;

  private ActivitySearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView hotRecommend, @NonNull LinearLayout hotSearchTitile,
      @NonNull RelativeLayout searchRoot, @NonNull TextView noResultText,
      @NonNull RecyclerView rv, @NonNull SearchBarView searchBar,
      @NonNull SmartRefreshLayout searchResult, @NonNull LinearLayout unResult) {
    this.rootView = rootView;
    this.hotRecommend = hotRecommend;
    this.hotSearchTitile = hotSearchTitile;
    this.searchRoot = searchRoot;
    this.noResultText = noResultText;
    this.rv = rv;
    this.searchBar = searchBar;
    this.searchResult = searchResult;
    this.unResult = unResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the returned view is the layout's own root, which
    // bind needs. The parent is still handed over, so it can supply layout params; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the error message can name the
    // exact view that was not found.
    int id;
    // Labeled block: each failed lookup breaks straight to the throw after it, and the return
    // inside is reached only when all seven lookups succeed.
    missingId: {
      id = R.id.hot_recommend;
      RecyclerView hotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (hotRecommend == null) {
        break missingId;
      }

      id = R.id.hot_search_titile;
      LinearLayout hotSearchTitile = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTitile == null) {
        break missingId;
      }

      // The root itself serves as searchRoot without any lookup, so the layout's root must be a
      // RelativeLayout or this cast fails.
      RelativeLayout searchRoot = (RelativeLayout) rootView;

      id = R.id.no_result_text;
      TextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // This id is read from another package's R class rather than the app's own, so the layout's
      // search bar must carry that same id value to be found.
      id = com.kwad.sdk.R.id.search_bar;
      SearchBarView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_result;
      SmartRefreshLayout searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.un_result;
      LinearLayout unResult = ViewBindings.findChildViewById(rootView, id);
      if (unResult == null) {
        break missingId;
      }

      return new ActivitySearchResultBinding((RelativeLayout) rootView, hotRecommend,
          hotSearchTitile, searchRoot, noResultText, rv, searchBar, searchResult, unResult);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
