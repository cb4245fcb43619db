/*
 * Declares the data-binding base for the about screen's layout. It holds final references to the
 * action bar, its title, the back button, the info text and the root layout. It also keeps a
 * bindable activity reference that a concrete subclass stores through setActivity. Callers get an
 * instance from inflate, which hands the layout resource to ViewDataBinding.inflateInternal.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.activity.AboutActivity;

public abstract class ActivityAboutBinding extends ViewDataBinding {

  /**
   * Activity that receives click callbacks; the shown implementation reads it at tap time, so it
   * stays null until setActivity runs.
   */
  @Bindable
  protected AboutActivity mActivity;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final FrameLayout actionbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView icpInfo;

  @NonNull
  public final RelativeLayout rootView;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionBarTitle, FrameLayout actionbar, ImageView backButton, TextView icpInfo,
      RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarTitle = actionBarTitle;
    this.actionbar = actionbar;
    this.backButton = backButton;
    this.icpInfo = icpInfo;
    this.rootView = rootView;
  }

  public abstract void setActivity(@Nullable AboutActivity activity);

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view into a hierarchy itself.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }
}
