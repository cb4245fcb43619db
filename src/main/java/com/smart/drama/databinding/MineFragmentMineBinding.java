/*
 * Abstract data-binding base for the mine fragment's layout. It holds the user name, VIP card,
 * four setting rows, two switches and three text views, plus bindable fragment, title, subtitle
 * and checked values. A concrete subclass supplies the views and implements setFragment and
 * setChecked. The static inflate overloads create the layout under an optional parent. The
 * three-argument form uses the default data-binding component and forwards to the deprecated
 * four-argument form.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.fragment.MineFragment;
import com.smart.drama.widget.RoundReleativeLayout;

public abstract class MineFragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final RoundReleativeLayout cardVip;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final Switch switchNotify;

  @NonNull
  public final Switch switchAutoPlay;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvLogout;

  /**
   * The fragment is set through the abstract setFragment; the subclass implementation decides how
   * the layout uses it.
   */
  @Bindable
  protected MineFragment fragment;

  @Bindable
  protected String titleText;

  @Bindable
  protected String subtitleText;

  /**
   * Set through the abstract setChecked; its default is false until a value is bound.
   */
  @Bindable
  protected boolean checked;

  /**
   * Each view arrives from the subclass's mapped array and is stored unchanged in a final field,
   * so the references stay fixed for the binding's lifetime.
   */
  protected MineFragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvUserName, RoundReleativeLayout cardVip, LinearLayout layoutFeedback,
      LinearLayout layoutAbout, LinearLayout layoutSetting, LinearLayout layoutShare,
      Switch switchNotify, Switch switchAutoPlay, TextView tvCacheSize, TextView tvVersion,
      TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUserName = tvUserName;
    this.cardVip = cardVip;
    this.layoutFeedback = layoutFeedback;
    this.layoutAbout = layoutAbout;
    this.layoutSetting = layoutSetting;
    this.layoutShare = layoutShare;
    this.switchNotify = switchNotify;
    this.switchAutoPlay = switchAutoPlay;
    this.tvCacheSize = tvCacheSize;
    this.tvVersion = tvVersion;
    this.tvLogout = tvLogout;
  }

  public abstract void setFragment(@Nullable MineFragment fragment);

  public abstract void setChecked(boolean checked);

  @NonNull
  public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent supplies the binding component, so callers without a
    // custom component use this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. The cast depends on
    // inflateInternal returning a subclass of this type for this layout.
    return (MineFragmentMineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mine_fragment_mine, root, attachToRoot, component);
  }
}
