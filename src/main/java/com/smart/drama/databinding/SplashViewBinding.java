/*
 * Implements ViewBinding by returning its stored root from getRoot, with the return type narrowed
 * to RelativeLayout.
 */
package com.smart.drama.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SplashViewBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
