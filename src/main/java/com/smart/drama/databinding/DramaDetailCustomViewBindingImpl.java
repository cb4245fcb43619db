/*
 * Data binding over a layout with several root views and no variables. The constructor maps ten
 * views by tag and id across all roots, passes them to the superclass fields and clears the
 * binding tags. There is nothing to bind, so executeBindings only resets the dirty flag, and the
 * single invalidation from the constructor is the only pending work.
 */
package com.smart.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.R;

public class DramaDetailCustomViewBindingImpl extends DramaDetailCustomViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 9 are located by id, and these ids are taken from two different generated R
        // classes.
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.index_text, 3);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.collection_contet, 4);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.collection_button, 5);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.collection_text, 6);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.title_text, 7);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.total_text, 8);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.next_index, 9);
    }

    public DramaDetailCustomViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Ten slots are mapped by searching every root in the array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }
    private DramaDetailCustomViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root becomes this binding's root view; the views are passed in the superclass
        // parameter order, not in slot order.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            );
        // Only the two tag-located views, slots 0 and 1, need their tags cleared.
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Tags every root in the array with this binding, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variable fields exist, so nothing is stored and every id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind step; after this, hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
