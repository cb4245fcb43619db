/*
 * Abstract data-binding base for the introduction fragment's layout. It holds the logo, app name,
 * title and group-entry views, plus a bindable fragment that receives clicks. The static inflate
 * overloads create the layout without a parent and cast the result to this type. The one-argument
 * form uses the default data-binding component.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.mine.introduction.IntroductionFragment;

public abstract class MineFragmentIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivEnterQqGroup;

  /**
   * Click callbacks read this when a click happens; while it is null, clicks do nothing.
   */
  @Bindable
  protected IntroductionFragment fragment;

  protected MineFragmentIntroductionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAppLogo, TextView tvAppName, TextView tvTitle,
      ImageView ivEnterQqGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppLogo = ivAppLogo;
    this.tvAppName = tvAppName;
    this.tvTitle = tvTitle;
    this.ivEnterQqGroup = ivEnterQqGroup;
  }

  public abstract void setFragment(@Nullable IntroductionFragment fragment);

  @NonNull
  public static MineFragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is never attached and takes no layout params from a
    // parent.
    return (MineFragmentIntroductionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mine_fragment_introduction, null, false, component);
  }
}
