/*
 * Binds the drama_lib_vert_big_item layout, a LinearLayout holding a play card, a cover image and
 * two text views for name and type. bind resolves the four children in order and throws
 * NullPointerException naming the first one that is missing. inflate builds the layout detached,
 * adds it to parent if asked, then hands it to bind.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.dramaLibrary.MyImageView;
import com.smart.drama.widget.RoundReleativeLayout;

public final class DramaLibVertBigItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView cover;

  @NonNull
  public final RoundReleativeLayout playCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private DramaLibVertBigItemBinding(@NonNull LinearLayout rootView, @NonNull MyImageView cover,
      @NonNull RoundReleativeLayout playCard, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cover = cover;
    this.playCard = playCard;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaLibVertBigItemBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved so the failure path can report it.
    int id;
    missingId: {
      id = R.id.cover;
      MyImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The search reaches every descendant of the root, not only its direct children, so
      // play_card need not sit at the top level.
      id = R.id.play_card;
      RoundReleativeLayout playCard = ViewBindings.findChildViewById(rootView, id);
      if (playCard == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound root is not a LinearLayout.
      return new DramaLibVertBigItemBinding((LinearLayout) rootView, cover, playCard, tvName,
          tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DramaLibVertBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent's layout params still apply. If attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.drama_lib_vert_big_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
