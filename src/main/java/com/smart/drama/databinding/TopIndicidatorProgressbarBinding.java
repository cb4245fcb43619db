/*
 * Satisfies ViewBinding by handing back the stored LinearLayout root from getRoot, typed as
 * LinearLayout.
 */
package com.smart.drama.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TopIndicidatorProgressbarBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
