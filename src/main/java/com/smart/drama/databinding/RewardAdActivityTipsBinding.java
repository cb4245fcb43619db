/*
 * Wraps the reward_ad_activity_tips layout, whose root is a LinearLayout, in a view binding.
 * inflate creates the view without attaching it, adds it to the parent only when asked, and hands
 * it to bind. bind casts the root and uses that same view as both the root and
 * reward_ad_tips_content.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.app.zhangtu.CrazyLooking.R;

public final class RewardAdActivityTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout reward_ad_tips_content;

  private RewardAdActivityTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reward_ad_tips_content) {
    this.rootView = rootView;
    this.reward_ad_tips_content = reward_ad_tips_content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdActivityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdActivityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView afterwards keeps attachment under the
    // caller's flag alone.
    View root = inflater.inflate(R.layout.reward_ad_activity_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdActivityTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout rewardAdTipsContent = (LinearLayout) rootView;

    return new RewardAdActivityTipsBinding((LinearLayout) rootView, rewardAdTipsContent);
  }
}
