/*
 * Declares the binding surface for one preference chip: a fixed name TextView plus three bindable
 * variables whose setters stay abstract. A subclass must store each value and schedule the rebind
 * that pushes it into the views.
 */
package com.smart.drama.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smart.drama.mine.preference.PreferenceListItemView;

import data.PreferenceItem;

/**
 * One preference category chip: the name text, the PreferenceItem shown, its checked state, and
 * the view that receives its click.
 */
public abstract class MineViewPreferenceListItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView nameText;

  @Bindable
  protected PreferenceListItemView preferenceView;

  @Bindable
  protected PreferenceItem item;

  @Bindable
  protected boolean checked;

  /**
   * _localFieldCount goes straight to ViewDataBinding; nameText is already looked up in the
   * inflated layout and is never reassigned.
   */
  protected MineViewPreferenceListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  public abstract void setPreferenceView(@Nullable PreferenceListItemView preferenceView);

  public abstract void setItem(@Nullable PreferenceItem item);

  public abstract void setChecked(boolean checked);
}
