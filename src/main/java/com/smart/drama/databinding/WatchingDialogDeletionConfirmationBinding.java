/*
 * Declares the binding for the deletion confirmation dialog layout: one bindable dialog object and
 * one non-null TextView for the customized content. The inflate methods inflate
 * watching_dialog_deletion_confirmation through ViewDataBinding.inflateInternal, with no parent
 * and no attachment. The one-argument form supplies DataBindingUtil's default component, and a
 * subclass implements setDialog.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.watching.DeletionConformationDialog;

public abstract class WatchingDialogDeletionConfirmationBinding extends ViewDataBinding {
  @Bindable
  protected DeletionConformationDialog mDialog;

  @NonNull
  public final TextView watchingDialogCustomizedContent;

  protected WatchingDialogDeletionConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView watchingDialogCustomizedContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.watchingDialogCustomizedContent = watchingDialogCustomizedContent;
  }

  public abstract void setDialog(@Nullable DeletionConformationDialog dialog);

  @NonNull
  public static WatchingDialogDeletionConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This performs the same parentless inflation but takes an explicit binding component instead of
   * the default one.
   */
  @Deprecated
  @NonNull
  public static WatchingDialogDeletionConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WatchingDialogDeletionConfirmationBinding>inflateInternal(inflater, R.layout.watching_dialog_deletion_confirmation, null, false, component);
  }
}
