/*
 * Keeps a category chip's views in step with three variables and forwards its clicks. Each setter
 * stores its variable, sets one bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views that depend on them. The
 * click listener is made once with source id 1, and clicks reach _internalCallbackOnClick, which
 * reads preferenceView at the moment of the click, so changing preferenceView sets a flag but
 * updates no view.
 */
package com.smart.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ActivityClickListener;

/**
 * Binds one category chip: the item name, the selected state from checked, and a click sent to
 * preferenceView.
 */
public class MineViewPreferenceListItemBindingImpl extends MineViewPreferenceListItemBinding implements ActivityClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MineViewPreferenceListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout, 1 is the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MineViewPreferenceListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, so onFieldChange has nothing
        // to report.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ActivityClickListener(this, 1);
        // Marks everything dirty so the first bind sets the listener, the name and the selected
        // state together.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one from a setter whose rebind has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, because flag 3 alone already makes every view
            // update.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids: 7 = preferenceView, 4 = item, 1 = checked
        boolean variableSet = true;
        // Any other id leaves the binding untouched and returns false, so the caller learns this
        // layout has no such variable.
        if (7 == variableId) {
            setPreferenceView((com.smart.drama.mine.preference.PreferenceListItemView) variable);
        }
        else if (4 == variableId) {
            setItem((data.PreferenceItem) variable);
        }
        else if (1 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPreferenceView(@Nullable com.smart.drama.mine.preference.PreferenceListItemView PreferenceView) {
        this.preferenceView = PreferenceView;
        synchronized(this) {
            // Only the click handler reads preferenceView, so this bit matches no view update in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable data.PreferenceItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter called during the bind sets a
            // fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        data.PreferenceItem item = this.item;
        boolean checked = this.checked;
        java.lang.String itemName = null;

        // 0xa is item or all. For example, setItem then setChecked before a bind leave 0x6: 0x6 &
        // 0xa = 0x2 updates the name, 0x6 & 0xc = 0x4 updates the selection, and 0x6 & 0x8 = 0
        // skips the listener.
        if ((dirtyFlags & 0xaL) != 0) {
                // A null item leaves the name empty.
                if (item != null) {
                    // read item.getName()
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full invalidation, since the same listener instance stays on the
            // root for every later bind.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
        }
        // Selecting the root selects the chip too, which switches its background and text colour.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setSelected(checked);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.smart.drama.mine.preference.PreferenceListItemView preferenceView = this.preferenceView;
        // A click before setPreferenceView does nothing.
        if (preferenceView != null) {
            preferenceView.onItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): preferenceView
        flag 1 (0x2L): item
        flag 2 (0x4L): checked
        flag 3 (0x8L): all (set by invalidateAll)
    flag mapping end*/
}
