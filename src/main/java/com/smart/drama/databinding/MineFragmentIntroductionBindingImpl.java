/*
 * Concrete introduction-fragment binding that wires four clickable rows to fragment actions. The
 * constructor maps nine views, passes four to the base class, keeps the root and four rows,
 * creates four listeners with source ids 1 to 4 and calls invalidateAll. executeBindings attaches
 * the listeners on a full-refresh pass. A click then goes through _internalCallbackOnClick, which
 * calls the fragment method for that id if a fragment is set.
 */
package com.smart.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smart.app.zhangtu.CrazyLooking.R;

import callback.ActivityClickListener;

public class MineFragmentIntroductionBindingImpl extends MineFragmentIntroductionBinding implements ActivityClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill array slots 5 to 8. Slots 0 to 4 are the root and the four rows whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.introduction_tv_title, 5);
        sViewsWithIds.put(R.id.introduction_iv_app_logo, 6);
        sViewsWithIds.put(R.id.introduction_tv_app_name, 7);
        sViewsWithIds.put(R.id.mine_iv_enter_qq_group, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public MineFragmentIntroductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 9, which covers slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MineFragmentIntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new ActivityClickListener(this, 3);
        mCallback16 = new ActivityClickListener(this, 4);
        mCallback13 = new ActivityClickListener(this, 1);
        mCallback14 = new ActivityClickListener(this, 2);
        // This must follow listener creation, because the first bind puts the listeners on the
        // rows. It also replaces the all-ones initial flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and the only bit that executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // Only id 7 is accepted; any other id returns false so the caller knows the value was not
        // taken.
        if (7 == variableId) {
            setFragment((com.smart.drama.mine.introduction.IntroductionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFragment(@Nullable com.smart.drama.mine.introduction.IntroductionFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // executeBindings ignores bit 0x1, because the fragment is looked up when a click
            // happens. A new fragment therefore needs no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a bit set by a concurrent setter
            // survives until the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Listeners are attached only on a full refresh; setFragment alone leaves them as they
        // are. For example, mboundView3 gets mCallback15, whose id 3 leads to openPrivacyPolicy.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback13);
            this.mboundView2.setOnClickListener(mCallback14);
            this.mboundView3.setOnClickListener(mCallback15);
            this.mboundView4.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Row 1 opens the user agreement, row 2 the info list, row 3 the privacy policy and row 4
        // the permission list. While no fragment is set, every row click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment.openUserAgreement()
                com.smart.drama.mine.introduction.IntroductionFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.openUserAgreement();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment.openInfoList()
                com.smart.drama.mine.introduction.IntroductionFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.openInfoList();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment.openPrivacyPolicy()
                com.smart.drama.mine.introduction.IntroductionFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.openPrivacyPolicy();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment.openPermissionList()
                com.smart.drama.mine.introduction.IntroductionFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.openPermissionList();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
