/*
 * Implements ViewBinding for a layout whose root is a LinearLayout; getRoot returns the stored
 * rootView field.
 */
package com.smart.drama.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdViewColseReminderBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
