/*
 * Implements the collection management binding. mapBindings fills four slots: the root
 * LinearLayout sits at 0, the back image at 1, a TextView at 2 and the plays list at 3. Setting
 * the activity marks bit 0x1 and requests a rebind. The first pass, marked by bit 0x2, attaches
 * two ActivityClickListener callbacks, and _internalCallbackOnClick turns their ids into either
 * finishing the activity or showing its delete dialog.
 */
package com.smart.drama.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smart.app.zhangtu.CrazyLooking.R;

import callback.ActivityClickListener;

public class CollectionActivityCollectionManagementBindingImpl extends CollectionActivityCollectionManagementBinding implements ActivityClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The plays list has an id but no expression, so it is placed at slot 3 by id.
        sViewsWithIds.put(R.id.collection_management_rv_plays, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // State tracking
    private long mDirtyFlags = -1L;
    public CollectionActivityCollectionManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CollectionActivityCollectionManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.deleteBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ActivityClickListener(this, 2);
        mCallback1 = new ActivityClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 (0x2) is the full-rebind bit. The activity bit 0x1 is never tested by
                // executeBindings, because the callbacks read mActivity only when a click arrives.
                mDirtyFlags = 2L;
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
        // 7 is the id setActivity passes to notifyPropertyChanged; every other id returns false.
        if (7 == variableId) {
            setActivity((com.smart.drama.watching.collection.management.CollectionManagementActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.smart.drama.watching.collection.management.CollectionManagementActivity Activity) {
        this.mActivity = Activity;
        // The mask is set under the lock that executeBindings also holds while it reads and clears
        // it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            // Takes the pending bits and resets the mask together, so changes arriving during the
            // apply get their own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listeners. For example, setActivity after the first pass
        // leaves the mask at 0x1, and 0x1 & 0x2 = 0, so nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.deleteBack.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 (the back image) finishes the activity and id 2 (the text) shows its delete dialog;
        // when mActivity is null the click is ignored.
        switch(sourceId) {
            case 1: {
                com.smart.drama.watching.collection.management.CollectionManagementActivity activity = mActivity;
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 2: {
                com.smart.drama.watching.collection.management.CollectionManagementActivity activity = mActivity;
                if (activity != null) {
                    activity.showDeleteDialog();
                }
                break;
            }
        }
    }
}
