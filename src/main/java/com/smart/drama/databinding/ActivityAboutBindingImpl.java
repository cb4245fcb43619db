/*
 * Implements the about-screen binding. The constructor maps the inflated layout into a nine-slot
 * array, keeps the root, back button and four row layouts, and creates one click callback per
 * clickable view, each with a distinct source id. A full invalidation in the constructor makes the
 * first executeBindings attach those callbacks. Later taps arrive in _internalCallbackOnClick,
 * which sends each source id to a different method on whatever activity setActivity last stored.
 * Dirty flags, guarded by synchronizing on this, record what must be rebound between invalidateAll
 * or setActivity and executeBindings.
 */
package com.smart.drama.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.ui.activity.AboutActivity;

import callback.OnClickListener;

public class ActivityAboutBindingImpl extends ActivityAboutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.actionbar, 6);
        sViewsWithIds.put(com.smart.system.webview.R.id.actionBarTitle, 7);
        sViewsWithIds.put(R.id.icp_info, 8);
    }
    // views
    @NonNull
    private final RelativeLayout firstRow;
    @NonNull
    private final RelativeLayout secondRow;
    @NonNull
    private final RelativeLayout thirdRow;
    @NonNull
    private final RelativeLayout fourthRow;
    // click listeners
    @Nullable
    private final View.OnClickListener thirdRowClickListener;
    @Nullable
    private final View.OnClickListener fourthRowClickListener;
    @Nullable
    private final View.OnClickListener firstRowClickListener;
    @Nullable
    private final View.OnClickListener secondRowClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, because the highest index used is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is bound, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[0]
            );
        // Each bound view's tag is reset to null once mapping has found it.
        this.backButton.setTag(null);
        this.firstRow = (RelativeLayout) bindings[2];
        this.firstRow.setTag(null);
        this.secondRow = (RelativeLayout) bindings[3];
        this.secondRow.setTag(null);
        this.thirdRow = (RelativeLayout) bindings[4];
        this.thirdRow.setTag(null);
        this.fourthRow = (RelativeLayout) bindings[5];
        this.fourthRow.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        thirdRowClickListener = new OnClickListener(this, 4);
        fourthRowClickListener = new OnClickListener(this, 5);
        firstRowClickListener = new OnClickListener(this, 2);
        secondRowClickListener = new OnClickListener(this, 3);
        backClickListener = new OnClickListener(this, 1);
        // Sets flag 0x2, so the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR drops any pending 0x1 flag, which loses nothing
                // because executeBindings never checks 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the variable id of the activity variable
        if (8 == variableId) {
            setActivity((AboutActivity) variable);
        }
        else {
            // Any id other than 8 is rejected, so the caller learns this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable AboutActivity Activity) {
        // Only flag 0x1 is set, and executeBindings does nothing for it; clicks read mActivity
        // directly, so a new activity takes effect at the next tap without touching any view.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a concurrent setActivity sets bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation; they are final fields, so later
        // passes have nothing to change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
            this.firstRow.setOnClickListener(firstRowClickListener);
            this.secondRow.setOnClickListener(secondRowClickListener);
            this.thirdRow.setOnClickListener(thirdRowClickListener);
            this.fourthRow.setOnClickListener(fourthRowClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Every case copies mActivity into a local and checks it for null, so a tap before
        // setActivity, or after it is set to null, does nothing. Example: tapping the third row
        // sends source id 4, which calls openPrivacyPage.
        switch(sourceId) {
            case 4: {
                boolean activityJavaLangObjectNull = false;
                AboutActivity activity = mActivity;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openPrivacyPage();
                }
                break;
            }
            case 5: {
                boolean activityJavaLangObjectNull = false;
                AboutActivity activity = mActivity;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openAgreementPage();
                }
                break;
            }
            case 2: {
                boolean activityJavaLangObjectNull = false;
                AboutActivity activity = mActivity;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openInfoCollectionPage();
                }
                break;
            }
            case 3: {
                boolean activityJavaLangObjectNull = false;
                AboutActivity activity = mActivity;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openInfoSharePage();
                }
                break;
            }
            case 1: {
                boolean activityJavaLangObjectNull = false;
                AboutActivity activity = mActivity;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.closePage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
