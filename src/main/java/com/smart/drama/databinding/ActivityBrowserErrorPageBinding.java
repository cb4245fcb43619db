/*
 * View binding for a FrameLayout-rooted screen; its only member, getRoot, returns the stored
 * rootView field.
 */
package com.smart.drama.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBrowserErrorPageBinding implements ViewBinding {

  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
