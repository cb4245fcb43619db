/*
 * Binds the watching history screen: the empty flag switches between the empty-state layout and
 * the history list, and a button in the empty state sends clicks to the fragment's selectHomeTab.
 * Setters set a bit in mDirtyFlags and schedule a rebind. executeBindings clears the mask under
 * the lock, then sets visibility and, on the invalidate-all pass, the listener. The ad container
 * is exposed only as a field and is never touched here.
 */
package com.smart.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ActivityClickListener;

public class HistoryFragmentWatchingHistoryBindingImpl extends HistoryFragmentWatchingHistoryBinding implements ActivityClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ad container is the only view located by id, into slot 4 of the five-slot array, and
        // unlike the others it does not get its tag cleared.
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.history_fl_ad_container, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public HistoryFragmentWatchingHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HistoryFragmentWatchingHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.smart.drama.widget.RoundReleativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.emptyLayout.setTag(null);
        this.historyList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ActivityClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves only bit 0x4 set, which also passes the 0x6 test, so a full pass recomputes
            // visibility from the current empty value.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids: 7 = fragment, 6 = empty
        boolean variableSet = true;
        if (7 == variableId) {
            setFragment((com.smart.drama.watching.history.WatchingHistoryFragment) variable);
        }
        else if (6 == variableId) {
            // The value is unboxed from Boolean, so passing null throws a NullPointerException
            // instead of returning false; a non-Boolean fails at the cast.
            setEmpty((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.smart.drama.watching.history.WatchingHistoryFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x1 has no branch in executeBindings; the fragment is read only when the button
            // is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setEmpty(boolean Empty) {
        this.empty = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean empty = this.empty;
        int emptyLayoutViewVISIBLEViewGONE = 0;
        int historyListViewVISIBLEViewGONE = 0;

        // 0x6 matches a change to empty (0x2) or the invalidate-all pass (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                // Bits 0x8 to 0x40 mark the ternary branch in the local mask only and do not
                // change which views are updated below.
                if(empty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read empty ? View.VISIBLE : View.GONE
                emptyLayoutViewVISIBLEViewGONE = ((empty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read empty ? View.GONE : View.VISIBLE
                historyListViewVISIBLEViewGONE = ((empty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The two views always get opposite states: empty true makes emptyLayout VISIBLE and
            // historyList GONE, and empty false does the reverse, so exactly one is shown.
            this.emptyLayout.setVisibility(emptyLayoutViewVISIBLEViewGONE);
            this.historyList.setVisibility(historyListViewVISIBLEViewGONE);
        }
        // The button listener is attached only on the first full pass or after invalidateAll;
        // setEmpty alone does not reattach it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView3.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.smart.drama.watching.history.WatchingHistoryFragment fragment = this.fragment;
        // fragment.selectHomeTab()
        boolean fragmentJavaLangObjectNull = false;
        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        // fragment != null
        if (fragmentJavaLangObjectNull) {

            // A null fragment makes the button click do nothing.
            fragment.selectHomeTab();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): empty
        flag 2 (0x4L): all (set by invalidateAll)
        flag 3 (0x8L): empty ? View.VISIBLE : View.GONE
        flag 4 (0x10L): empty ? View.VISIBLE : View.GONE
        flag 5 (0x20L): empty ? View.GONE : View.VISIBLE
        flag 6 (0x40L): empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
