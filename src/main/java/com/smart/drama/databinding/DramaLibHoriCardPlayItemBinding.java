/*
 * Binds the drama_lib_hori_card_play_item layout, a LinearLayout root with ten required children:
 * a RoundImageView, a RoundReleativeLayout, a FrameLayout, a ProgressBar and six TextViews.
 * inflate inflates detached from parent, attaches the root if asked and always finishes in bind.
 * bind resolves the children one by one in declaration order, keeping the current ID in a local so
 * that the first absent child stops construction and is reported by name. A returned binding has
 * every field set, and since all are final they never change.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.widget.RoundImageView;
import com.smart.drama.widget.RoundReleativeLayout;

public final class DramaLibHoriCardPlayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zhuiJuButton;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final RoundReleativeLayout playCard;

  @NonNull
  public final FrameLayout playContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView refreshText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView progressText;

  /**
   * Private so instances come only from bind, which guarantees every argument was found; the
   * parameters follow the same order as the lookups.
   */
  private DramaLibHoriCardPlayItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView zhuiJuButton, @NonNull RoundImageView coverImage,
      @NonNull RoundReleativeLayout playCard, @NonNull FrameLayout playContent,
      @NonNull ProgressBar progressBar, @NonNull TextView refreshText, @NonNull TextView titleText,
      @NonNull TextView descText, @NonNull TextView nameText, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.zhuiJuButton = zhuiJuButton;
    this.coverImage = coverImage;
    this.playCard = playCard;
    this.playContent = playContent;
    this.progressBar = progressBar;
    this.refreshText = refreshText;
    this.titleText = titleText;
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
  public static DramaLibHoriCardPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent for layout params
    // without adding the view; the addView below does the attaching.
    View root = inflater.inflate(R.layout.drama_lib_hori_card_play_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaLibHoriCardPlayItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters for error reporting: when several children are missing, the exception
    // names the earliest in this sequence, starting with btnZhuiJu.
    missingId: {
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

      id = R.id.play_card;
      RoundReleativeLayout playCard = ViewBindings.findChildViewById(rootView, id);
      if (playCard == null) {
        break missingId;
      }

      // The field and the resource ID names differ here (playContent versus play_conntnt), so a
      // search for one will not find the other.
      id = R.id.play_conntnt;
      FrameLayout playContent = ViewBindings.findChildViewById(rootView, id);
      if (playContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      // Unlike the other IDs, title is read from another library's R class, so this lookup depends
      // on that resource ID being the one used in the layout.
      id = com.kwad.sdk.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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

      return new DramaLibHoriCardPlayItemBinding((LinearLayout) rootView, zhuiJuButton, coverImage,
          playCard, playContent, progressBar, refreshText, titleText, descText, nameText,
          progressText);
    }
    // Example: if tvDesc is absent, id holds R.id.tvDesc at the break, so the message ends with
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
