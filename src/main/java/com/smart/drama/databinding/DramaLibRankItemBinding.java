/*
 * Exposes a RelativeLayout root through the ViewBinding interface and has no bind or inflate
 * method to set it.
 */
package com.smart.drama.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DramaLibRankItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
