/*
 * Declares the binding contract for a preference screen layout: three bindable variables (an
 * actions object, an integer mode and an integer count) and twelve non-null view references
 * covering the channel, title, list, toast and save areas. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then stores each view it is given. A
 * subclass locates the views and implements setMode and setCount.
 */
package com.smart.drama.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import preference.PreferenceActions;

public abstract class PreferenceViewBinding extends ViewDataBinding {
  @Bindable
  protected PreferenceActions mPreferenceActions;

  @Bindable
  protected int mMode;

  @Bindable
  protected int mCount;

  @NonNull
  public final LinearLayout channelContainer;

  @NonNull
  public final LinearLayout channelLayout;

  @NonNull
  public final TextView channelTitleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView classText;

  @NonNull
  public final TextView infoToast;

  @NonNull
  public final RecyclerView preferencesList;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * The parameter order differs from the field declaration order, so a subclass must pass views in
   * exactly this sequence. Swapping two views of the same type still compiles but wires the wrong
   * view to the field.
   */
  protected PreferenceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout channelContainer, TextView infoToast, LinearLayout channelLayout,
      TextView classText, ImageView closeButton, RelativeLayout titleBar,
      RecyclerView preferencesList, LinearLayout titleLayout, TextView channelTitleText,
      LinearLayout saveLayout, TextView saveText, TextView skipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelContainer = channelContainer;
    this.infoToast = infoToast;
    this.channelLayout = channelLayout;
    this.classText = classText;
    this.closeButton = closeButton;
    this.titleBar = titleBar;
    this.preferencesList = preferencesList;
    this.titleLayout = titleLayout;
    this.channelTitleText = channelTitleText;
    this.saveLayout = saveLayout;
    this.saveText = saveText;
    this.skipText = skipText;
  }

  /**
   * Within this class mMode and mCount are only declared; reacting to a new value is left to the
   * implementing subclass.
   */
  public abstract void setMode(int mode);

  public abstract void setCount(int count);
}
