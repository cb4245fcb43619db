/*
 * Holds typed references to the views of the drama_lib_plate_rank_item layout: a RelativeLayout
 * root with a more button, an error view, an indicator, a title row and a list. Callers either use
 * inflate, which hands the new root to bind, or call bind on a root they already have. bind
 * resolves every child by id and stops at the first one it cannot find. The fields are final, and
 * getRoot returns the RelativeLayout that was bound.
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

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.system.indicator.MagicIndicator;
import com.smart.system.uikit.widget.CommonErrorView;

public final class DramaLibPlateRankItemBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 榜单更多按钮
   */
  @NonNull
  public final TextView btnMore;

  /**
   * 错误页
   */
  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * 榜单1标题
   */
  @NonNull
  public final LinearLayout rank1Title;

  @NonNull
  public final RecyclerView recyclerView;

  private DramaLibPlateRankItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnMore,
      @NonNull CommonErrorView errorView, @NonNull MagicIndicator magicIndicator,
      @NonNull LinearLayout rank1Title, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.errorView = errorView;
    this.magicIndicator = magicIndicator;
    this.rank1Title = rank1Title;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaLibPlateRankItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when a lookup fails and the labeled block is left, id still
    // names the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.btnMore;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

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

      id = R.id.rank1_title;
      LinearLayout rank1Title = ViewBindings.findChildViewById(rootView, id);
      if (rank1Title == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new DramaLibPlateRankItemBinding((RelativeLayout) rootView, btnMore, errorView,
          magicIndicator, rank1Title, recyclerView);
    }
    // Example: if btnMore is found but the error view is not, id is the error view's id, and
    // getResourceName gives its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DramaLibPlateRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater build layout params from parent without attaching the view.
    // Attaching happens below only when asked for, and parent must then be non-null.
    View root = inflater.inflate(R.layout.drama_lib_plate_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
