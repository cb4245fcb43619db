/*
 * Abstract data-binding base for the feedback screen that holds its WebView.
 * MineActivityFeedbackBindingImpl supplies that view after mapping the layout.
 */
package com.smart.drama.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MineActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected MineActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
