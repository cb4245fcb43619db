/*
 * Implements the settings binding. It maps the layout's seven views into an array, keeps the three
 * clickable views and the title text view, and records pending work in a bit mask. Setting the
 * activity or the title marks a dirty bit and requests a rebind. executeBindings later reads and
 * clears that mask under the lock and applies only what changed. Three ActivityClickListener
 * instances are built with this and the ids 1 to 3, and _internalCallbackOnClick maps those ids
 * onto SettingActivity methods.
 */
package com.smart.drama.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smart.app.zhangtu.CrazyLooking.R;

import callback.ActivityClickListener;

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements ActivityClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed array slots: actionbar goes to
        // 5 and actionBarTitle to 6. These match the indices the private constructor casts from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionbar, 5);
        sViewsWithIds.put(com.smart.system.webview.R.id.actionBarTitle, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    // State tracking
    private long mDirtyFlags = -1L;
    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a seven-slot array, using binding tags and
        // sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Once the views are captured, the marker tags used to find them during mapping are
        // cleared.
        this.back.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.root.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new ActivityClickListener(this, 1);
        mCallback2 = new ActivityClickListener(this, 2);
        mCallback3 = new ActivityClickListener(this, 3);
        // Schedules the first executeBindings, which attaches the click listeners and sets the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Mask bits: 0x1 means the activity changed, 0x2 the title changed, and 4 (0x4)
                // marks a full rebind. executeBindings tests 0x4 for listeners and 0x6 for the
                // title, so a full rebind runs both.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidate until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 17 are the same ids these setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (8 == variableId) {
            setActivity((com.smart.drama.ui.activity.SettingActivity) variable);
        }
        else if (17 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.smart.drama.ui.activity.SettingActivity Activity) {
        this.mActivity = Activity;
        // The mask is changed under the same lock that executeBindings uses to read and clear it,
        // so a change made during a rebind is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told the property changed, and a rebind is then scheduled rather than run
        // at once.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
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
            // Snapshots and clears the mask in one step, so a setter called while views are being
            // updated sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Listeners are attached only on a full rebind. The callbacks read mActivity when a click
        // arrives, so replacing the activity (bit 0x1) needs no rebinding.
        if ((dirtyFlags & 0x4L) != 0) {
            this.back.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        // 0x6 covers the title bit 0x2 and the full bit 0x4. For example, setTitle alone leaves
        // the mask at 0x2, and 0x2 & 0x6 = 2, so the text is updated while the listeners are left
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, title);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with. 1 (back) calls closePage, 2 calls
        // openMinorsDialog and 3 calls openAboutPage.
        switch(sourceId) {
            case 1: {
                com.smart.drama.ui.activity.SettingActivity activity = mActivity;
                // mActivity is copied into a local first, so the null check and the call use the
                // same value; when it is null the click is ignored.
                if (activity != null) {
                    activity.closePage();
                }
                break;
            }
            case 2: {
                com.smart.drama.ui.activity.SettingActivity activity = mActivity;
                if (activity != null) {
                    activity.openMinorsDialog();
                }
                break;
            }
            case 3: {
                com.smart.drama.ui.activity.SettingActivity activity = mActivity;
                if (activity != null) {
                    activity.openAboutPage();
                }
                break;
            }
        }
    }
}
