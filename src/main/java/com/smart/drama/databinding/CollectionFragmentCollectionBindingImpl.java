/*
 * Implements the collection tab binding. Seven slots are mapped, with the ad container placed at
 * slot 6 by id only. The setters for loading, expanded and fragment each set one dirty bit and
 * request a rebind. executeBindings snapshots the mask, turns the two flags into View.VISIBLE or
 * View.GONE, and applies each result only when that flag's bit or the full-rebind bit 0x8 is set.
 * The single Button click goes through one ActivityClickListener to _internalCallbackOnClick,
 * which asks the current fragment to open the main tab.
 */
package com.smart.drama.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smart.app.zhangtu.CrazyLooking.R;

import callback.ActivityClickListener;

public class CollectionFragmentCollectionBindingImpl extends CollectionFragmentCollectionBinding implements ActivityClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ad container has an id but no expression, so it gets slot 6 and none of the bindings
        // touch it.
        sViewsWithIds.put(R.id.collection_fl_ad_container, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // State tracking
    private long mDirtyFlags = -1L;
    public CollectionFragmentCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CollectionFragmentCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.smart.drama.widget.RoundReleativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.collectionLlNoData.setTag(null);
        this.collectionRvPlays.setTag(null);
        this.collectionRvPlaysPinned.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ActivityClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 (0x8) is the full-rebind bit; 0x1 marks loading, 0x2 expanded and 0x4
                // fragment. The first pass therefore applies every visibility and attaches the
                // listener.
                mDirtyFlags = 8L;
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
        // Ids 10, 2 and 7 match the ids the setters notify. The (boolean) casts unbox the Object,
        // so passing null for loading or expanded throws a NullPointerException.
        if (10 == variableId) {
            setLoading((boolean) variable);
        }
        else if (2 == variableId) {
            setExpanded((boolean) variable);
        }
        else if (7 == variableId) {
            setFragment((com.smart.drama.watching.collection.CollectionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.smart.drama.watching.collection.CollectionFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The fragment bit 0x4 is not tested in executeBindings, because the callback reads
            // mFragment when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int quesExpandedViewGone = 0;
        int androidxDatabindingViewDataBindingSafeUnboxLoadingViewGoneViewVISIBLEViewGONE = 0;
        int quesExpandedViewVISIBLE = 0;
        synchronized(this) {
            // Reads and clears the mask under the lock, so a setter running during the apply
            // queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = mLoading;
        boolean expanded = mExpanded;

        // 0x9 combines the loading bit 0x1 with the full bit 0x8. For example, loading true yields
        // View.GONE for both views that follow loading.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read loading ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxLoadingViewGoneViewVISIBLEViewGONE = ((loading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xa combines the expanded bit 0x2 with the full bit 0x8; the two visibility values
        // computed here are always opposite to each other.
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(expanded) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


            // read expanded ? View.GONE : View.VISIBLE
            quesExpandedViewGone = ((expanded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read expanded ? View.VISIBLE : View.GONE
            quesExpandedViewVISIBLE = ((expanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, expanded true shows collectionLlNoData and hides collectionRvPlaysPinned,
        // while false hides the no-data layout and shows the pinned list.
        if ((dirtyFlags & 0xaL) != 0) {
            this.collectionLlNoData.setVisibility(quesExpandedViewVISIBLE);
            this.collectionRvPlaysPinned.setVisibility(quesExpandedViewGone);
        }
        // For example, setLoading(true) after the first pass leaves the mask at 0x1. Since 0x1 &
        // 0x9 = 1, both views go GONE, while 0x1 & 0xa = 0 leaves the expanded-driven views
        // untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            this.collectionRvPlays.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLoadingViewGoneViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLoadingViewGoneViewVISIBLEViewGONE);
        }
        // The Button's listener is attached only on a full rebind, since the callback looks up the
        // fragment at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // There is only one callback, so sourceId is not checked; the fragment is copied to a
        // local first, and when it is null the click is ignored.
        com.smart.drama.watching.collection.CollectionFragment fragment = mFragment;
        if (fragment != null) {
            fragment.openMainTab();
        }
    }
}
