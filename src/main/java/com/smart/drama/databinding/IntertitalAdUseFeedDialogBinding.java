/*
 * Exposes a RelativeLayout kept in a private field as the root view for the ViewBinding contract.
 */
package com.smart.drama.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IntertitalAdUseFeedDialogBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
