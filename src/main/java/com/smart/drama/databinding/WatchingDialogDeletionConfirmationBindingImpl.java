/*
 * Connects the deletion confirmation dialog's two buttons to a DeletionConformationDialog. Each
 * button gets its own listener, ids 1 and 2, and both route into _internalCallbackOnClick, which
 * reads mDialog at click time and calls closeDialog or confirm. setDialog stores the dialog, sets
 * dirty bit 0x1 and requests a rebind. executeBindings acts only on bit 0x2, the full refresh set
 * by invalidateAll, so the listeners are attached once. Later dialog changes reach the buttons
 * through the field alone.
 */
package com.smart.drama.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.watching.DeletionConformationDialog;

import callback.ActivityClickListener;

public class WatchingDialogDeletionConfirmationBindingImpl extends WatchingDialogDeletionConfirmationBinding implements ActivityClickListener.ClickListener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the content TextView is found by id, filling slot 3; slots 0 to 2 come from binding
    // tags.
    sViewsWithIds.put(R.id.watching_dialog_customized_content, 3);
  }

  @NonNull
  private final Button mboundView1;

  @Nullable
  private final View.OnClickListener mCallback1;

  @NonNull
  private final Button mboundView2;

  @Nullable
  private final View.OnClickListener mCallback2;

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public WatchingDialogDeletionConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    DeletionConformationDialog deletionConformationDialog = mDialog;
    boolean deletionConformationDialogJavaLangObjectNull = false;
    deletionConformationDialogJavaLangObjectNull = (deletionConformationDialog) != (null);
    // A null dialog makes both buttons no-ops. Example: a click on mboundView2 arrives with
    // sourceId 2 and calls confirm, while any id other than 1 or 2 does nothing.
    if (deletionConformationDialogJavaLangObjectNull) {
      switch(sourceId) {
        case 1:
        {
          deletionConformationDialog.closeDialog();
          break;
        }
        case 2:
        {
          deletionConformationDialog.confirm();
          break;
        }
      }
    }
  }

  @Override
  public void setDialog(@Nullable DeletionConformationDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 from setDialog is not tested here, since the listeners read mDialog themselves when
    // clicked.
    if ((dirtyFlags & 0x2L) != 0) {
      this.mboundView1.setOnClickListener(mCallback1);
      this.mboundView2.setOnClickListener(mCallback2);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 7 matches setDialog's notifyPropertyChanged call. A value that is not a
    // DeletionConformationDialog throws ClassCastException, and any other id returns false.
    if (7 == variableId) {
      setDialog((DeletionConformationDialog) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  private WatchingDialogDeletionConfirmationBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (Button) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (Button) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ActivityClickListener(this, 1);
    mCallback2 = new ActivityClickListener(this, 2);
    invalidateAll();
  }
}
