/*
 * Implements the banner binding for a layout with several top-level views. mapBindings fills a
 * two-slot array across all of those roots, and the two FrameLayouts are taken from slots 0 and 1.
 * The first root becomes the binding's root. With no variables or expressions, the dirty mask only
 * records the initial invalidate, and executeBindings just clears it.
 */
package com.smart.drama.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BannerLooperViewBindingImpl extends BannerLooperViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // State tracking
    private long mDirtyFlags = -1L;
    /**
     * roots holds every top-level view of the layout, and mapBindings searches all of them for the
     * two tagged FrameLayouts.
     */
    public BannerLooperViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private BannerLooperViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.flBanner.setTag(null);
        this.flIndicator.setTag(null);
        // The array form links each root view to this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit, 0x1, is used: the full rebind. hasPendingBindings reports true
                // until executeBindings sets the mask back to zero.
                mDirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so clearing the mask is the whole rebind and ends the pending
        // state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
