/*
 * Binds the watching fragment's management icon, an ImageView, to two variables: its visibility
 * follows the manage-visible flag, and its click calls openManagement on the bound fragment.
 * setFragment sets dirty bit 0x1, setManageVisible sets 0x2 and invalidateAll sets 0x4.
 * executeBindings takes and clears these bits under the lock, attaches the listener on 0x4, and
 * sets the visibility when 0x2 or 0x4 is present. The fragment is read only when a click arrives,
 * so bit 0x1 alone changes no view.
 */
package com.smart.drama.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.watching.WatchingFragment;

import callback.ActivityClickListener;

public class WatchingFragmentWatchingBindingImpl extends WatchingFragmentWatchingBinding implements ActivityClickListener.ClickListener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The ViewPager and TabLayout are found by id into slots 2 and 3; slot 0 is the FrameLayout
    // root and slot 1 is the icon.
    sViewsWithIds.put(R.id.watching_vp_fragments, 2);
    sViewsWithIds.put(R.id.watching_tl_tab, 3);
  }

  @Nullable
  private final View.OnClickListener mCallback1;

  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final ImageView mboundView1;

  public WatchingFragmentWatchingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    WatchingFragment fragment = mFragment;
    boolean fragmentJavaLangObjectNull = false;

    fragmentJavaLangObjectNull = (fragment) != (null);
    // With no fragment bound, the click does nothing.
    if (fragmentJavaLangObjectNull) {
      fragment.openManagement();
    }
  }

  @Override
  public void setManageVisible(boolean manageVisible) {
    this.mManageVisible = manageVisible;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setFragment(@Nullable WatchingFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    boolean manageVisible = false;
    int manageVisibleViewVISIBLEViewGONE = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    manageVisible = mManageVisible;

    // Mask 0x6 means the flag changed or a full refresh is pending. Example:
    // setManageVisible(false) sets 0x2, so the icon becomes GONE and takes no layout space; true
    // makes it VISIBLE.
    if ((dirtyFlags & 0x6L) != 0) {
      if((dirtyFlags & 0x6L) != 0) {
        if(manageVisible) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }

      manageVisibleViewVISIBLEViewGONE = ((manageVisible) ? ((int)(android.view.View.VISIBLE)) : ((int)(android.view.View.GONE)));
    }

    // Only the full refresh attaches the listener, because mCallback1 is final and never replaced.
    if ((dirtyFlags & 0x4L) != 0) {
            mboundView1.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x6L) != 0) {
            mboundView1.setVisibility(manageVisibleViewVISIBLEViewGONE);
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
        // 0x4 is part of both masks tested in executeBindings, so it alone refreshes both the
        // listener and the visibility.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (7 == variableId) {
      setFragment((WatchingFragment) variable);
    }
    else if (3 == variableId) {
      // Unboxing a null here throws NullPointerException. Ids 7 and 3 match the setters'
      // notifyPropertyChanged calls, and any other id returns false.
      setManageVisible((boolean) variable);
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

  private WatchingFragmentWatchingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 is passed first because the base constructor takes the TabLayout before the
    // ViewPager.
    super(bindingComponent, root, 0
        , (TabLayout) bindings[3]
        , (ViewPager) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ActivityClickListener(this, 1);
    invalidateAll();
  }
}
