/*
 * Binds the history management screen, which carries no data fields; its only job is wiring two
 * clicks to the HistoryManagementActivity. The back image calls finish and a text view calls
 * showDeleteDialog, each through an ActivityClickListener whose number selects the case in
 * _internalCallbackOnClick. The listeners are attached on the invalidate-all pass, and the
 * activity is read at click time, so setActivity needs no rebind to change the target.
 */
package com.smart.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ActivityClickListener;

public class HistoryActivityHistoryManagementBindingImpl extends HistoryActivityHistoryManagementBinding implements ActivityClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the plays list is located by id, into slot 3 of the four-slot array; slots 0 to 2
        // are read by index and have their tags cleared in the constructor.
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.history_management_rv_plays, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public HistoryActivityHistoryManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HistoryActivityHistoryManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ActivityClickListener(this, 2);
        mCallback3 = new ActivityClickListener(this, 1);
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
            // In this binding the invalidate-all bit is 0x2, not 0x4, because only one variable
            // bit comes before it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable id 7 = activity
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (7 == variableId) {
            setActivity((com.smart.drama.watching.history.management.HistoryManagementActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.smart.drama.watching.history.management.HistoryManagementActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x1 is set, but executeBindings tests only 0x2, so a new activity causes a pass
            // that updates no views.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the first full pass wires the listeners; later passes triggered by setActivity find
        // this bit clear and do nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null activity makes both clicks no-ops. Case 2 opens the delete dialog, and case 1
        // leaves the screen through finish.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // activity
                com.smart.drama.watching.history.management.HistoryManagementActivity activity = this.activity;
                // activity.showDeleteDialog()
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null
                if (activityJavaLangObjectNull) {

                    activity.showDeleteDialog();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity
                com.smart.drama.watching.history.management.HistoryManagementActivity activity = this.activity;
                // activity.finish()
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null
                if (activityJavaLangObjectNull) {

                    activity.finish();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): all (set by invalidateAll)
    flag mapping end*/
}
