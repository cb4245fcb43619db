/*
 * Binds the MineFragment layout: it locates sixteen views, keeps a fragment and a checked flag as
 * variables, and turns clicks on seven rows into calls on the fragment. Setters record a dirty bit
 * and ask for a rebind. executeBindings later copies and clears the bits and touches only the
 * views whose inputs changed. The checked flag controls whether the LinearLayout in slot 4 is
 * visible, while the click listeners are installed once, on the pass started by invalidateAll.
 * Each click reads the fragment at that moment, so setFragment can be called before or after the
 * views are bound.
 */
package com.smart.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ActivityClickListener;

/**
 * Implements the click interface so that each ActivityClickListener created below can call back
 * into _internalCallbackOnClick with its own source id.
 */
public class MineFragmentMineBindingImpl extends MineFragmentMineBinding implements ActivityClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 are found by their binding tags, slots 6 to 15 by id.
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.mine_ll_collection, 6);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.mine_ll_history, 7);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.mine_ll_preference, 8);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.mine_fl_ad_container, 9);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.mine_ll_notification_forbidden, 10);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.mine_tv_notification_forbidden, 11);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.mine_tv_notification, 12);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.mine_tv_notification_description, 13);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.mine_sc_notification_settings, 14);
        sViewsWithIds.put(com.smart.app.zhangtu.CrazyLooking.R.id.mine_sc_recommendation_settings, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * There are seven listeners, one per clickable row, and each carries the source id that
     * selects a case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public MineFragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 slots cover the root at 0, the tagged views at 1 to 5 and the id-mapped views at
        // 6 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MineFragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slot 5 and the id-mapped slots 6 to 15, while slots 0 to 4 stay
        // here as private fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (com.smart.drama.widget.RoundReleativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Switch) bindings[14]
            , (android.widget.Switch) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvVersion.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ActivityClickListener(this, 1);
        mCallback2 = new ActivityClickListener(this, 2);
        mCallback3 = new ActivityClickListener(this, 3);
        mCallback4 = new ActivityClickListener(this, 4);
        mCallback5 = new ActivityClickListener(this, 5);
        mCallback6 = new ActivityClickListener(this, 6);
        mCallback7 = new ActivityClickListener(this, 7);
        // Replaces the all-ones initial flags with 0x4 and schedules the first pass, which sets
        // the visibility and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one from a setter whose change no branch
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR discards earlier bits. This is harmless because 0x4
            // satisfies both the 0x6 test and the 0x4 test in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids: 7 = fragment, 1 = checked
        boolean variableSet = true;
        // An unknown id returns false and leaves both variables unchanged. The ids match those
        // passed to notifyPropertyChanged in the setters.
        if (7 == variableId) {
            setFragment((com.smart.drama.ui.fragment.MineFragment) variable);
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
    public void setFragment(@Nullable com.smart.drama.ui.fragment.MineFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // No branch of executeBindings tests 0x1, so this rebind changes no view, and the new
            // fragment takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the next pass recomputes the row visibility but
            // leaves the listeners alone.
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            // Copying and then clearing under the lock means that a setter called during this pass
            // marks a bit for the following pass instead of being lost.
            mDirtyFlags = 0;
        }
        // checked is read once, outside the lock. A later setChecked sets 0x2 again and triggers
        // another pass.
        boolean checked = this.checked;
        int checkedViewVISIBLEViewGONE = 0;

        // Example: setChecked(false) leaves dirtyFlags at 0x2. Since 0x2 & 0x6 is non-zero, the
        // value becomes View.GONE and slot 4 is hidden and takes no space. Since 0x2 & 0x4 is
        // zero, the listeners are not touched.
        if ((dirtyFlags & 0x6L) != 0) {
                // read checked ? View.VISIBLE : View.GONE
                checkedViewVISIBLEViewGONE = ((checked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The recommendation row is shown only where the recommendation switch is supported.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView4.setVisibility(checkedViewVISIBLEViewGONE);
        }
        // The listeners never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            // The id given to each listener at construction decides which fragment method a click
            // on that row calls.
            this.layoutFeedback.setOnClickListener(mCallback1);
            this.layoutAbout.setOnClickListener(mCallback2);
            this.layoutShare.setOnClickListener(mCallback3);
            this.layoutSetting.setOnClickListener(mCallback4);
            this.mboundView1.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.smart.drama.ui.fragment.MineFragment fragment = this.fragment;
        // fragment is read at click time. If it is null, the rows do nothing.
        if (fragment == null) {
            return;
        }
        // sourceId comes from the ActivityClickListener that fired. Ids 1 to 7 each call one
        // fragment method, and any other id does nothing.
        switch(sourceId) {
            case 1: {
                fragment.openHomeTab();
                break;
            }
            case 2: {
                fragment.openSecondTab();
                break;
            }
            case 3: {
                fragment.openPreference();
                break;
            }
            case 4: {
                fragment.requestNotificationPermission();
                break;
            }
            case 5: {
                fragment.openFeedback();
                break;
            }
            case 6: {
                fragment.openSettings();
                break;
            }
            case 7: {
                fragment.showCustomerService();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): checked
        flag 2 (0x4L): all (set by invalidateAll)
    flag mapping end*/
}
