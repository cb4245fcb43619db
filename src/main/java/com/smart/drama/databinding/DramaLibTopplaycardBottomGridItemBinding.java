/*
 * Binds the drama_lib_topplaycard_bottom_grid_item layout. Its LinearLayout root holds a play card
 * with a cover, name, category and a btnZhuiJu button, plus a title, a top content area, a list
 * and an error view. inflate creates the layout detached and passes it to bind, which finds nine
 * required children in a fixed order and throws on the first absent one. The fields are final, so
 * a binding always refers to one view tree.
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
import com.smart.drama.widget.RoundImageView;
import com.smart.system.uikit.widget.CommonErrorView;

public final class DramaLibTopplaycardBottomGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnZhuiJu;

  @NonNull
  public final RoundImageView cover;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final RelativeLayout playCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvName;

  private DramaLibTopplaycardBottomGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnZhuiJu, @NonNull RoundImageView cover,
      @NonNull CommonErrorView errorView, @NonNull RelativeLayout playCard,
      @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull LinearLayout topContent, @NonNull TextView tvCategory, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnZhuiJu = btnZhuiJu;
    this.cover = cover;
    this.errorView = errorView;
    this.playCard = playCard;
    this.recyclerView = recyclerView;
    this.title = title;
    this.topContent = topContent;
    this.tvCategory = tvCategory;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaLibTopplaycardBottomGridItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. The error view and title ids are
      // taken from other packages' R classes, so the layout must use those same ids.
      id = R.id.btnZhuiJu;
      TextView btnZhuiJu = ViewBindings.findChildViewById(rootView, id);
      if (btnZhuiJu == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = com.smart.system.webview.R.id.errorView;
      CommonErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.play_card;
      RelativeLayout playCard = ViewBindings.findChildViewById(rootView, id);
      if (playCard == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root passed in is a LinearLayout.
      return new DramaLibTopplaycardBottomGridItemBinding((LinearLayout) rootView, btnZhuiJu, cover,
          errorView, playCard, recyclerView, title, topContent, tvCategory, tvName);
    }
    // Example: if every view is present except tvName, id is R.id.tvName and the exception message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DramaLibTopplaycardBottomGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here. false keeps the root detached while still letting
    // parent supply layout params, and the addView below attaches it only when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.drama_lib_topplaycard_bottom_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
