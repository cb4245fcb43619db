/*
 * Binds the drama_lib_hori_item layout, a LinearLayout root holding a RoundImageView cover and six
 * TextViews: btnPlay, btnZhuiJu, and texts for category, description, name and progress. inflate
 * creates the root detached, attaches it when attachToParent is true and binds it. bind finds each
 * child by ID in a fixed sequence and either builds the binding with all seven or throws a
 * NullPointerException naming the first missing ID.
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
import com.smart.drama.widget.RoundImageView;

public final class DramaLibHoriItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playButton;

  @NonNull
  public final TextView zhuiJuButton;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView progressText;

  /**
   * The private constructor only stores views that bind has already found; it performs no checks
   * of its own.
   */
  private DramaLibHoriItemBinding(@NonNull LinearLayout rootView, @NonNull TextView playButton,
      @NonNull TextView zhuiJuButton, @NonNull RoundImageView coverImage,
      @NonNull TextView categoryText, @NonNull TextView descText, @NonNull TextView nameText,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.zhuiJuButton = zhuiJuButton;
    this.coverImage = coverImage;
    this.categoryText = categoryText;
    this.descText = descText;
    this.nameText = nameText;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaLibHoriItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.drama_lib_hori_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaLibHoriItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id before searching, so the failure path knows which one broke
    // out.
    missingId: {
      id = R.id.btnPlay;
      TextView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.btnZhuiJu;
      TextView zhuiJuButton = ViewBindings.findChildViewById(rootView, id);
      if (zhuiJuButton == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a missing child is
      // reported before any cast failure.
      return new DramaLibHoriItemBinding((LinearLayout) rootView, playButton, zhuiJuButton,
          coverImage, categoryText, descText, nameText, progressText);
    }
    // getResourceName gives the package-qualified name, for example one ending in id/tvProgress
    // when only the progress text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
