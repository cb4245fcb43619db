/*
 * Implements ViewBinding with a single root View field returned by getRoot, and offers no inflate
 * or bind factory of its own.
 */
package com.smart.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DramaLibHorilistCardViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
