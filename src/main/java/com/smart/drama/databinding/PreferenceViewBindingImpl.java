/*
 * Drives the preference screen's views from three variables: a count, an integer mode and an
 * actions object. Each setter stores its value, sets one dirty bit (count 0x1, actions 0x2, mode
 * 0x4), notifies the property change and requests a rebind. executeBindings later takes and clears
 * the bits under the object lock and updates only the views whose inputs changed. Bit 0x8 stands
 * for a full refresh from invalidateAll. The close button's listener forwards clicks to
 * _internalCallbackOnClick, which reads the actions object at click time.
 */
package com.smart.drama.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.zhangtu.CrazyLooking.R;

import callback.ActivityClickListener;

import preference.PreferenceActions;

public class PreferenceViewBindingImpl extends PreferenceViewBinding implements ActivityClickListener.ClickListener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These views are found by id rather than by binding tag, each paired with its slot in the
    // bindings array; for example, info_toast fills slot 9, which the private constructor casts to
    // infoToast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.preference_rl_title_bar, 7);
    sViewsWithIds.put(com.smart.system.webview.R.id.skip_view, 8);
    sViewsWithIds.put(R.id.info_toast, 9);
    sViewsWithIds.put(R.id.preferennce_channel_title, 10);
    sViewsWithIds.put(R.id.preferennce_channel, 11);
    sViewsWithIds.put(R.id.preference_class, 12);
    sViewsWithIds.put(R.id.preference_rv_preferences, 13);
    sViewsWithIds.put(R.id.save_text, 14);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback1;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView5;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this value with 0x8.
   */
  private long mDirtyFlags = -1L;

  public PreferenceViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 15-slot array: slots 7 to 14 come from sViewsWithIds and the rest from
    // the layout's binding tags, and the private constructor casts each slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    PreferenceActions preferenceActionsViewModel = mPreferenceActions;
    boolean preferenceActionsViewModelJavaLangObjectNull = false;
    preferenceActionsViewModelJavaLangObjectNull = (preferenceActionsViewModel) != (null);
    // A null actions object turns the click into a no-op. sourceId is not checked because only one
    // callback, id 1, is created.
    if (preferenceActionsViewModelJavaLangObjectNull) {
      preferenceActionsViewModel.onCloseClick();
    }
  }

  @Override
  public void setMode(int Mode) {
    this.mMode = Mode;
    synchronized(this) {
        // Bit 0x4 makes executeBindings recompute both channel tints and both text colors.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setCount(int Count) {
    this.mCount = Count;
    synchronized(this) {
        // Bit 0x1 makes executeBindings recompute only the save area tint.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  public void setPreferenceActions(@Nullable PreferenceActions PreferenceActions) {
    this.mPreferenceActions = PreferenceActions;
    synchronized(this) {
        // Bit 0x2 is not tested in executeBindings; a new actions object takes effect on the next
        // close click, because the callback reads the field at that moment.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter running during the pass sets fresh bits
    // and schedules another pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int count = mCount;
    int mode = mMode;
    int saveLayoutTint = 0;
    int channelContainerTint = 0;
    int channelLayoutTint = 0;
    int mboundView3TextColor = 0;
    int mboundView5TextColor = 0;

    // Mask 0x9 means the count changed or a full refresh is pending. Example: count 3 gives
    // countGt0 true and the color_FF09DC4F tint, while count 0 or any negative count gives
    // color_80FFFFFF.
    if ((dirtyFlags & 0x9L) != 0) {
      boolean countGt0 = count > 0;
      if ((dirtyFlags & 0x9L) != 0) {
        if (countGt0) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      saveLayoutTint = countGt0 ? getColorFromResource(saveLayout, R.color.color_FF09DC4F)
          : getColorFromResource(saveLayout, R.color.color_80FFFFFF);
    }
    // Mask 0xc means the mode changed or a full refresh is pending. Mode 2 gives channelContainer
    // the color_FF09DC4F tint, makes mboundView5 white and makes mboundView3 black. Mode 1 does
    // the reverse on channelLayout and mboundView3. Any other mode leaves both tints white and
    // both texts black.
    if ((dirtyFlags & 0xcL) != 0) {
      boolean modeEquals2 = mode == 2;
      boolean modeEquals1 = mode == 1;
      if ((dirtyFlags & 0xcL) != 0) {
        if (modeEquals2) {
          dirtyFlags |= 0x800L;
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x400L;
          dirtyFlags |= 0x1000L;
        }
      }
      if ((dirtyFlags & 0xcL) != 0) {
        if (modeEquals1) {
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }
      }
      mboundView5TextColor = modeEquals2 ? getColorFromResource(mboundView5, com.alex.gromore.R.color.white)
          : getColorFromResource(mboundView5, com.alex.gromore.R.color.black);
      channelContainerTint = modeEquals2 ? getColorFromResource(channelContainer, R.color.color_FF09DC4F)
          : getColorFromResource(channelContainer, com.alex.gromore.R.color.white);
      channelLayoutTint = modeEquals1 ? getColorFromResource(channelLayout, R.color.color_FF09DC4F)
          : getColorFromResource(channelLayout, com.alex.gromore.R.color.white);
      mboundView3TextColor = modeEquals1 ? getColorFromResource(mboundView3, com.alex.gromore.R.color.white)
          : getColorFromResource(mboundView3, com.alex.gromore.R.color.black);
    }

    if ((dirtyFlags & 0xcL) != 0) {
      // Background tint lists need API 21, so on older builds only the text colors change.
      if (getBuildSdkInt() >= 21) {
        this.channelContainer.setBackgroundTintList(Converters.convertColorToColorStateList(channelContainerTint));
        this.channelLayout.setBackgroundTintList(Converters.convertColorToColorStateList(channelLayoutTint));
      }
      this.mboundView3.setTextColor(mboundView3TextColor);
      this.mboundView5.setTextColor(mboundView5TextColor);
    }
    // The listener is attached only on a full refresh (0x8), since the final mCallback1 is never
    // replaced.
    if ((dirtyFlags & 0x8L) != 0) {
      this.closeButton.setOnClickListener(mCallback1);
    }
    // The same API 21 guard applies to the save area tint computed under mask 0x9.
    if ((dirtyFlags & 0x9L) != 0 && getBuildSdkInt() >= 21) {
      this.saveLayout.setBackgroundTintList(Converters.convertColorToColorStateList(saveLayoutTint));
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending work, including a lone 0x2 left by setPreferenceActions.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs the flags; 0x8 alone is enough because every mask tested in
        // executeBindings includes it.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // These ids match the ones the setters pass to notifyPropertyChanged. Unboxing a null for
    // count or mode throws NullPointerException, and an unknown id returns false and changes
    // nothing.
    if (12 == variableId) {
      setCount((int) variable);
    }
    else if (7 == variableId) {
      setPreferenceActions((PreferenceActions) variable);
    }
    else if (11 == variableId) {
      setMode((int) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so every call reports no change.
    switch (localFieldId) {
    }
    return false;
  }

  private PreferenceViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 0, 3 and 5 are kept in private fields here; the base constructor receives the other
    // views in its own parameter order, not by slot number.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[12]
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[7]
        , (RecyclerView) bindings[13]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[10]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[14]
        , (TextView) bindings[8]
        );
    // Bound views have their tags cleared, and setRootTag then ties the root view to this binding.
    channelContainer.setTag(null);
    channelLayout.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    closeButton.setTag(null);
    saveLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ActivityClickListener(this, 1);
    invalidateAll();
  }
}
