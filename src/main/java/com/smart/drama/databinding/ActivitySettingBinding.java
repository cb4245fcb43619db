/*
 * Declares the data-binding base for the settings screen. It exposes the action bar, its title,
 * the back button and the root layout as fields. It also holds two bindable variables: the
 * SettingActivity that receives clicks and the title text. The setters are left to a subclass, and
 * the static inflate methods build the settings layout through the data-binding framework and cast
 * the result to this type.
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
import com.smart.drama.ui.activity.SettingActivity;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final FrameLayout actionbar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout root;

  /**
   * Read at click time by the implementation; while it is null, taps on the back button and the
   * other clickable rows do nothing.
   */
  @Bindable
  protected SettingActivity mActivity;

  /**
   * Shown in the settings text view on the next rebind after setTitle.
   */
  @Bindable
  protected String mTitle;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionBarTitle, FrameLayout actionbar, ImageView back, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarTitle = actionBarTitle;
    this.actionbar = actionbar;
    this.back = back;
    this.root = root;
  }

  public abstract void setActivity(@Nullable SettingActivity activity);

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() into a
    // view hierarchy itself.
    return (ActivitySettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting,
        null, false, component);
  }
}
